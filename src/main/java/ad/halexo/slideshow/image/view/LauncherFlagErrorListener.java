package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.util.Log;

public class LauncherFlagErrorListener implements RequestCallbacks.ErrorCallback {
    public final LauncherActivity activity;

    public LauncherFlagErrorListener(LauncherActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are only logged; the held activity is not touched here.
     */
    @Override
    public void onError(RequestError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
