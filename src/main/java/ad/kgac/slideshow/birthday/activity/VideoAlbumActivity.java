/*
 * Lists the .mp4 files in the videos folder; tapping one opens VideoPlayActivity with its path,
 * and a button starts a new slideshow. A banner ad loads on creation. The interstitial is
 * requested at the end of onCreate and again through onAdDismissed. Back shows the interstitial
 * when it is loaded, and otherwise calls VideoAlbumAdListener.onAdClosed directly, so leaving the
 * screen follows the same path either way.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.R;
import ad.kgac.slideshow.birthday.view.EmptyRecyclerView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/** The saved videos; New starts a slideshow. */
public class VideoAlbumActivity extends Activity {
	private EmptyRecyclerView list;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_album);
		// The regex must match the whole file name, so only names ending in .mp4 are listed; the
		// list is built once per onCreate.
		List<MediaItem> videos = FileUtils.listMedia(FileUtils.videoDirectory, ".*\\.mp4");
		list = findViewById(R.id.videos);
		// The empty view is shown instead of the list when no videos are found.
		list.setEmptyView(findViewById(R.id.empty));
		list.setAdapter(new MediaItemAdapter(videos, (view, video) ->
				startActivity(new Intent(this, VideoPlayActivity.class).putExtra("path", video.path))));
		findViewById(R.id.new_video).setOnClickListener(new VideoAlbumImageSelectionListener(this));
		AdView banner = findViewById(R.id.banner);
		banner.setAdListener(new VideoAlbumAdLogListener(this));
		banner.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new VideoAlbumAdListener(this));
		// Requests the first interstitial.
		onAdDismissed(this);
	}

	@Override
	public void onBackPressed() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		} else {
			new VideoAlbumAdListener(this).onAdClosed();
		}
	}

	/** Opened by the player's back rather than from the launcher. */
	public static boolean shouldOpenLauncher(VideoAlbumActivity activity) {
		// Without the extra this is false.
		return activity.getIntent().getBooleanExtra("EXTRA_FROM_VIDEO", false);
	}

	public static View getAnchorView(VideoAlbumActivity activity) {
		return activity.list;
	}

	/** Loads the next interstitial. */
	public static void onAdDismissed(VideoAlbumActivity activity) {
		activity.interstitial.loadAd(new AdRequest.Builder().build());
	}
}
