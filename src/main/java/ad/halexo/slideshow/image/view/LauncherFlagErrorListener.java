/*
 * Receives Volley failures of the POST to the server's flag endpoint that
 * LauncherActivity.onCreate makes.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LauncherFlagErrorListener implements Response.ErrorListener {
    public final LauncherActivity activity;

    public LauncherFlagErrorListener(LauncherActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are only logged; the held activity is not touched here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // getMessage can be null, which prints as "==>null".
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
