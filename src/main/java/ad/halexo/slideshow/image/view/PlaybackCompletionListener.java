/*
 * When the media player reaches the end of its audio, hands over to the song edit activity's pause
 * handling. The method is synchronized on this listener.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.media.MediaPlayer;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	
	public final SongEditActivity activity;
	
	public PlaybackCompletionListener(final SongEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void onCompletion(MediaPlayer mp) {
		SongEditActivity.handlePause(activity);
	}

}
