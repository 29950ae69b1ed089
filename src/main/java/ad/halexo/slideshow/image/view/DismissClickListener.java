/*
 * A view click handler that dismisses the dialog passed to its constructor; onClick never reads
 * the stored launcher activity.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.app.Dialog;
import android.view.View;

/** Dismisses a dialog on click */
public class DismissClickListener implements View.OnClickListener {
	
	public final LauncherActivity activity;
	public final Dialog dialog;
	
	public DismissClickListener(final LauncherActivity activity, final Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
