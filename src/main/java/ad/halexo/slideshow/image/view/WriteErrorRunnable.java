/*
 * Posted by the write thread after a failed save to show an alert with the "WriteError" tag and
 * its message. The error is null in the out-of-space case.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

/** A runnable that displays a write error */
public class WriteErrorRunnable implements Runnable {
	
	public final FileWriteThread writer;
	public final CharSequence message;
	public final Exception error;

	public WriteErrorRunnable(final FileWriteThread writer, final CharSequence message, final Exception error) {
		super();
		this.writer = writer;
		this.message = message;
		this.error = error;
	}

	@Override
	public void run() {
		SongEditActivity.showErrorAlert(writer.activity, "WriteError", message, error);
	}

}
