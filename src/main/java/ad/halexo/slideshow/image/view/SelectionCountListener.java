/*
 * An item callback for the selection screen that shows the number of selected images in the count
 * view and then refreshes the selected-images adapter. It ignores the view and item passed in.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;

import android.view.View;

public class SelectionCountListener implements ItemCallback<Object> {
	public final ImageSelectionActivity activity;

	public SelectionCountListener(ImageSelectionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItem(final View view, final Object item) {
		/* Change the text to show tally */
		ImageSelectionActivity.getCountView(activity).setText(String.valueOf(ImageSelectionActivity.getAppState(activity).getSelectedImages().size()));
		ImageSelectionActivity.getSelectedAdapter(activity).notifyDataSetChanged();
	}
}
