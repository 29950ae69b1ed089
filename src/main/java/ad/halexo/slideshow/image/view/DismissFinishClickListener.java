/*
 * A view click handler that dismisses its dialog and then finishes the launcher's currentActivity
 * rather than the launcher reference itself.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.app.Dialog;
import android.view.View;

/** Dismiss a dialog and finish the activity on click */
public class DismissFinishClickListener implements View.OnClickListener {
	
	public final LauncherActivity activity;
	public final Dialog dialog;
	
	public DismissFinishClickListener(final LauncherActivity activity, final Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		// Finishes whichever activity currentActivity refers to at click time.
		activity.currentActivity.finish();
	}
}
