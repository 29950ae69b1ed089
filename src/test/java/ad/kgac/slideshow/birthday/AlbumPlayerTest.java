/*
 * Covers the video album and the player, reached through the launcher. openAlbum writes empty
 * files into the video directory before launching, so the album lists whatever those files are.
 * The first test checks the empty view, row clicks, the reset when a new slideshow starts, and
 * back from the launcher. The second drives playback with a fixed 3500 ms duration, then pause,
 * the controls, and back through the album to a cleared task.
 */
package ad.kgac.slideshow.birthday;

import static ad.kgac.slideshow.birthday.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.*;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AlbumPlayerTest {
	/**
	 * Files are created before the launch so the album finds them when it builds its list; files
	 * from an earlier call remain.
	 */
	private static VideoAlbumActivity openAlbum(String... videos) throws Exception {
		FileUtils.videoDirectory.mkdirs();
		for (String video : videos) {
			new File(FileUtils.videoDirectory, video).createNewFile();
		}
		Activity launcher = TestSupport.launch();
		launcher.findViewById(R.id.start).performClick();
		return TestSupport.next(launcher);
	}

	@Test
	public void albumListsVideosOrItsEmptyViewPlaysOneAndStartsANewSlideshow() throws Exception {
		VideoAlbumActivity album = openAlbum();
		assertEquals(View.VISIBLE, album.findViewById(R.id.empty).getVisibility());
		assertEquals(View.GONE, album.findViewById(R.id.videos).getVisibility());
		// notes.txt stays out of the list, as the child count of 2 below confirms.
		album = openAlbum("video_1.mp4", "video_2.mp4", "notes.txt");
		assertEquals(View.GONE, album.findViewById(R.id.empty).getVisibility());
		// Taps the second visible row, so the started intent must carry video_2's full path.
		TestSupport.tap(album, R.id.videos, 1);
		assertEquals(new File(FileUtils.videoDirectory, "video_2.mp4").getPath(), shadowOf(album).getNextStartedActivity().getStringExtra("path"));
		assertEquals(2, ((RecyclerView) album.findViewById(R.id.videos)).getChildCount());
		// Edit mode and old music are set first so the New button can be seen clearing both.
		AppController.isEditMode = true;
		AppController.getInstance().setMusicData(new MediaItem("old.wav", "old"));
		album.findViewById(R.id.new_video).performClick();
		assertEquals(ImageSelectionActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
		assertFalse(AppController.isEditMode);
		assertNull(AppController.getInstance().getMusicData());
		album.onBackPressed();
		assertTrue(album.isFinishing());
		assertNull("opened from the launcher, back just finishes", shadowOf(album).getNextStartedActivity());
	}

	@Test
	public void playerShowsProgressPausesFadesControlsInAndGoesBackToTheAlbum() throws Exception {
		// Every media source reports 3500 ms, which sets the seek bar's maximum and gives the
		// 00:03 duration text.
		TestSupport.mediaInfo();
		VideoAlbumActivity album = openAlbum("video_1.mp4");
		TestSupport.tap(album, R.id.videos, 0);
		VideoPlayActivity player = TestSupport.next(album);
		MediaPlayer media = new MediaPlayer();
		media.setDataSource(player.getIntent().getStringExtra("path"));
		media.prepare();
		// Fires the prepared listener that the activity registered on its video view, passing a
		// player prepared from the same path.
		shadowOf(VideoPlayActivity.getVideoView(player)).getOnPreparedListener().onPrepared(media);
		assertEquals(3500, ((SeekBar) player.findViewById(R.id.seek_bar)).getMax());
		assertEquals("00:03", ((TextView) player.findViewById(R.id.duration)).getText().toString());

		long started = VideoPlayActivity.getElapsedTime(player);
		idle(1000);
		long elapsed = VideoPlayActivity.getElapsedTime(player);
		// The elapsed-time updater ticks every 100 ms, so one idle second adds 900 to 1000 ms
		// depending on where the first tick fell.
		assertTrue("100 ms a tick", elapsed - started >= 900 && elapsed - started <= 1000);
		player.findViewById(R.id.play_pause).performClick();
		idle(1000);
		assertEquals("paused, the updater stops", elapsed, (long) VideoPlayActivity.getElapsedTime(player));
		player.findViewById(R.id.play_pause).performClick();
		idle(200);
		assertTrue(VideoPlayActivity.getElapsedTime(player) > elapsed);

		player.findViewById(R.id.video).performClick();
		// 600 ms covers the controls' fade-in.
		idle(600);
		assertEquals(View.VISIBLE, player.findViewById(R.id.controls).getVisibility());

		player.onBackPressed();
		assertTrue(player.isFinishing());
		VideoAlbumActivity again = TestSupport.next(player);
		assertTrue(again.getIntent().getBooleanExtra("EXTRA_FROM_VIDEO", false));
		again.onBackPressed();
		Intent launcher = shadowOf(again).getNextStartedActivity();
		assertEquals(LauncherActivity.class.getName(), launcher.getComponent().getClassName());
		// From the player, back goes to the album flagged EXTRA_FROM_VIDEO, and back from there
		// restarts the launcher in a fresh task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.getFlags());
	}
}
