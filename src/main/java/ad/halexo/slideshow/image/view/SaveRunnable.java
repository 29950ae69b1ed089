/*
 * Posted by the write thread to report a finished save: passes the writer's activity and message,
 * plus the saved path, file and position, on to onFileSaved.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import java.io.File;

/** Reports a saved file to the activity */
public class SaveRunnable implements Runnable {
	
	public final FileWriteThread writer;
	public final String path;
	public final File file;
	public final int position;

	public SaveRunnable(final FileWriteThread writer, final String path, final File file, final int position) {
		super();
		this.writer = writer;
		this.path = path;
		this.file = file;
		this.position = position;
	}

	@Override
	public void run() {
		SongEditActivity.onFileSaved(writer.activity, writer.message, path, file, position);
	}

}
