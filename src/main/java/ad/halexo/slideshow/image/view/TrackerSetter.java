/*
 * A Volley success listener that stores each response body on its tracker, replacing whatever the
 * previous response left there.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.Tracker;

import com.android.volley.Response;

public class TrackerSetter implements Response.Listener<String> {
	
	public final Tracker tracker;
	
	public TrackerSetter(final Tracker tracker) {
		super();
		
		this.tracker = tracker;
	}

	@Override
	public void onResponse(final String response) {
		/* Keep the response on the tracker */
    	tracker.response = response;
	}

}
