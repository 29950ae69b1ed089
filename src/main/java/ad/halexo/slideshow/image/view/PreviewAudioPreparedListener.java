/*
 * When MediaPlayer reports that it is prepared, the held MediaItem becomes AppController's music
 * data, the same call AudioCopyThread makes directly.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.media.MediaPlayer;

/** Once the copied song is prepared, it is the music data of the preview. */
public class PreviewAudioPreparedListener implements MediaPlayer.OnPreparedListener {
	public final AudioCopyThread thread;
	public final MediaItem item;

	public PreviewAudioPreparedListener(AudioCopyThread thread, MediaItem item) {
		this.thread = thread;
		this.item = item;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		PreviewActivity.getAppController(thread.activity).setMusicData(item);
	}
}
