/*
 * Plays the video whose path arrives in the "path" extra, with a seek bar, time labels and a
 * play/pause button. setPaused is the single switch for playback: it sets the button label,
 * removes any pending progress update, and then either pauses the VideoView or starts it and posts
 * VideoProgressUpdater on the main handler. The listener classes reach the views and position
 * fields through static accessors. Back shows a loaded interstitial, and otherwise calls
 * VideoPlayAdListener.onAdClosed directly.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.R;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** Plays a saved video, with a seek bar, its times and play/pause. */
public class VideoPlayActivity extends Activity {
	private VideoView videoView;
	private SeekBar seekBar;
	private TextView currentTimeText, durationText;
	private View controlsLayout;
	private Button playPause;
	private final Handler progressHandler = new Handler(Looper.getMainLooper());
	private final VideoProgressUpdater progressUpdater = new VideoProgressUpdater(this);
	private boolean paused;
	/**
	 * currentPosition and elapsedTime are only stored here; other classes change them through the
	 * setters below.
	 */
	private int currentPosition;
	private long elapsedTime;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		videoView = findViewById(R.id.video);
		seekBar = findViewById(R.id.seek_bar);
		currentTimeText = findViewById(R.id.current_time);
		durationText = findViewById(R.id.duration);
		controlsLayout = findViewById(R.id.controls);
		playPause = findViewById(R.id.play_pause);
		videoView.setOnPreparedListener(new VideoPlayPreparedListener(this));
		videoView.setOnClickListener(new VideoPlayHolder(this));
		videoView.setVideoPath(getIntent().getStringExtra("path"));
		playPause.setOnClickListener(v -> setPaused(!paused));
		AdView banner = findViewById(R.id.banner);
		banner.setAdListener(new VideoPlayAdLogListener(this));
		banner.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new VideoPlayAdListener(this));
		// The interstitial is requested at creation, so it may be ready by the time back is
		// pressed.
		interstitial.loadAd(new AdRequest.Builder().build());
		// Playback starts at once, and the button shows the pause label.
		setPaused(false);
	}

	private void setPaused(boolean paused) {
		this.paused = paused;
		playPause.setText(paused ? R.string.play : R.string.pause);
		// Removing the updater first means repeated play taps never leave two progress chains
		// running.
		progressHandler.removeCallbacks(progressUpdater);
		if (paused) {
			videoView.pause();
		} else {
			videoView.start();
			progressHandler.post(progressUpdater);
		}
	}

	/** The seek bar's length, and how much of it the video covers. */
	public void updateSeekBar(int max, int secondaryProgress) {
		// The primary progress is not set here; only the length and the secondary bar are.
		seekBar.setMax(max);
		seekBar.setSecondaryProgress(secondaryProgress);
	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			new VideoPlayAdListener(this).onAdClosed();
		}
	}

	public static VideoView getVideoView(VideoPlayActivity activity) {
		return activity.videoView;
	}

	public static SeekBar getSeekBar(VideoPlayActivity activity) {
		return activity.seekBar;
	}

	public static TextView getCurrentTimeText(VideoPlayActivity activity) {
		return activity.currentTimeText;
	}

	public static TextView getDurationText(VideoPlayActivity activity) {
		return activity.durationText;
	}

	public static View getControlsLayout(VideoPlayActivity activity) {
		return activity.controlsLayout;
	}

	public static View getAnchorView(VideoPlayActivity activity) {
		return activity.videoView;
	}

	public static boolean isPaused(VideoPlayActivity activity) {
		return activity.paused;
	}

	public static Handler getProgressHandler(VideoPlayActivity activity) {
		return activity.progressHandler;
	}

	public static int getCurrentPosition(VideoPlayActivity activity) {
		return activity.currentPosition;
	}

	public static void setCurrentPosition(VideoPlayActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static long getElapsedTime(VideoPlayActivity activity) {
		return activity.elapsedTime;
	}

	public static void setElapsedTime(VideoPlayActivity activity, long elapsedTime) {
		activity.elapsedTime = elapsedTime;
	}

	public static void finishScreen(VideoPlayActivity activity) {
		activity.finish();
	}
}
