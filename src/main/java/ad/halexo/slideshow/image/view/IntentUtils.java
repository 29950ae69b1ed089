package ad.halexo.slideshow.image.view;

import android.content.Intent;
import android.view.View;

public class IntentUtils {
    /** Starts the intent from the view's context. */
    public static void launch(View view, Intent intent) {
        view.getContext().startActivity(intent);
    }
}
