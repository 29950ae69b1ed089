package ad.kgac.slideshow.birthday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.LauncherFlagResponseListener;
import ad.halexo.slideshow.image.view.PrefsManager;
import ad.kgac.slideshow.birthday.activity.LauncherActivity;
import ad.kgac.slideshow.birthday.activity.VideoAlbumActivity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private static final String PACKAGE = "ad.kgac.slideshow.birthday";
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private LauncherActivity launchAndWaitForFlag(boolean rated) throws Exception {
        server = AppServer.start(8087, rated ? Collections.singleton(PACKAGE) : Collections.emptySet());
        LauncherActivity activity = (LauncherActivity) TestSupport.launch();
        TestSupport.waitFor(() -> ShadowLog.getLogsForTag("TAG").stream().anyMatch(log -> log.msg.startsWith("onResponse")));
        return activity;
    }

    /** The start command: the launcher screen, saved as target/launcher.png. */
    @Test
    public void start() throws Exception {
        LauncherActivity activity = launchAndWaitForFlag(false);
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(2, ((ListView) activity.findViewById(R.id.featured_apps)).getAdapter().getCount());
        activity.findViewById(R.id.start).performClick();
        assertEquals(VideoAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratePromptShowsOnceLaterIsStoredAndAgainAfterAWeek() throws Exception {
        launchAndWaitForFlag(true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long firstLaunch = PrefsManager.getInstance().getLong("date_first_launch", 0);
        assertTrue(firstLaunch > 0);
        assertTrue(PrefsManager.getInstance().getBoolean("is_remind_me_later"));

        ShadowAlertDialog.reset();
        ShadowLog.clear();
        server.stop(0);
        launchAndWaitForFlag(true);
        assertNull("remind me later, within a week", ShadowAlertDialog.getLatestAlertDialog());

        PrefsManager.getInstance().putLong("date_first_launch", firstLaunch - 8L * 24 * 3600 * 1000);
        ShadowLog.clear();
        server.stop(0);
        launchAndWaitForFlag(true);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Later keeps the first date", firstLaunch - 8L * 24 * 3600 * 1000,
                PrefsManager.getInstance().getLong("date_first_launch", 0));
    }

    @Test
    public void noPromptForUnratedPackageMalformedAnswerOrServerDown() throws Exception {
        LauncherActivity activity = launchAndWaitForFlag(false);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        new LauncherFlagResponseListener(activity).onResponse("<html>");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        server.stop(0);
        server = null;
        TestSupport.launch();
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag("Error Grid Ads").isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void exitDialogRatesCancelsAndExits() throws Exception {
        LauncherActivity activity = launchAndWaitForFlag(false);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsOpenTheStoreWithThisAppAsReferrer() throws Exception {
        LauncherActivity activity = launchAndWaitForFlag(false);
        shadowOf((ListView) activity.findViewById(R.id.featured_apps)).performItemClick(1);
        assertEquals("market://details?id=com.example.partycards&&referrer=" + PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf((ListView) activity.findViewById(R.id.more_apps)).performItemClick(2);
        assertEquals("market://details?id=com.example.candlecountdown&&referrer=" + PACKAGE,
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void installReferrerIsTrackedAndCounted() throws Exception {
        server = AppServer.start(8087, Collections.emptySet());
        Application app = RuntimeEnvironment.getApplication();
        Intent referral = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "com.example.cakeframes");
        List<android.content.BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(referral);
        assertEquals(1, receivers.size());
        Tracker tracker = (Tracker) receivers.get(0);
        app.sendBroadcast(referral);
        TestSupport.waitFor(() -> tracker.response != null);
        assertEquals("{\"installs\":1}", tracker.response);
        app.sendBroadcast(referral);
        TestSupport.waitFor(() -> tracker.response.equals("{\"installs\":2}"));
        assertNotNull(tracker.response);
    }
}
