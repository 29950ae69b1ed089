package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the start and end text fields and moves the selection to the typed time
 */
public class TimeTextWatcher implements TextWatcher {
	public final SongEditActivity activity;

	public TimeTextWatcher(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		/* Check if the start or end field has been changed */
		if (SongEditActivity.getStartText(activity).hasFocus()) {
			try {
				// The field holds seconds, so "2.5" is passed as 2.5 to secondsToPixels. Text that
				// fails to parse leaves the selection as it was.
				SongEditActivity.setStartPos(activity, SongEditActivity.getWaveformView(activity).secondsToPixels(Double.parseDouble(SongEditActivity.getStartText(activity).getText().toString())));
				SongEditActivity.updateDisplay(activity);
			} catch (NumberFormatException error) {
				/* Ignore text that is not a number */
			}
		}
		// Only a focused field drives an update, so text set by the refresh timer on unfocused
		// fields is ignored.
		if (SongEditActivity.getEndText(activity).hasFocus()) {
			try {
				SongEditActivity.setEndPos(activity, SongEditActivity.getWaveformView(activity).secondsToPixels(Double.parseDouble(SongEditActivity.getEndText(activity).getText().toString())));
				SongEditActivity.updateDisplay(activity);
			} catch (NumberFormatException error) {
				/* Ignore text that is not a number */
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		/* Nothing to do here */
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		/* Nothing to do here */
	}

}
