/*
 * Shows a read-error alert on the song edit activity held by the given load thread, with the
 * read_error string and the caught exception.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.activity.SongEditActivity;

public class ReadErrorRunnable implements Runnable {
	
	public final FileLoadThread thread;
	public final Exception error;
	
	public ReadErrorRunnable(FileLoadThread thread, Exception error) {
		this.thread = thread;
		this.error = error;
	}

	@Override
	public void run() {
		SongEditActivity.showErrorAlert(thread.activity, "ReadError", thread.activity.getResources().getText(R.string.read_error), error);
	}

}
