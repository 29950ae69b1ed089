/*
 * Runs the slideshow preview screen and links the editing screens with the two worker services. On
 * creation it registers itself as AppController's progress listener, starts ImageCreatorService to
 * build frames and, when no music is set yet, starts an AudioCopyThread. Each resume restarts the
 * slide loop, which is this Runnable posted on a main-thread handler, and rewinds the looping
 * player that onMusicReady prepares. The create button stays disabled until onImageProgress
 * reports 100; it then starts CreateVideoService, whose progress and finished path come back
 * through onVideoProgress and onVideoCreated.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.service.CreateVideoService;
import ad.kgac.slideshow.birthday.service.ImageCreatorService;
import ad.kgac.slideshow.birthday.view.ExpandIconView;
import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.List;

/** Plays the slideshow with its music; from here photos are added or reordered, the song picked, the video made. */
public class PreviewActivity extends Activity implements ProgressListener, Runnable {
	/**
	 * Shared controller holding the selected images, the music data and the progress listener the
	 * services report to.
	 */
	private AppController appController;
	private View panelContainer, firstPanel, secondPanel, createVideo;
	private ImageView previewImage;
	private FreshDownloadView progressView;
	private MediaPlayer musicPlayer;
	/**
	 * The music item the current player was built from; onResume compares it by reference with
	 * AppController's music data to spot a newly saved song.
	 */
	private MediaItem music;
	/**
	 * Count of slides shown since the last resume; run takes it modulo the image count, so it
	 * keeps cycling through the photos.
	 */
	private int shownPosition;
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		appController = AppController.getInstance();
		// Registered so that service progress reaches this screen; onDestroy undoes it only while
		// this instance is still the one registered.
		appController.setProgressListener(this);
		panelContainer = findViewById(R.id.panel_container);
		firstPanel = findViewById(R.id.first_panel);
		secondPanel = findViewById(R.id.second_panel);
		previewImage = findViewById(R.id.preview_image);
		progressView = findViewById(R.id.progress);
		createVideo = findViewById(R.id.create_video);
		findViewById(R.id.tab_photos).setOnClickListener(new PreviewPhotosTabListener(this));
		findViewById(R.id.tab_music).setOnClickListener(new PreviewMusicTabListener(this));
		ExpandIconView expandIcon = findViewById(R.id.expand);
		expandIcon.setOnClickListener(v -> {
			panelContainer.setVisibility(panelContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			expandIcon.switchState();
		});
		findViewById(R.id.add_photos).setOnClickListener(v -> {
			AppController.isEditMode = true;
			startActivity(new Intent(this, ImageSelectionActivity.class));
		});
		findViewById(R.id.reorder).setOnClickListener(v -> startActivity(new Intent(this, ImageEditActivity.class)));
		findViewById(R.id.music).setOnClickListener(v -> startActivity(new Intent(this, SongEditActivity.class)));
		createVideo.setOnClickListener(v -> {
			// The progress view is made visible before the service starts, so the first
			// onVideoProgress call already draws on screen.
			progressView.setVisibility(View.VISIBLE);
			startService(new Intent(this, CreateVideoService.class));
		});
		AdView banner = findViewById(R.id.banner);
		banner.setAdListener(new PreviewAdListener(this));
		banner.loadAd(new AdRequest.Builder().build());
		// Cleared because makeFrames below already starts a rebuild; onResume runs right after
		// onCreate and would otherwise start the service a second time.
		AppController.isImageOrderChanged = false;
		makeFrames();
		if (appController.getMusicData() == null) {
			new AudioCopyThread(this).start();
		}
	}

