/*
 * Ad callbacks for the image edit screen: when an interstitial closes, it notifies the activity,
 * runs its back navigation, then requests the next interstitial.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageEditActivity;

import com.google.android.gms.ads.AdListener;

public class ImageAdClosedListener extends AdListener {
	
	public final ImageEditActivity activity;

	public ImageAdClosedListener(final ImageEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		ImageEditActivity.onInterstitialClosed(activity);
		activity.onBackPressed();
		ImageEditActivity.loadInterstitial(activity);
	}
	
	@Override
	public void onAdLoaded() {
		/* Nothing to do here */
	}
}
