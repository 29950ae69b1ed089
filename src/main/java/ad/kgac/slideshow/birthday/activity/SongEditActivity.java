/*
 * Lets the user pick a built-in song and trim it. Selecting a song copies its raw resource to
 * source.wav in the temp folder, and FileLoadThread then decodes it into a SoundFile while a
 * cancelable dialog waits. onSoundFileLoaded gives the SoundFile to the waveform, prepares a
 * MediaPlayer on the copy and resets the selection to the whole song. Play, pause and the 100 ms
 * refresh all go through updateDisplay, which clamps startPos and endPos into 0..maxPos. Save
 * hands the range to FileWriteThread, and onFileSaved stores the result as AppController's music
 * data and closes the screen.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.view.WaveformView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/** The built-in songs and a trimmer: positions are waveform pixels (frames), play times milliseconds. */
public class SongEditActivity extends Activity implements SoundFile.ProgressListener {
	private AppController appController;
	/**
	 * Every selected song is copied to this one file, replacing the previous copy; both the
	 * waveform loader and the player read it.
	 */
	File sourceFile;
	private SoundFile soundFile;
	private ProgressDialog progressDialog;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * RefreshTextRunnable, first posted 100 ms after onCreate; onDestroy removes it along with
	 * every other pending message.
	 */
	private Runnable timerRunnable;
	private SongEditAdapterHolder adapterHolder;
	private WaveformView waveformView;
	private ImageView startMarker, endMarker;
	private EditText startText, endText;
	private MediaPlayer player;
	/**
	 * loadingKeepGoing is what reportProgress returns; cancelling the load dialog or destroying
	 * the screen sets it to false.
	 */
	private boolean isPlaying, loadingKeepGoing, startVisible, endVisible, songChanged;
	/**
	 * Positions are waveform pixels. The last-displayed values start at -1, which no clamped
	 * position can equal.
	 */
	private int startPos, endPos, maxPos, lastDisplayedStartPos = -1, lastDisplayedEndPos = -1;
	/**
	 * playStartOffset is added to the player's position in updateDisplay; onPlay always sets it to
	 * 0.
	 */
	private int playStartMsec, playEndMsec, playStartOffset, playingPosition = -1;

	/** The song list's adapter: tapping a song selects it alone and loads it into the trimmer. */
	public static class SongEditAdapterHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Keyed by list position; onBindViewHolder uses it to pick each row's background.
		 */
		public final SparseBooleanArray selectedItems = new SparseBooleanArray();
		public final SongEditActivity activity;

		SongEditAdapterHolder(SongEditActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getItemCount() {
			// The row count comes from AppController's shared song list.
			return activity.appController.songs.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new RecyclerView.ViewHolder(new TextView(parent.getContext()));
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			TextView view = (TextView) holder.itemView;
			view.setText(activity.appController.songs.get(position).name);
			// Selected rows get a light blue background and all other rows are transparent.
			view.setBackgroundColor(selectedItems.get(position) ? Color.rgb(0xBB, 0xDE, 0xFB) : Color.TRANSPARENT);
			// A new listener is bound with this row's position each time the row is rebound.
			view.setOnClickListener(new SongEditItemClickListener(this, position));
		}

		public void onItemSelected(int position) {
			SongItem song = activity.appController.songs.get(position);
			// Recorded before the copy, so onSave knows which song the trimmed range belongs to.
			activity.appController.selectedSong = song;
			// Playback is paused before the file the player reads is overwritten.
			handlePause(activity);
			try (InputStream in = activity.getResources().openRawResource(song.getResourceId())) {
				FileUtils.tempDirectory.mkdirs();
				// REPLACE_EXISTING lets a second selection overwrite the previous copy instead of
				// failing because the file exists.
				Files.copy(in, activity.sourceFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				// The returned alert's OK button runs FinishClickListener, and the early return
				// skips loading a file that was never written.
				showErrorAlert(activity, "ReadError", activity.getText(R.string.read_error), e);
				return;
			}
			// Set before the dialog appears; the dialog's cancel listener clears it, so
			// reportProgress returns false from then on.
			activity.loadingKeepGoing = true;
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getText(R.string.loading), true, true,
					dialog -> activity.loadingKeepGoing = false);
			// The activity is passed twice, once as the screen and once as the SoundFile progress
			// listener.
			new FileLoadThread(activity, activity).start();
		}

		public void refresh() {
			notifyDataSetChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_song_edit);
		appController = AppController.getInstance();
		sourceFile = new File(FileUtils.tempDirectory, "source.wav");
		adapterHolder = new SongEditAdapterHolder(this);
		((RecyclerView) findViewById(R.id.songs)).setAdapter(adapterHolder);
		waveformView = findViewById(R.id.waveform);
		startMarker = findViewById(R.id.start_marker);
		endMarker = findViewById(R.id.end_marker);
		startText = findViewById(R.id.start_text);
		endText = findViewById(R.id.end_text);
		TimeTextWatcher watcher = new TimeTextWatcher(this);
		startText.addTextChangedListener(watcher);
		endText.addTextChangedListener(watcher);
		findViewById(R.id.play).setOnClickListener(new ToggleClickListener(this));
		findViewById(R.id.rewind).setOnClickListener(new RewindClickListener(this));
		findViewById(R.id.forward).setOnClickListener(new ForwardClickListener(this));
		findViewById(R.id.mark).setOnClickListener(new MarkClickListener(this));
		findViewById(R.id.set_start).setOnClickListener(new SetStartClickListener(this));
		findViewById(R.id.reset).setOnClickListener(new ResetClickListener(this));
		findViewById(R.id.save).setOnClickListener(v -> onSave());
		timerRunnable = new RefreshTextRunnable(this);
		// The first text refresh runs 100 ms after creation.
		handler.postDelayed(timerRunnable, 100);
	}

