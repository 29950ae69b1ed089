/*
 * Click handler for the launcher's featured list that turns the tapped row's package name into a
 * store-page intent.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.LauncherActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * A click listener which is used to open a new app in the
 * market when the user clicks on the application
 */
public class FeaturedItemClickListener implements AdapterView.OnItemClickListener {
	public final LauncherActivity activity;

	/**
	 * The activity's appCatalog must exist before any click; LauncherActivity.onCreate builds it
	 * before attaching this listener.
	 */
	public FeaturedItemClickListener(final LauncherActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes featuredApps, while MarketItemClickListener reads moreApps.
		final String packageName = activity.appCatalog.featuredApps.get(position).getPackageName();
		// The store link carries this app's package name as the referrer.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName + "&&referrer=ad.kgac.slideshow.birthday")));
	}

}
