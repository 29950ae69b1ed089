/*
 * Starts an activity through the context of the given view.
 */
package ad.halexo.slideshow.image.view;

import android.content.Intent;
import android.view.View;

public class IntentUtils {
	public static void launch(View view, Intent intent) {
		view.getContext().startActivity(intent);
	}
}
