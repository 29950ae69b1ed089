/*
 * Forwards the referrer extra as a POST to the server's track endpoint through AppController's
 * Volley queue; the answer and any error go to TrackerSetter and TrackerErrorListener.
 */
package ad.kgac.slideshow.birthday;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;

/** On the store's INSTALL_REFERRER broadcast, tells the server which package brought this install. */
public class Tracker extends BroadcastReceiver {
	/** The server's answer, once it came. */
	public String response;

	@Override
	public void onReceive(Context context, Intent intent) {
		// getStringExtra gives null when the broadcast has no referrer, and that null goes into
		// the request.
		AppController.getInstance().requestQueue.add(new PackageRequest(this, Request.Method.POST, context.getString(R.string.server_url) + "track", new TrackerSetter(this),
				new TrackerErrorListener(this), intent.getStringExtra("referrer")));
	}
}
