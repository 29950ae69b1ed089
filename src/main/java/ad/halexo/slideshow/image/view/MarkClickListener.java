/*
 * While audio plays, moves the selection end to the playing position in waveform pixels, redraws,
 * then pauses; otherwise a click does nothing.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

/** Sets the end of the selection to the current play position */
public class MarkClickListener implements View.OnClickListener {
	
	public final SongEditActivity activity;
	
	public MarkClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (SongEditActivity.isPlaying(activity)) {
			// Adds playStartOffset to the player position first: 2000 ms played with a 10000 ms
			// offset marks 12000 ms.
			SongEditActivity.setEndPos(activity, SongEditActivity.getWaveformView(activity).millisecsToPixels(SongEditActivity.getPlayer(activity).getCurrentPosition() + SongEditActivity.getPlayStartOffset(activity)));
			SongEditActivity.updateDisplay(activity);
			SongEditActivity.handlePause(activity);
		}
	}

}
