/*
 * Starts a new image selection from the video album. It turns off AppController's static edit-mode
 * flag, clears the stored music data, then launches ImageSelectionActivity from the clicked view.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.ImageSelectionActivity;
import ad.kgac.slideshow.birthday.activity.VideoAlbumActivity;

import android.content.Intent;
import android.view.View;

public class VideoAlbumImageSelectionListener implements View.OnClickListener {
    public final VideoAlbumActivity activity;

    public VideoAlbumImageSelectionListener(VideoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both resets happen before the launch, so the next screen reads the cleared shared state.
        AppController.isEditMode = false;
        AppController.getInstance().setMusicData(null);
        IntentUtils.launch(v, new Intent(this.activity, ImageSelectionActivity.class));
    }
}
