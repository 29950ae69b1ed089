/*
 * Click handler in the song editor that moves the selection start to the point where playback is;
 * all state lives in SongEditActivity.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

/** Sets the start of the selection to the current play position */
public class SetStartClickListener implements View.OnClickListener {
	
	public final SongEditActivity activity;
	
	public SetStartClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// While nothing is playing, a click does nothing.
		if (SongEditActivity.isPlaying(activity)) {
			// The player position plus the start offset, in ms, is turned into pixels; playback
			// keeps running.
			SongEditActivity.setStartPos(activity, SongEditActivity.getWaveformView(activity).millisecsToPixels(SongEditActivity.getPlayer(activity).getCurrentPosition() + SongEditActivity.getPlayStartOffset(activity)));
			// updateDisplay runs after the start moves, so the new position is shown.
			SongEditActivity.updateDisplay(activity);
		}
	}

}
