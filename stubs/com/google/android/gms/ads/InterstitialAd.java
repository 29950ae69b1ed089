/*
 * Stand-in for Google's ad service (not rebuilt): an interstitial loads at once, and show() opens it
 * and closes it again at once, after which it is no longer loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		listener.onAdOpened();
		loaded = false;
		// Closes at once; the real ad closes only when the user dismisses it.
		listener.onAdClosed();
	}
}
