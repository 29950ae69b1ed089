/*
 * Tests the preview screen and video creation on top of a selection of the three sample photos.
 * openPreview reaches the preview from the launcher, runs the frame service by hand, and waits
 * until creating is enabled and music is chosen. The shadow of every MediaPlayer created along the
 * way is recorded, so the tests can check which players started or were released. The tests cover
 * frames, music, panels and edit mode, a real MP4 checked by ffprobe, and how the progress and
 * completion runnables behave with and without a listener.
 */
package ad.kgac.slideshow.birthday;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.*;
import ad.kgac.slideshow.birthday.service.*;
import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.app.Service;
import android.content.Intent;
import android.graphics.*;
import android.view.View;
import android.widget.ImageView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
	private final AppController app = (AppController) RuntimeEnvironment.getApplication();
	private PreviewActivity preview;
	/**
	 * Synchronized because players may be created on service threads while the test thread reads
	 * the list.
	 */
	private final List<ShadowMediaPlayer> players = Collections.synchronizedList(new ArrayList<>());

	/** From the launcher with three photos selected, Next; frames and music made. */
	@Before
	public void openPreview() throws Exception {
		TestSupport.threePhotos();
		TestSupport.mediaInfo();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ImageSelectionActivity selection = TestSupport.selectAll(TestSupport.launch());
		selection.findViewById(R.id.next).performClick();
		preview = TestSupport.next(selection);
		runStartedService(ImageCreatorService.class);
		// waitFor keeps the main looper running while the service thread works.
		TestSupport.waitFor(() -> preview.findViewById(R.id.create_video).isEnabled() && app.getMusicData() != null);
	}

	/** Builds and starts the service that the app started last, as the host would. */
	private void runStartedService(Class<? extends Service> type) {
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// Robolectric does not run started services on its own; create then startCommand follows
		// the host's order, so onCreate sets the service up before its worker thread begins.
		Robolectric.buildService(type, intent).create().startCommand(0, 1);
	}

	private int visibility(int clicked, int shown) {
		preview.findViewById(clicked).performClick();
		// 500 ms lets panel animations finish before visibility is read.
		TestSupport.idle(500);
		return preview.findViewById(shown).getVisibility();
	}

	@Test
	public void previewShowsFramesAndMusicAndSwitchesPanels() throws Exception {
		// frameFile(2) is the third photo, the blue c.jpeg; the 4:3 photo in a 480-wide frame
		// leaves black at the top.
		Bitmap frame = BitmapFactory.decodeFile(ImageCreatorService.frameFile(2).getPath());
		assertEquals(480, frame.getWidth());
		assertTrue("blue photo", Color.blue(frame.getPixel(240, 240)) > 200 && Color.red(frame.getPixel(240, 240)) < 50);
		assertTrue("black above the 4:3 photo", Color.blue(frame.getPixel(240, 10)) < 50);
		assertTrue(app.getMusicData().path.endsWith("temp.mp3"));
		assertNotNull(((ImageView) preview.findViewById(R.id.preview_image)).getDrawable());
		TestSupport.waitFor(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
		// Only players outside the END state are counted; a count of 1 means every other player
		// was released.
		assertEquals("the song copy's player is released", 1, players.stream().filter(p -> p.getState() != ShadowMediaPlayer.State.END).count());

		assertEquals(View.VISIBLE, visibility(R.id.tab_music, R.id.second_panel));
		assertEquals(View.GONE, visibility(R.id.tab_photos, R.id.second_panel));
		assertEquals(View.GONE, visibility(R.id.expand, R.id.panel_container));
		assertEquals(View.VISIBLE, visibility(R.id.expand, R.id.panel_container));

		preview.findViewById(R.id.add_photos).performClick();
		assertTrue(AppController.isEditMode);
		assertEquals(ImageSelectionActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
		// Sets the state that a return from editing leaves: order changed from index 1, so
		// onResume starts the frame service again.
		app.minMovedPosition = 1;
		AppController.isImageOrderChanged = true;
		ReflectionHelpers.callInstanceMethod(preview, "onResume");
		runStartedService(ImageCreatorService.class);
		// The rerun ends with minMovedPosition back at 3.
		TestSupport.waitFor(() -> app.minMovedPosition == 3);
	}

	@Test
	public void createVideoMakesAnMp4AndOpensThePlayer() throws Exception {
		preview.findViewById(R.id.create_video).performClick();
		runStartedService(CreateVideoService.class);
		TestSupport.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
		String path = shadowOf(preview).getNextStartedActivity().getStringExtra("path");
		// ffprobe prints each stream's codec type and the container duration as bare CSV values,
		// so the output must name video, audio and a 6.0 duration.
		Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration",
				"-of", "csv=p=0", path).start();
		String streams = new String(probe.getInputStream().readAllBytes());
		assertEquals(0, probe.waitFor());
		assertTrue(streams, path.endsWith(".mp4") && streams.contains("video") && streams.contains("audio") && streams.contains("6.0"));
		// Two idle seconds outlast the 1200 ms finish sequence, so the mark offset has grown.
		TestSupport.idle(2000);
		assertTrue("the check mark has grown", FreshDownloadView.getMarkOffset(preview.findViewById(R.id.progress)) > 0);
	}

	@Test
	public void progressWithNoListenerIsDroppedAndCompletionForces100() {
		preview.findViewById(R.id.create_video).performClick();
		CreateVideoService video = Robolectric.buildService(CreateVideoService.class).create().get();
		// With no listener, completion must not open the player.
		app.setProgressListener(null);
		new CreateVideoCompletionRunnable(video, "v.mp4").run();
		assertNull(shadowOf(preview).getNextStartedActivity());
		app.setProgressListener(preview);
		new CreateVideoProgressRunnable(video, 40).run();
		// Completion after 40 still opens the player and drives the progress to 100, so the finish
		// plays.
		new CreateVideoCompletionRunnable(video, "v.mp4").run();
		assertEquals("v.mp4", shadowOf(preview).getNextStartedActivity().getStringExtra("path"));
		TestSupport.idle(2000);
		assertTrue("forced to 100, the mark shows", FreshDownloadView.getMarkOffset(preview.findViewById(R.id.progress)) > 0);
	}
}
