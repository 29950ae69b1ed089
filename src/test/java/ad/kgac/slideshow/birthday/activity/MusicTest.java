/*
 * Robolectric tests of the song-trimming screen: each test reaches it from the launcher with three
 * photos and picks the second song, 4 s in 200 frames, so one second is 50 frames. The tests drive
 * buttons and text fields, read trim positions and the player through SongEditActivity's static
 * accessors, and check error dialogs and the WAV files that SoundFile writes and reads. The
 * AppController application and the song field, set in pickSong, are shared by all of them.
 */
package ad.kgac.slideshow.birthday.activity;

import static ad.kgac.slideshow.birthday.TestSupport.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
	private final AppController app = (AppController) RuntimeEnvironment.getApplication();
	private SongEditActivity song;

	/** From the launcher to the preview's Music, then the second song (4 s, 200 frames) picked. */
	@Before
	public void pickSong() throws Exception {
		TestSupport.threePhotos();
		TestSupport.mediaInfo();
		ImageSelectionActivity selection = TestSupport.selectAll(TestSupport.launch());
		selection.findViewById(R.id.next).performClick();
		PreviewActivity preview = TestSupport.next(selection);
		preview.findViewById(R.id.music).performClick();
		song = TestSupport.next(preview);
		TestSupport.tap(song, R.id.songs, 1);
		// Waits until the end marker shows, which this test takes as the sign that the picked song
		// is ready.
		TestSupport.waitFor(() -> song.findViewById(R.id.end_marker).getVisibility() == View.VISIBLE);
		idle(100);
	}

	/**
	 * With null it only reads the field; otherwise it focuses the field before setting the text,
	 * as typing would.
	 */
	private String text(int field, String typed) {
		EditText view = song.findViewById(field);
		if (typed != null) {
			view.requestFocus();
			view.setText(typed);
		}
		return view.getText().toString();
	}

	private void click(int button) {
		song.findViewById(button).performClick();
		idle(0);
	}

	@Test
	public void pickTrimByTypedTimesAndSave() throws Exception {
		assertEquals(app.songs.get(1), app.selectedSong);
		assertEquals("0.00", text(R.id.start_text, null));
		assertEquals("4.00", text(R.id.end_text, null));
		text(R.id.start_text, "1");
		text(R.id.end_text, "2.5");
		// A trailing unit leaves the end at 2.5 s, as the checks below show: 2.5 × 50 = 125
		// frames, and 1 s gives the start frame 50.
		text(R.id.end_text, "2.5 s");
		assertEquals(50, SongEditActivity.getStartPos(song));
		assertEquals(125, SongEditActivity.getEndPos(song));
		click(R.id.save);
		TestSupport.waitFor(song::isFinishing);

		byte[] source = Files.readAllBytes(song.sourceFile.toPath());
		// ISO-8859-1 maps each byte to one char, so the index of "data" is a byte offset; 8 more
		// skips the tag and its 4-byte size.
		int data = 8 + new String(source, "ISO-8859-1").indexOf("data");
		byte[] saved = Files.readAllBytes(new File(app.getMusicData().path).toPath());
		// A frame is 160 16-bit samples, 320 bytes, so frames 50 to 125 are source bytes
		// data+16000 to data+40000; the saved file's samples start after its 44-byte header.
		assertArrayEquals("frames 50 to 125, 160 samples each", Arrays.copyOfRange(source, data + 50 * 320, data + 125 * 320),
				Arrays.copyOfRange(saved, 44, saved.length));
		assertEquals(app.selectedSong.name, app.getMusicData().name);
	}

	@Test
	public void playMarkSetStartSeekAndStopAtTheEnd() {
		click(R.id.play);
		idle(1500);
		click(R.id.mark);
		// 1500 ms of play at 50 frames per second puts the mark at frame 75, and marking also
		// stops playback.
		assertEquals(75, SongEditActivity.getEndPos(song));
		assertFalse(SongEditActivity.isPlaying(song));
		click(R.id.play);
		idle(500);
		click(R.id.set_start);
		// Play starts again from 0, so 500 ms in sets the start at frame 25.
		assertEquals(25, SongEditActivity.getStartPos(song));
		click(R.id.forward);
		assertEquals("no further than the end", 1500, SongEditActivity.getPlayer(song).getCurrentPosition());
		click(R.id.play);
		assertFalse("a second tap pauses", SongEditActivity.isPlaying(song));
		click(R.id.play);
		click(R.id.rewind);
		assertEquals("no further back than the start", 500, SongEditActivity.getPlayer(song).getCurrentPosition());
		// From 500 ms, 1200 ms more would pass the 1500 ms end, so playback has halted there.
		idle(1200);
		assertFalse("stops at the end of the selection", SongEditActivity.isPlaying(song));
		click(R.id.rewind);
		assertTrue(song.findViewById(R.id.start_marker).isFocused());
		click(R.id.reset);
		assertEquals(200, SongEditActivity.getEndPos(song));
	}

	/**
	 * Runs the work on the test's own thread, not a new one, then returns the newest alert
	 * dialog's message.
	 */
	private String error(Runnable thread) {
		thread.run();
		idle(0);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(alert).getMessage().toString();
	}

	private String readError(String name) throws IOException {
		song.sourceFile = new File(song.getCacheDir(), name);
		// Three arbitrary bytes are no valid sound, so the name alone decides between the
		// extension errors and the read error.
		Files.write(song.sourceFile.toPath(), new byte[] {1, 2, 3});
		return error(new FileLoadThread(song, song));
	}

	@Test
	public void unreadableFilesShowErrorsAndOkCloses() throws Exception {
		// The extension is reported in lower case: "Song.MP3" gives "mp3".
		assertEquals(song.getString(R.string.bad_extension_error) + " mp3", readError("Song.MP3"));
		assertEquals(song.getString(R.string.no_extension_error), readError("song"));
		assertEquals(song.getString(R.string.read_error), readError("bad.wav"));
		assertEquals(song.getString(R.string.write_error), error(new FileWriteThread(song, "/missing/out.wav", 0, 10, 0, "x")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(song.isFinishing());
	}

	@Test
	public void soundFileReadsOnly16BitPcmWav() throws Exception {
		assertNull(SoundFile.create("song.ogg", null));
		File wav = new File(song.getCacheDir(), "eight.wav");
		SongEditActivity.getSoundFile(song).writeFile(wav, 190, 20);
		// Writing 20 frames from frame 190 of a 200-frame song keeps only the 10 left.
		assertEquals("cut at the song's end", 10, SoundFile.create(wav.getPath(), null).getNumFrames());
		byte[] bytes = Files.readAllBytes(wav.toPath());
		// Byte 34 of a 44-byte WAV header holds bits per sample; 8 there makes create throw an
		// IOException.
		bytes[34] = 8;
		Files.write(wav.toPath(), bytes);
		assertThrows(IOException.class, () -> SoundFile.create(wav.getPath(), null));
	}
}
