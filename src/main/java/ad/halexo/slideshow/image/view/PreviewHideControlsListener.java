package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.view.View;

public class PreviewHideControlsListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public PreviewHideControlsListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the container with the second panel and hides the first, the reverse of
        // PreviewShowControlsListener.
        PreviewActivity.getPanelContainer(this.activity).setVisibility(View.VISIBLE);
        PreviewActivity.getSecondPanel(this.activity).setVisibility(View.VISIBLE);
        PreviewActivity.getFirstPanel(this.activity).setVisibility(View.GONE);
    }
}
