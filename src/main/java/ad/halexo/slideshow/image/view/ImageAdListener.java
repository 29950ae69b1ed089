/*
 * Ad callbacks for the image edit screen that only log load success or failure under the tag
 * "TAG". Close, open and leave events do nothing, and the activity field is not read.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.ImageEditActivity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class ImageAdListener extends AdListener {

	public final ImageEditActivity activity;

	public ImageAdListener(final ImageEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		/* Nothing to do here */
	}

	@Override
	public void onAdFailedToLoad(int error) {
		// The error code is left out of the message.
		Log.e("TAG", "onAdFailedToLoad: fail");
	}

	@Override
	public void onAdLeftApplication() {
		/* Nothing to do here */
	}

	@Override
	public void onAdLoaded() {
		Log.e("TAG", "onAdLoaded: loaded");
	}

	@Override
	public void onAdOpened() {
		/* Nothing to do here */
	}
}
