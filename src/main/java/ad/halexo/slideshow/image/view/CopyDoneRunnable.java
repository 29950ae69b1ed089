package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/**
 * Posted by FileCopyThread to the activity's handler once the sound file has loaded.
 */
public class CopyDoneRunnable implements Runnable {
	
	public final FileCopyThread thread;
	
	public CopyDoneRunnable(FileCopyThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		SongEditActivity.onSoundFileLoaded(thread.activity);
	}

}
