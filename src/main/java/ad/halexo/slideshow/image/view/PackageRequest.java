/*
 * A Volley string request that sends the given package name and this app's package name as
 * form-encoded body fields to the URL it is built with. The tracker field is kept but not read
 * here.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.Tracker;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class PackageRequest extends StringRequest {
	
	public final Tracker tracker;
	public final String packageName;

	public PackageRequest(final Tracker tracker, final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener, final String packageName) {
		super(method, url, listener, errorListener);
		this.tracker = tracker;
		this.packageName = packageName;
	}
	
	@Override  
    public Map<String, String> getParams()  
    {  
        // Volley encodes this map as the request body, matching the content type below.
        Map<String, String>  params = new HashMap<String, String>();
        params.put("from_package_name", packageName);
        params.put("to_package_name", AppConstants.PACKAGE_NAME);
        return params;  
    }  
	
	@Override
    public String getBodyContentType() {  
        return "application/x-www-form-urlencoded; charset=UTF-8";  
    } 

	
}
