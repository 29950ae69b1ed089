/*
 * A Volley error listener that drops every failed response without logging it or changing the
 * tracker it holds.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.Tracker;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class TrackerErrorListener implements Response.ErrorListener {
	
	public final Tracker tracker;
	
	public TrackerErrorListener(final Tracker tracker) {
		super();
		
		this.tracker = tracker;
	}

	@Override
	public void onErrorResponse(final VolleyError error) {
		/* Nothing to do here */
	}

}
