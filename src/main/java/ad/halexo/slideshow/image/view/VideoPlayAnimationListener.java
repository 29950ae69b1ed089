/*
 * Shows the VideoPlayActivity's controls layout as soon as the animation starts, so the controls
 * stay visible while it runs. End and repeat events do nothing, and the activity is reached
 * through the holder.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

import android.view.View;
import android.view.animation.Animation;

public class VideoPlayAnimationListener implements Animation.AnimationListener {
    public final VideoPlayHolder owner;

    public VideoPlayAnimationListener(VideoPlayHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        VideoPlayActivity.getControlsLayout(this.owner.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
