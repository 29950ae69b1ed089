package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.Tracker;

/**
 * Error callback paired with a tracker; errors are ignored and the tracker is left unchanged.
 */
public class TrackerErrorListener implements RequestCallbacks.ErrorListener {
	
	public final Tracker tracker;
	
	public TrackerErrorListener(final Tracker tracker) {
		super();
		
		this.tracker = tracker;
	}

	@Override
	public void onError(final RequestError error) {
		/* Nothing to do here */
	}

}
