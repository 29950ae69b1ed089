/*
 * Thin wrapper over the app's private "app_prefs" SharedPreferences; each getInstance builds a new
 * wrapper, and writes use apply, so they are stored asynchronously.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsManager {
	/**
	 * Needs AppController.onCreate to have run, because AppController.getInstance is null before
	 * that.
	 */
	private final SharedPreferences preferences = AppController.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

	public static PrefsManager getInstance() {
		return new PrefsManager();
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public void putLong(String key, long value) {
		preferences.edit().putLong(key, value).apply();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}
}
