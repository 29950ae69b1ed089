/*
 * A repeating timer step for the song editor: copies the start and end positions into their text
 * fields, then reposts the activity's timer runnable 100 ms later.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

public class RefreshTextRunnable implements Runnable {
	
	public final SongEditActivity activity;
	
	public RefreshTextRunnable(final SongEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		/* Update the start and end text fields */
		if ((SongEditActivity.getStartPos(activity) != SongEditActivity.getLastDisplayedStartPos(activity)) && (!SongEditActivity.getStartText(activity).hasFocus())) {
			// A field is rewritten only when its position changed since it was last shown and the
			// user is not typing in it, so text being edited is not overwritten.
			SongEditActivity.getStartText(activity).setText(SongEditActivity.formatTime(activity, SongEditActivity.getStartPos(activity)));
			// Recording the shown value stops the same position from being formatted again every
			// 100 ms.
			SongEditActivity.setLastDisplayedStartPos(activity, SongEditActivity.getStartPos(activity));
		}
		if ((SongEditActivity.getEndPos(activity) != SongEditActivity.getLastDisplayedEndPos(activity)) && (!SongEditActivity.getEndText(activity).hasFocus())) {
			SongEditActivity.getEndText(activity).setText(SongEditActivity.formatTime(activity, SongEditActivity.getEndPos(activity)));
			SongEditActivity.setLastDisplayedEndPos(activity, SongEditActivity.getEndPos(activity));
		}
		/* Run the timer again in 100 ms */
		SongEditActivity.getHandler(activity).postDelayed(SongEditActivity.getTimerRunnable(activity), 100);
	}

}
