/*
 * Static file helpers: the two folders AppController sets at start, deletion, listing files by a
 * name pattern, and time formatting.
 */
package ad.halexo.slideshow.image.view;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
	/** Set by AppController when the app starts: work files (frames, songs) and the saved videos. */
	public static File tempDirectory;
	public static File videoDirectory;

	public static boolean deleteFile(File file) {
		return file.delete();
	}

	/** The files of dir whose lower-case names match the pattern, in name order. */
	public static List<MediaItem> listMedia(File dir, String pattern) {
		List<MediaItem> items = new ArrayList<>();
		File[] files = dir.listFiles((folder, name) -> name.toLowerCase(Locale.ENGLISH).matches(pattern));
		if (files != null) {
			// File sorts by path, so names compare as strings: "img10.jpg" comes before
			// "img2.jpg".
			Arrays.sort(files);
			for (File file : files) {
				items.add(new MediaItem(file.getPath(), file.getName()));
			}
		}
		return items;
	}

	/** Milliseconds as "mm:ss". */
	public static String formatDuration(long millis) {
		// 125000 ms gives 2 and 5, printed as "02:05"; minutes are not capped at 59, so 3725000 ms
		// gives "62:05".
		return String.format(Locale.US, "%02d:%02d", millis / 60000, millis / 1000 % 60);
	}
}
