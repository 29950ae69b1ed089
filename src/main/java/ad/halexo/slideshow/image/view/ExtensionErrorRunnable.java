/*
 * Runs on SongEditActivity's handler and passes the message that FileLoadThread built to
 * showErrorAlert, using the thread's activity.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/** Posted from the copy thread when the source file's extension can't be read. */
public class ExtensionErrorRunnable implements Runnable {
	public final FileLoadThread thread;
	public final String message;

	public ExtensionErrorRunnable(FileLoadThread thread, String message) {
		this.thread = thread;
		this.message = message;
	}

	@Override
	public void run() {
		SongEditActivity.showErrorAlert(thread.activity, "UnsupportedExtension", message, null);
	}
}
