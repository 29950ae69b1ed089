/*
 * Small task that SongEditActivity can post; it holds only the activity and changes it through the
 * static setEndVisible and getEndMarker helpers.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/**
 * Shows the end marker again and sets it fully opaque (alpha 255).
 */
public class ShowEndMarkerRunnable implements Runnable {
	
	public final SongEditActivity activity;
	
	public ShowEndMarkerRunnable(SongEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SongEditActivity.setEndVisible(activity, true);
		SongEditActivity.getEndMarker(activity).setAlpha(255);
	}

}