	private void onSave() {
		// Playback stops first, so nothing is playing while the range is written.
		handlePause(this);
		progressDialog = ProgressDialog.show(this, null, getText(R.string.saving), true, false);
		// A timestamped name gives each save its own file, so earlier saved music is never
		// overwritten.
		File out = new File(FileUtils.tempDirectory, "music_" + System.currentTimeMillis() + ".wav");
		// The range is passed in waveform pixels. indexOf gives -1 when selectedSong is not in the
		// list.
		new FileWriteThread(this, out.getPath(), startPos, endPos, appController.songs.indexOf(appController.selectedSong),
				appController.selectedSong.name).start();
	}

	@Override
	public boolean reportProgress(double fraction) {
		// Called from the loading thread; it only reports whether loading should go on.
		return loadingKeepGoing;
	}

	@Override
	protected void onDestroy() {
		loadingKeepGoing = false;
		// Passing null removes every pending runnable, including the timer and the playback
		// refresh chain.
		handler.removeCallbacksAndMessages(null);
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	public void markerFocus(View marker) {
		updateDisplay(this);
	}

	public static void onSoundFileLoaded(SongEditActivity activity) {
		// Any earlier song's player is released, so reselecting songs does not leave players open.
		if (activity.player != null) {
			activity.player.release();
			activity.player = null;
		}
		activity.waveformView.setSoundFile(activity.soundFile);
		// maxPos is read only after the waveform has the new sound file, because it comes from the
		// waveform.
		activity.maxPos = activity.waveformView.maxPos();
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(activity.sourceFile.getPath());
			player.setOnCompletionListener(new PlaybackCompletionListener(activity));
			player.prepare();
			activity.player = player;
		} catch (IOException | RuntimeException e) {
			player.release();
			Log.e("SongEditActivity", "player for " + activity.sourceFile, e);
		}
		reset(activity);
	}

	public static void reset(SongEditActivity activity) {
		activity.startPos = 0;
		activity.endPos = activity.maxPos;
		updateDisplay(activity);
	}

	/** Plays from startPosition to the end of the selection, or pauses what is playing. */
	public static synchronized void onPlay(SongEditActivity activity, int startPosition) {
		if (activity.isPlaying) {
			handlePause(activity);
			return;
		}
		if (activity.player == null) {
			return;
		}
		activity.playStartMsec = activity.waveformView.pixelsToMillisecs(startPosition);
		activity.playEndMsec = activity.waveformView.pixelsToMillisecs(activity.endPos);
		activity.playStartOffset = 0;
		activity.player.seekTo(activity.playStartMsec);
		activity.player.start();
		activity.isPlaying = true;
		// Posts the first SongEditRunner; runScheduledUpdate then reposts one every 100 ms while
		// isPlaying holds.
		activity.handler.post(new SongEditRunner(activity));
	}

	public static synchronized void handlePause(SongEditActivity activity) {
		if (activity.player != null && activity.player.isPlaying()) {
			activity.player.pause();
		}
		// isPlaying is cleared even if the player was not running, so the refresh chain stops and
		// the redraw shows no play head.
		activity.isPlaying = false;
		updateDisplay(activity);
	}

	/** While playing, keeps the display current and comes back in 100 ms. */
	public static void runScheduledUpdate(SongEditActivity activity) {
		// Once isPlaying turns false the chain does not repost, so it stops on its own.
		if (activity.isPlaying) {
			updateDisplay(activity);
			activity.handler.postDelayed(new SongEditRunner(activity), 100);
		}
	}

