package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import java.io.File;

/**
 * Writes the selected range of the loaded sound to a file off the UI thread, then reports the
 * result through the handler.
 */
public class FileWriteThread extends Thread {
	
	public final SongEditActivity activity;
	public final String path;
	/**
	 * start and end bound the range, and writeFile gets the length end - start. For example, 100
	 * and 350 give 250.
	 */
	public final int start, end;
	public final int position;
	public final CharSequence message;
	
	public FileWriteThread(final SongEditActivity activity, final String path, final int start, final int end, final int position, final CharSequence message) {
		super();
		this.activity = activity;
		this.path = path;
		this.start = start;
		this.end = end;
		this.position = position;
		this.message = message;
	}

	@Override
	public void run() {
		/* Write the selection to the output file */
		final File out = new File(path);
		try {
			SongEditActivity.getSoundFile(activity).writeFile(out, start, end - start);
			/* Load the written file again */
			SoundFile.create(path, new WriteProgressListener(this));
			SongEditActivity.getProgressDialog(activity).dismiss();
			/* Report the saved file */
			SongEditActivity.getHandler(activity).post(new SaveRunnable(this, path, out, position));
		} catch (Exception e) {
			// The dialog is dismissed on both paths before anything is posted.
			SongEditActivity.getProgressDialog(activity).dismiss();
			/* If the error message is "No space left on device" report a more user-friendly error
			 * message.
			 */
			Exception error;
			CharSequence message;
			// This matches the exact exception text. The no-space case shows its own message and
			// passes no exception.
			if ("No space left on device".equals(e.getMessage())) {
				message = activity.getResources().getText(R.string.no_space_error);
				error = null;
			} else {
				message = activity.getResources().getText(R.string.write_error);
				error = e;
			}
			SongEditActivity.getHandler(activity).post(new WriteErrorRunnable(this, message, error));
		}
	}
}
