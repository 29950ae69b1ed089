/*
 * A dialog button handler that finishes the song edit activity whichever button was pressed; it
 * ignores the dialog and the button index.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.content.DialogInterface;

/** Finishes the activity on click */
public class FinishClickListener implements DialogInterface.OnClickListener {
	
	public final SongEditActivity activity;
	
	public FinishClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
