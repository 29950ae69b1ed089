/*
 * A view click handler that forwards every click to the image selection activity's
 * onSelectionClick, ignoring the clicked view.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;

import android.view.View;

public class SelectionClickListener implements View.OnClickListener {
	public final ImageSelectionActivity activity;

	public SelectionClickListener(final ImageSelectionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageSelectionActivity.onSelectionClick(activity);
	}
}
