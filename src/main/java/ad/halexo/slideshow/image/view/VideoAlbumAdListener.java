/*
 * Ad listener for VideoAlbumActivity whose work happens only when an ad closes. It either starts
 * LauncherActivity in a fresh task and finishes, or just finishes the album screen. In both cases
 * it then tells the activity the ad was dismissed.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;
import ad.kgac.slideshow.birthday.activity.VideoAlbumActivity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

public class VideoAlbumAdListener extends AdListener {
    public final VideoAlbumActivity activity;

    public VideoAlbumAdListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (VideoAlbumActivity.shouldOpenLauncher(this.activity)) {
            Intent intent = new Intent(this.activity.getApplicationContext(), LauncherActivity.class);
            // The existing task is cleared before LauncherActivity starts.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            IntentUtils.launch(VideoAlbumActivity.getAnchorView(this.activity), intent);
            this.activity.finish();
        } else {
            this.activity.finish();
        }
        // finish() only requests the close, so the activity can still be used during this call.
        VideoAlbumActivity.onAdDismissed(this.activity);
    }
}
