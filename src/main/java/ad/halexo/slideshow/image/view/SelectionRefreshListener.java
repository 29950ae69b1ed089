/*
 * An item callback that shows the current number of selected images in the count view and then
 * refreshes the main image adapter. SelectionCountListener refreshes the selected adapter instead.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;

import android.view.View;

public class SelectionRefreshListener implements ItemCallback<Object> {

	public final ImageSelectionActivity activity;

	public SelectionRefreshListener(ImageSelectionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItem(final View view, final Object item) {
		/* Change the text to show tally */
		ImageSelectionActivity.getCountView(activity).setText(String.valueOf(ImageSelectionActivity.getAppState(activity).getSelectedImages().size()));
		ImageSelectionActivity.getImageAdapter(activity).notifyDataSetChanged();
	}
}
