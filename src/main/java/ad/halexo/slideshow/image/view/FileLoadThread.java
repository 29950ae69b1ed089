/*
 * Loads the file that SongEditActivity names as its source through SoundFile.create on a worker
 * thread and stores the result back in the activity. There are three outcomes: an unsupported
 * extension, a finished load, or an exception. Each is handed to the activity's handler as
 * ExtensionErrorRunnable, LoadDoneRunnable or ReadErrorRunnable. The progress listener goes to
 * SoundFile, which calls it once per frame while reading.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import java.util.Locale;

/**
 * Loads the selected sound file off the UI thread. Every outcome dismisses the progress dialog and
 * is then posted back through the activity's handler.
 */
public class FileLoadThread extends Thread {
	
	public final SongEditActivity activity;
	public final SoundFile.ProgressListener progressListener;
	
	public FileLoadThread(final SongEditActivity activity, final SoundFile.ProgressListener progressListener) {
		super();
		this.activity = activity;
		this.progressListener = progressListener;
	}
	
	@Override
	public void run() {
		try {
			/* Read the contents of the selected document */
			SongEditActivity.setSoundFile(activity, SoundFile.create(SongEditActivity.getSourceFile(activity).getAbsolutePath(), progressListener));
			// SoundFile.create returns null only for a path not ending in .wav, so this branch
			// covers every other extension.
			if (SongEditActivity.getSoundFile(activity) == null) {
				/* No supported extension */
				SongEditActivity.getProgressDialog(activity).dismiss();
				// The last dot-separated piece is taken as the extension. For "Song.MP3" the
				// pieces are "song" and "mp3", and a name without a dot gives only one piece.
				final String[] pieces = SongEditActivity.getSourceFile(activity).getName().toLowerCase(Locale.ENGLISH).split("\\.");
				String errorMessage;
				// For example, "track.ogg" gives the pieces "track" and "ogg", and the message
				// ends in " ogg"; "track" gives one piece and the no-extension text.
				if (pieces.length < 2) {
					errorMessage = activity.getResources().getString(R.string.no_extension_error);
				} else {
					errorMessage = activity.getResources().getString(R.string.bad_extension_error) + " " + pieces[pieces.length - 1];
				}
				SongEditActivity.getHandler(activity).post(new ExtensionErrorRunnable(this, errorMessage));
			} else {
				/* Dismiss the progress dialog and continue */
            	SongEditActivity.getProgressDialog(activity).dismiss();
            	// If the activity no longer wants loading to go on, it is finished instead of
            	// getting the loaded callback.
            	if (SongEditActivity.isLoadingKeepGoing(activity)) {
            		SongEditActivity.getHandler(activity).post(new LoadDoneRunnable(this));
            	} else {
            		activity.finish();
            	}
			}
		} catch (Exception e) {
			// Any exception in the steps above ends up here and is shown as a read error.
			SongEditActivity.getProgressDialog(activity).dismiss();
			e.printStackTrace();
			// The caught exception travels to the UI side inside ReadErrorRunnable, together with
			// this thread.
			SongEditActivity.getHandler(activity).post(new ReadErrorRunnable(this, e));
		}
	}
}
