/*
 * Tests the launcher against a local AppServer on port 8087 that is given the package names that
 * count as rated. launch starts the server, opens the launcher, waits for a log line under tag TAG
 * that starts with onResponse, and stops the server, so each test sees one finished request. The
 * tests cover the rate prompt and its one-week reminder, the cases with no prompt, the exit dialog
 * and app links, and install-referrer tracking.
 */
package ad.kgac.slideshow.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.view.View;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.FileOutputStream;
import java.util.Set;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	private static final String PACKAGE = "ad.kgac.slideshow.birthday";
	/**
	 * One week in milliseconds: 7 * 24 * 3600 * 1000 = 604,800,000.
	 */
	private static final long WEEK = 7L * 24 * 3600 * 1000;
	private HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	private LauncherActivity launch(Set<String> rated) throws Exception {
		ShadowLog.clear();
		server = AppServer.start(8087, rated);
		LauncherActivity activity = (LauncherActivity) TestSupport.launch();
		// waitFor runs the main looper between checks, so a response posted to it gets handled.
		TestSupport.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("onResponse")));
		server.stop(0);
		return activity;
	}

	/** The start command: the launcher screen, saved as target/launcher.png. */
	@Test
	public void start() throws Exception {
		LauncherActivity activity = launch(Set.of());
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static void later() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the click posted; the reset then clears the latest dialog, so a later
		// check sees only new ones.
		TestSupport.idle(0);
		ShadowAlertDialog.reset();
	}

	@Test
	public void ratePromptUntilLaterThenAgainAfterAWeek() throws Exception {
		// With the app's own package in the rated set, a prompt shows and Later is clicked.
		launch(Set.of(PACKAGE));
		later();
		long firstLaunch = PrefsManager.getInstance().getLong("date_first_launch", 0);
		assertTrue(firstLaunch > 0);
		assertTrue(PrefsManager.getInstance().getBoolean("is_remind_me_later"));
		launch(Set.of(PACKAGE));
		assertNull("within a week of Later", ShadowAlertDialog.getLatestAlertDialog());
		// Moving the stored first launch one week back has the same effect as a week passing.
		PrefsManager.getInstance().putLong("date_first_launch", firstLaunch - WEEK);
		launch(Set.of(PACKAGE));
		later();
		assertEquals("Later keeps the first date", firstLaunch - WEEK, PrefsManager.getInstance().getLong("date_first_launch", 0));
	}

	@Test
	public void noPromptForUnratedPackageMalformedAnswerOrServerDown() throws Exception {
		LauncherActivity activity = launch(Set.of());
		// A body in the wrong format must not raise a prompt.
		new LauncherFlagResponseListener(activity).onResponse("<html>");
		// The server was stopped inside launch, so this second launch's request fails and logs
		// under Error Grid Ads.
		TestSupport.launch();
		TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Error Grid Ads").isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitDialogAndMoreApps() throws Exception {
		LauncherActivity activity = launch(Set.of());
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.rate).performClick();
		assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.cancel).performClick();
		// Cancel closes the dialog and leaves the launcher running.
		assertFalse(dialog.isShowing() || activity.isFinishing());
		shadowOf((ListView) activity.findViewById(R.id.featured_apps)).performItemClick(1);
		// App links carry this package as the referrer; the index picks the row in each list.
		assertEquals("market://details?id=com.example.partycards&&referrer=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf((ListView) activity.findViewById(R.id.more_apps)).performItemClick(2);
		assertEquals("market://details?id=com.example.candlecountdown&&referrer=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void installReferrerIsTrackedAndCounted() throws Exception {
		server = AppServer.start(8087, Set.of());
		Application app = RuntimeEnvironment.getApplication();
		Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.cakeframes");
		// The receiver is looked up from the manifest for the referrer action, so its response
		// field can be polled.
		Tracker tracker = (Tracker) shadowOf(app).getReceiversForIntent(referral).get(0);
		app.sendBroadcast(referral);
		TestSupport.waitFor(() -> "{\"installs\":1}".equals(tracker.response));
		app.sendBroadcast(referral);
		// The server stays up in this test; its answer must count up by one with each broadcast.
		TestSupport.waitFor(() -> "{\"installs\":2}".equals(tracker.response));
	}
}
