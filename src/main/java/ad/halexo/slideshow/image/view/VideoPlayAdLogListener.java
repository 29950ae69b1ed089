/*
 * Ad listener for VideoPlayActivity that logs when an ad loads or fails to load and ignores every
 * other ad event. Unlike VideoPlayAdListener, it never navigates or finishes the screen.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class VideoPlayAdLogListener extends AdListener {
    public final VideoPlayActivity activity;

    public VideoPlayAdLogListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
