/*
 * A Volley string request that posts the package name of the launcher's current activity and the
 * build's version code as form-encoded fields to the URL it is given.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts this app's package name and version code.
 */
public class VersionRequest extends StringRequest {
	public final LauncherActivity activity;

	public VersionRequest(final LauncherActivity activity, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		this.activity = activity;
	}

	@Override
	public Map<String, String> getParams()  
	{  
		final Map<String, String> params = new HashMap<String, String>();
		// Read from currentActivity when Volley builds the body, not when the request is created.
		params.put("package_name", activity.currentActivity.getPackageName());
		// The build's version code, not a value read from the package.
		params.put("version_code", String.valueOf(BuildConfig.VERSION_CODE));
		return params;  
	}

	@Override
	public String getBodyContentType() {  
		return "application/x-www-form-urlencoded; charset=UTF-8";  
	}

}
