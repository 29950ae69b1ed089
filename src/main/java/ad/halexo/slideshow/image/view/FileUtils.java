package ad.halexo.slideshow.image.view;

import java.io.File;
import java.util.Locale;

public class FileUtils {
	/** Set by AppController when the app starts: work files (frames, songs) and the saved videos. */
	public static File tempDirectory;
	public static File videoDirectory;

	public static boolean deleteFile(File file) {
		return file.delete();
	}

	/** Milliseconds as "mm:ss". */
	public static String formatDuration(long millis) {
		return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
