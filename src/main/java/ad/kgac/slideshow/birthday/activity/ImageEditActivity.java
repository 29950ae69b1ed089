/*
 * Screen that shows the shared list of selected photos and lets the user drag them into a new
 * order, with a banner ad and an interstitial on the way out. The adapter is built on
 * AppController's list itself, so moveItem on it changes the list the rest of the app reads.
 * Static accessors expose the adapter, the app state and the interstitial hooks to the listener
 * classes.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/** The selected photos, reordered by dragging them. */
public class ImageEditActivity extends Activity {
	private AppController appController;
	private MediaItemAdapter imageAdapter;
	private InterstitialAd interstitial;
	private boolean interstitialShown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_edit);
		appController = AppController.getInstance();
		// A null callback means rows react only to the drag helper, not to taps.
		imageAdapter = new MediaItemAdapter(appController.getSelectedImages(), null);
		RecyclerView list = findViewById(R.id.photos);
		list.setAdapter(imageAdapter);
		new ItemTouchHelper(new ImageTouchCallback(this)).attachToRecyclerView(list);
		AdView banner = findViewById(R.id.banner);
		banner.setAdListener(new ImageAdListener(this));
		banner.loadAd(new AdRequest.Builder().build());
		interstitial = new InterstitialAd(this);
		interstitial.setAdListener(new ImageAdClosedListener(this));
		// The interstitial is requested right away, so it may be ready by the first back press.
		loadInterstitial(this);
	}

	/** The first back shows the interstitial, which comes back here once closed. */
	@Override
	public void onBackPressed() {
		// If the ad has not loaded, back leaves at once and no ad is shown.
		if (!interstitialShown && interstitial.isLoaded()) {
			interstitial.show();
		} else {
			super.onBackPressed();
		}
	}

	public static void onInterstitialClosed(ImageEditActivity activity) {
		activity.interstitialShown = true;
	}

	public static void loadInterstitial(ImageEditActivity activity) {
		activity.interstitial.loadAd(new AdRequest.Builder().build());
	}

	public static MediaItemAdapter getImageAdapter(ImageEditActivity activity) {
		return activity.imageAdapter;
	}

	public static AppController getImageHolder(ImageEditActivity activity) {
		return activity.appController;
	}
}