	/**
	 * Disables video creation until onImageProgress reports a complete frame set.
	 */
	private void makeFrames() {
		createVideo.setEnabled(false);
		startService(new Intent(this, ImageCreatorService.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AppController.isImageOrderChanged) {
			AppController.isImageOrderChanged = false;
			makeFrames();
		}
		// New music: a song trimmed on the music screen.
		if (appController.getMusicData() != null && appController.getMusicData() != music) {
			// A saved song differs by reference from the one the player holds, so the player is
			// rebuilt on the new file.
			onMusicReady(this);
		}
		resume();
	}

	/** Shows the photos in turn from the first, with the music playing. */
	public void resume() {
		shownPosition = 0;
		// Removing any pending post first keeps only one slide chain running; two chains would
		// alternate and switch photos twice as fast.
		handler.removeCallbacks(this);
		handler.post(this);
		if (musicPlayer != null) {
			// Rewinding puts the music back at its start together with the first photo.
			musicPlayer.seekTo(0);
			musicPlayer.start();
		}
	}

	/** Shows the next photo. */
	@Override
	public void run() {
		// The list is read on every tick, so added or reordered photos show up without restarting
		// the loop.
		List<MediaItem> images = appController.getSelectedImages();
		if (!images.isEmpty()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 4 decodes a quarter of the width and height, one sixteenth of the
			// pixels, which is enough for a preview.
			options.inSampleSize = 4;
			// For example, with 3 images and shownPosition 4 this shows index 1, then
			// shownPosition becomes 5.
			previewImage.setImageBitmap(BitmapFactory.decodeFile(images.get(shownPosition++ % images.size()).path, options));
		}
		// Reposts every SECONDS_PER_PHOTO * 1000 = 2000 ms, the pace the video uses; with an empty
		// list it still reposts and keeps checking.
		handler.postDelayed(this, CreateVideoService.SECONDS_PER_PHOTO * 1000);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(this);
		if (musicPlayer != null && musicPlayer.isPlaying()) {
			musicPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (musicPlayer != null) {
			musicPlayer.release();
		}
		// A newer PreviewActivity may have registered since; clearing only our own registration
		// leaves that one hooked up.
		if (appController.getProgressListener() == this) {
			appController.setProgressListener(null);
		}
		super.onDestroy();
	}

	@Override
	public void onImageProgress(float progress) {
		// Progress is a percentage, so any partial run keeps the button off.
		createVideo.setEnabled(progress >= 100);
	}

	@Override
	public void onVideoProgress(float progress) {
		progressView.setProgress(progress);
	}

	@Override
	public void onVideoCreated(String path) {
		// VideoPlayActivity reads the file from the "path" extra.
		startActivity(new Intent(this, VideoPlayActivity.class).putExtra("path", path));
	}

	/** Prepares a looping player on the music data, when there is any. */
	public static void onMusicReady(PreviewActivity activity) {
		// The old player is released first, so only one player ever holds the music.
		if (activity.musicPlayer != null) {
			activity.musicPlayer.release();
			activity.musicPlayer = null;
		}
		// The music is stored even when null; the method then returns with no player, and the
		// slideshow runs silent.
		activity.music = activity.appController.getMusicData();
		if (activity.music == null) {
			return;
		}
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(activity.music.path);
			// Looping lets a short song cover a long slideshow.
			player.setLooping(true);
			player.prepare();
			activity.musicPlayer = player;
		} catch (IOException | RuntimeException e) {
			// On failure musicPlayer stays null, so resume, onPause and onDestroy skip it.
			player.release();
			Log.e("PreviewActivity", "music " + activity.music.path, e);
		}
	}

	/**
	 * These static accessors let the separate listener classes reach this activity's private
	 * state.
	 */
	public static PreviewActivity getPreviewPlayer(PreviewActivity activity) {
		return activity;
	}

	public static AppController getAppController(PreviewActivity activity) {
		return activity.appController;
	}

	public static View getPanelContainer(PreviewActivity activity) {
		return activity.panelContainer;
	}

	public static View getFirstPanel(PreviewActivity activity) {
		return activity.firstPanel;
	}

	public static View getSecondPanel(PreviewActivity activity) {
		return activity.secondPanel;
	}
}
