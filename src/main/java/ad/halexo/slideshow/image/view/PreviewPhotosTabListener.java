/*
 * Click handler for the preview's photos tab; it switches panels through PreviewActivity's static
 * accessors.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.view.View;

public class PreviewPhotosTabListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewPhotosTabListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the container with the first panel and hides the second;
        // PreviewMusicTabListener does the reverse.
        PreviewActivity.getPanelContainer(this.activity).setVisibility(View.VISIBLE);
        PreviewActivity.getFirstPanel(this.activity).setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden panel takes no room in the container.
        PreviewActivity.getSecondPanel(this.activity).setVisibility(View.GONE);
    }
}
