/*
 * When the ad closes, returns from playback to VideoAlbumActivity, marking the return with an
 * extra, then finishes the play screen through VideoPlayActivity.finishScreen.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoAlbumActivity;
import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

public class VideoPlayAdListener extends AdListener {
    public final VideoPlayActivity activity;

    public VideoPlayAdListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(this.activity.getApplicationContext(), VideoAlbumActivity.class);
        // Clears the activities above an existing VideoAlbumActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This listener always sets the "EXTRA_FROM_VIDEO" extra to true, so the receiving screen
        // reads that key to know the launch came from here.
        intent.putExtra("EXTRA_FROM_VIDEO", true);
        IntentUtils.launch(VideoPlayActivity.getAnchorView(this.activity), intent);
        VideoPlayActivity.finishScreen(this.activity);
    }
}
