/*
 * A view click handler that asks the song edit activity to play from the selection's start
 * position, read at click time.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

/** Starts playback from the start of the selection */
public class ToggleClickListener implements View.OnClickListener {
	
	public final SongEditActivity activity;
	
	public ToggleClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SongEditActivity.onPlay(activity, SongEditActivity.getStartPos(activity));
	}

}
