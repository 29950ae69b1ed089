/*
 * A view click handler that hands every click to the song edit activity's reset, ignoring which
 * view was clicked.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
	
	public final SongEditActivity activity;
	
	public ResetClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SongEditActivity.reset(activity);
	}

}
