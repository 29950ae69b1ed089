/*
 * Moves the loader thread's result back to the handler's thread, so onSoundFileLoaded runs there
 * with the thread's activity.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/**
 * Posted by FileLoadThread to the activity's handler once the sound file has loaded.
 */
public class LoadDoneRunnable implements Runnable {
	
	public final FileLoadThread thread;
	
	public LoadDoneRunnable(FileLoadThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		SongEditActivity.onSoundFileLoaded(thread.activity);
	}

}
