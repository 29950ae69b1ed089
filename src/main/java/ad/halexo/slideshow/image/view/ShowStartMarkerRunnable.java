/*
 * Small task that SongEditActivity can post; it holds only the activity and changes it through the
 * static setStartVisible and getStartMarker helpers.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/**
 * Shows the start marker again and sets it fully opaque (alpha 255).
 */
public class ShowStartMarkerRunnable implements Runnable {
	
	public final SongEditActivity activity;
	
	public ShowStartMarkerRunnable(SongEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SongEditActivity.setStartVisible(activity, true);
		SongEditActivity.getStartMarker(activity).setAlpha(255);
	}

}