	/** Keeps the selection within the song, draws it and the play position, and places the markers. */
	public static synchronized void updateDisplay(SongEditActivity activity) {
		// -1 means no play head is drawn.
		int playback = -1;
		if (activity.isPlaying) {
			// For example, if endPos maps to 12000 ms, a reading of 12010 ms stops playback.
			int now = activity.player.getCurrentPosition() + activity.playStartOffset;
			if (now >= activity.playEndMsec) {
				// handlePause clears isPlaying before calling back into this method, so that inner
				// call draws without a play head and does not recurse again; the return avoids
				// drawing twice.
				handlePause(activity);
				return;
			}
			playback = activity.waveformView.millisecsToPixels(now);
		}
		// Clamping keeps 0 <= startPos <= endPos <= maxPos; for example, with maxPos 800, startPos
		// 900 and endPos 500 this gives startPos 800 and endPos 800.
		activity.startPos = Math.max(0, Math.min(activity.startPos, activity.maxPos));
		activity.endPos = Math.max(activity.startPos, Math.min(activity.endPos, activity.maxPos));
		activity.waveformView.setParameters(activity.startPos, activity.endPos, playback);
		// Subtracting half the marker's width centres each marker on its pixel position.
		activity.startMarker.setTranslationX(activity.startPos - activity.startMarker.getWidth() / 2f);
		activity.endMarker.setTranslationX(activity.endPos - activity.endMarker.getWidth() / 2f);
		// The markers are shown through posted runnables, only after a sound file has loaded and
		// only while they are still hidden.
		if (activity.soundFile != null && !activity.startVisible) {
			activity.handler.post(new ShowStartMarkerRunnable(activity));
		}
		if (activity.soundFile != null && !activity.endVisible) {
			activity.handler.post(new ShowEndMarkerRunnable(activity));
		}
	}

	public static void onFileSaved(SongEditActivity activity, CharSequence title, String path, File file, int position) {
		// After finish, PreviewActivity's onResume sees that the music data has changed and
		// rebuilds its player.
		activity.appController.setMusicData(new MediaItem(path, title.toString()));
		activity.finish();
	}

	public static void showErrorAlert(SongEditActivity activity, CharSequence title, CharSequence message, Exception error) {
		if (error != null) {
			Log.e("SongEditActivity", title + ": " + message, error);
		}
		// The alert is not cancelable, so the only way out is OK, which runs FinishClickListener.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, new FinishClickListener(activity)).setCancelable(false).show();
	}

	public static String formatTime(SongEditActivity activity, int pixels) {
		// Locale.US keeps the decimal point as a dot; for example, 12.5 seconds becomes "12.50".
		return String.format(Locale.US, "%.2f", activity.waveformView.pixelsToSeconds(pixels));
	}

	public static File getSourceFile(SongEditActivity activity) {
		return activity.sourceFile;
	}

	public static SoundFile getSoundFile(SongEditActivity activity) {
		return activity.soundFile;
	}

	public static void setSoundFile(SongEditActivity activity, SoundFile soundFile) {
		activity.soundFile = soundFile;
	}

	public static ProgressDialog getProgressDialog(SongEditActivity activity) {
		return activity.progressDialog;
	}

	public static Handler getHandler(SongEditActivity activity) {
		return activity.handler;
	}

	public static Runnable getTimerRunnable(SongEditActivity activity) {
		return activity.timerRunnable;
	}

	public static boolean isLoadingKeepGoing(SongEditActivity activity) {
		return activity.loadingKeepGoing;
	}

	public static boolean isPlaying(SongEditActivity activity) {
		return activity.isPlaying;
	}

	public static MediaPlayer getPlayer(SongEditActivity activity) {
		return activity.player;
	}

	public static WaveformView getWaveformView(SongEditActivity activity) {
		return activity.waveformView;
	}

	public static ImageView getStartMarker(SongEditActivity activity) {
		return activity.startMarker;
	}

	public static ImageView getEndMarker(SongEditActivity activity) {
		return activity.endMarker;
	}

	public static void setStartVisible(SongEditActivity activity, boolean visible) {
		// The flag and the marker's visibility are always changed together, so updateDisplay's
		// check matches what is on screen.
		activity.startVisible = visible;
		activity.startMarker.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public static void setEndVisible(SongEditActivity activity, boolean visible) {
		activity.endVisible = visible;
		activity.endMarker.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public static EditText getStartText(SongEditActivity activity) {
		return activity.startText;
	}

	public static EditText getEndText(SongEditActivity activity) {
		return activity.endText;
	}

	public static int getStartPos(SongEditActivity activity) {
		return activity.startPos;
	}

	public static void setStartPos(SongEditActivity activity, int position) {
		activity.startPos = position;
	}

	public static int getEndPos(SongEditActivity activity) {
		return activity.endPos;
	}

	public static void setEndPos(SongEditActivity activity, int position) {
		activity.endPos = position;
	}

	public static int getLastDisplayedStartPos(SongEditActivity activity) {
		return activity.lastDisplayedStartPos;
	}

	public static void setLastDisplayedStartPos(SongEditActivity activity, int position) {
		activity.lastDisplayedStartPos = position;
	}

	public static int getLastDisplayedEndPos(SongEditActivity activity) {
		return activity.lastDisplayedEndPos;
	}

	public static void setLastDisplayedEndPos(SongEditActivity activity, int position) {
		activity.lastDisplayedEndPos = position;
	}

	public static int getPlayStartMsec(SongEditActivity activity) {
		return activity.playStartMsec;
	}

	public static int getPlayEndMsec(SongEditActivity activity) {
		return activity.playEndMsec;
	}

	public static int getPlayStartOffset(SongEditActivity activity) {
		return activity.playStartOffset;
	}

	public static void setPlayingPosition(SongEditActivity activity, int position) {
		activity.playingPosition = position;
	}

	public static void setSongChanged(SongEditActivity activity, boolean changed) {
		activity.songChanged = changed;
	}
}
