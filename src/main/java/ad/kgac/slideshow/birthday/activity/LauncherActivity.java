/*
 * Start screen. It lists featured and more apps from two string-array resources, opens the store
 * page of a tapped app, starts VideoAlbumActivity from Start, and posts a flag request to the
 * server on create. The first-launch date is read from prefs into a static field that the
 * rate-prompt code reads and writes through static accessors. Back never leaves directly; it opens
 * an exit dialog whose buttons rate, cancel or exit.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The start screen: Start, the featured and more apps, the rate prompt and, on back, the exit dialog. */
public class LauncherActivity extends Activity {
	/**
	 * Static, so it outlives the activity; 0 means no date was saved in prefs.
	 */
	private static long firstLaunchDate;

	public Activity currentActivity;
	public Context context;
	public boolean flagEnabled;
	public boolean remindMeLater;
	public AppCatalog appCatalog;

	/** Another app of the store, from a string-array item "name|package". */
	public static class AppItem {
		public final String name, packageName;

		/**
		 * Each item must contain a '|': "Cards|org.sample.cards" gives the name "Cards" and the
		 * package "org.sample.cards", while an item without one throws
		 * ArrayIndexOutOfBoundsException.
		 */
		AppItem(String item) {
			name = item.split("\\|")[0];
			packageName = item.split("\\|")[1];
		}

		public String getPackageName() {
			return packageName;
		}

		@Override
		public String toString() {
			// ArrayAdapter shows toString in each row, so the lists display the name.
			return name;
		}
	}

	public static class AppCatalog {
		public final List<AppItem> featuredApps, moreApps;

		AppCatalog(Resources resources) {
			// The order follows the resource arrays, which is what the list positions index.
			featuredApps = Arrays.stream(resources.getStringArray(R.array.featured_apps)).map(AppItem::new).collect(Collectors.toList());
			moreApps = Arrays.stream(resources.getStringArray(R.array.more_apps)).map(AppItem::new).collect(Collectors.toList());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		currentActivity = this;
		context = this;
		firstLaunchDate = PrefsManager.getInstance().getLong(AppConstants.PREF_DATE_FIRST_LAUNCH, 0);
		appCatalog = new AppCatalog(getResources());
		ListView featured = findViewById(R.id.featured_apps);
		featured.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appCatalog.featuredApps));
		featured.setOnItemClickListener(new FeaturedItemClickListener(this));
		ListView more = findViewById(R.id.more_apps);
		more.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, appCatalog.moreApps));
		more.setOnItemClickListener(new MarketItemClickListener(this));
		findViewById(R.id.start).setOnClickListener(v -> startActivity(new Intent(this, VideoAlbumActivity.class)));
		// The answer goes to LauncherFlagResponseListener; failures are only logged by
		// LauncherFlagErrorListener.
		AppController.getInstance().requestQueue.add(new VersionRequest(this, Request.Method.POST, getString(R.string.server_url) + "flag",
				new LauncherFlagResponseListener(this), new LauncherFlagErrorListener(this)));
	}

	public static long getFirstLaunchDate() {
		return firstLaunchDate;
	}

	public static void setFirstLaunchDate(long date) {
		firstLaunchDate = date;
	}

	public static void showRateDialog(Context context) {
		// Rate now opens this app's store page; Later is handled by FirstLaunchClickListener.
		new AlertDialog.Builder(context).setTitle(R.string.rate_title).setMessage(R.string.rate_message)
				.setPositiveButton(R.string.rate_now, (dialog, which) -> RateHelper.rate(context))
				.setNegativeButton(R.string.later, new FirstLaunchClickListener()).show();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back always opens this dialog instead of closing
		// the screen, and each press builds a new dialog.
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_exit);
		dialog.findViewById(R.id.rate).setOnClickListener(new RateClickListener(this));
		dialog.findViewById(R.id.cancel).setOnClickListener(new DismissClickListener(this, dialog));
		dialog.findViewById(R.id.exit).setOnClickListener(new DismissFinishClickListener(this, dialog));
		dialog.show();
	}
}
