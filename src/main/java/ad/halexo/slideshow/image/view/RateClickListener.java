package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.view.View;

/** Listens for a click, then hands over to the rating helper */
public class RateClickListener implements View.OnClickListener {
	public final LauncherActivity activity;

	public RateClickListener(final LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Passes the current activity rather than the launcher reference itself.
		RateHelper.rate(activity.currentActivity);
	}
}
