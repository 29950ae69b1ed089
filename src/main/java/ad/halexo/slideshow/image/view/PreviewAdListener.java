/*
 * Ad listener for PreviewActivity that only logs load success and failure. The opened,
 * left-application and closed events are empty, so ads never change the preview flow.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class PreviewAdListener extends AdListener {
    public final PreviewActivity activity;

    public PreviewAdListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the fact of failure is logged; errorCode is not included.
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
