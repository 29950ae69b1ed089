/*
 * Click handler on VideoPlayActivity that runs a 500 ms alpha animation from 0 to 1 on the
 * controls layout; a VideoPlayAnimationListener built with this holder receives the animation's
 * events.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/** A tap on the video fades the player's controls in. */
public class VideoPlayHolder implements View.OnClickListener {
	public final VideoPlayActivity activity;

	public VideoPlayHolder(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Animation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(500);
		fadeIn.setAnimationListener(new VideoPlayAnimationListener(this));
		VideoPlayActivity.getControlsLayout(activity).startAnimation(fadeIn);
	}
}
