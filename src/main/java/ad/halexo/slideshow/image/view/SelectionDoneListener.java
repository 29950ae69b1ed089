/*
 * An item callback that refreshes the selection screen's image adapter whenever it fires, ignoring
 * the view and item it receives.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;

import android.view.View;

public class SelectionDoneListener implements ItemCallback<Object> {
	
	public final ImageSelectionActivity activity;
	
	public SelectionDoneListener(final ImageSelectionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItem(final View view, final Object item) {
		ImageSelectionActivity.getImageAdapter(activity).notifyDataSetChanged();
	}
}
