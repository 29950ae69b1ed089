/*
 * Click handler for the preview's music tab; it switches panels through PreviewActivity's static
 * accessors.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.view.View;

public class PreviewMusicTabListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewMusicTabListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the container with the second panel and hides the first, the reverse of
        // PreviewPhotosTabListener.
        PreviewActivity.getPanelContainer(this.activity).setVisibility(View.VISIBLE);
        PreviewActivity.getSecondPanel(this.activity).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden panel takes no room in the container.
        PreviewActivity.getFirstPanel(this.activity).setVisibility(View.GONE);
    }
}
