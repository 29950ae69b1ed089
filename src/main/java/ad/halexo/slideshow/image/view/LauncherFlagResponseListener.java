/*
 * Handles the launcher's Volley response. It parses the body as JSON, stores its "flag" boolean
 * and the saved remind-me-later preference on LauncherActivity, then decides whether to show the
 * rate dialog. The dialog appears only when the flag is true, then either at once or, with
 * remind-me-later set, after the one-week wait.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.text.format.DateUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LauncherFlagResponseListener implements Response.Listener<String> {
    public final LauncherActivity activity;

    public LauncherFlagResponseListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean "flag" throws JSONException, which skips every later step,
            // including the dialog.
            this.activity.flagEnabled = jsonObject.getBoolean("flag");
            this.activity.remindMeLater = PrefsManager.getInstance().getBoolean(AppConstants.PREF_IS_REMIND_ME_LATER);
            // A missing first-launch time defaults to 0, so the week check passes at once. With a
            // stored time T, the dialog shows from T + 604800000 ms on.
            long time = PrefsManager.getInstance().getLong(AppConstants.PREF_DATE_FIRST_LAUNCH, 0);
            Log.e("TAG", "onCreate: " + this.activity.flagEnabled);
            if (this.activity.flagEnabled) {
                // Without remind-me-later the dialog shows immediately.
                if (this.activity.remindMeLater) {
                    // wait one week after the first launch before asking again
                    if (System.currentTimeMillis() >= time + DateUtils.WEEK_IN_MILLIS) {
                        LauncherActivity.showRateDialog(this.activity.context);
                    }
                } else {
                    LauncherActivity.showRateDialog(this.activity.context);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
