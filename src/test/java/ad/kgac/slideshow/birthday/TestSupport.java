/*
 * Helps tests act as the device would: it builds activities from the intents the app starts, taps
 * list rows, runs the main looper by simulated time or until a condition holds, fakes media
 * durations, and writes sample photos to public storage.
 */
package ad.kgac.slideshow.birthday;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.support.v7.widget.RecyclerView;

import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Does the device's part: starts what the app starts, waits for its threads, puts photos on storage. */
public final class TestSupport {
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Starts from the package's launch intent, the same entry point a home-screen tap uses.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	public static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity removes the intent it returns, so a second call does not see it
		// again.
		return start(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> T start(Intent intent) throws Exception {
		// setup takes the activity through create, start, postCreate, resume and visible, so its
		// views exist and can be clicked.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/**
	 * item is an index among the list's current child views, not an adapter position.
	 */
	public static void tap(Activity activity, int list, int item) {
		((RecyclerView) activity.findViewById(list)).getChildAt(item).performClick();
	}

	/** From the launcher: Start, New, then every photo of both albums. */
	public static ImageSelectionActivity selectAll(Activity launcher) throws Exception {
		launcher.findViewById(R.id.start).performClick();
		Activity album = next(launcher);
		album.findViewById(R.id.new_video).performClick();
		ImageSelectionActivity selection = next(album);
		// Goes through both albums in turn and taps every visible photo row; the child count is
		// read again after each album switch.
		for (int album1 = 0; album1 < 2; album1++) {
			tap(selection, R.id.albums, album1);
			for (int i = 0; i < ((RecyclerView) selection.findViewById(R.id.photos)).getChildCount(); i++) {
				tap(selection, R.id.photos, i);
			}
		}
		return selection;
	}

	public static void idle(int millis) {
		// Advances the main looper's clock and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Waits up to 30 s of wall time; between checks the main looper runs its pending tasks, so
		// work posted from other threads gets done.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	public static void mediaInfo() {
		// Every data source gets a 3500 ms duration and a preparation delay of 0.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3500, 0));
	}

	/** Three photos in two albums: Pictures/Party a.jpg, b.png and DCIM/Camera c.jpeg. */
	public static void threePhotos() throws IOException {
		photo(Environment.DIRECTORY_PICTURES, "Party/a.jpg", Color.RED);
		photo(Environment.DIRECTORY_PICTURES, "Party/b.png", Color.GREEN);
		photo(Environment.DIRECTORY_DCIM, "Camera/c.jpeg", Color.BLUE);
	}

	private static void photo(String root, String path, int color) throws IOException {
		File file = new File(Environment.getExternalStoragePublicDirectory(root), path);
		file.getParentFile().mkdirs();
		// Each photo is 64 by 48, a 4:3 shape, and is written as JPEG whatever its file extension.
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}
}
