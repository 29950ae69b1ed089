/*
 * One-call helper that sends the user to this app's own store page.
 */
package ad.halexo.slideshow.image.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {
	/** Opens this app's store page. */
	public static void rate(Context context) {
		// With no app that handles market: links, startActivity throws ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
