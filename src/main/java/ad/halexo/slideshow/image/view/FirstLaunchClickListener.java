package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.content.DialogInterface;

/**
 * Upon closing the dialog,check if date_first_launch has already been set.  If yes, do nothing. If no,
 * set it to the current time and set "remind me later" to true.
 */
public final class FirstLaunchClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A stored date of 0 means no first launch has been recorded, so later clicks keep the
		// first value.
		if (LauncherActivity.getFirstLaunchDate() == 0) {
			/* Store the date of the first launch as a long */
			LauncherActivity.setFirstLaunchDate(System.currentTimeMillis());
			PrefsManager.getInstance().putLong(AppConstants.PREF_DATE_FIRST_LAUNCH, LauncherActivity.getFirstLaunchDate());
			/* Set "remind_me_later" to true if this is the first time
			 * the app has been run.
			 */
			PrefsManager.getInstance().putBoolean(AppConstants.PREF_IS_REMIND_ME_LATER, true);
		}
		// The dialog is dismissed whichever button was pressed.
		dialog.dismiss();
	}

}
