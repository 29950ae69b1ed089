/*
 * Builds the photo selection. It finds every folder under Pictures and DCIM that holds JPEG or PNG
 * files, shows a chosen album's photos, and keeps AppController's selected list in step with taps.
 * Three adapters share lists: the album list is local, the photo adapter is backed by albumImages,
 * and the selected adapter is backed by AppController's list itself. Each add or remove records
 * the earliest changed position and sets the static order flag. Next checks the selection before
 * going on.
 */
package ad.kgac.slideshow.birthday.activity;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Albums of the device's photos; tapped photos join the selection, tapped selected ones leave it. */
public class ImageSelectionActivity extends Activity {
	private AppController appController;
	private TextView countView;
	private MediaItemAdapter imageAdapter, selectedAdapter;
	private final List<MediaItem> albumImages = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_selection);
		appController = AppController.getInstance();
		countView = findViewById(R.id.count);
		countView.setText(String.valueOf(appController.getSelectedImages().size()));
		List<MediaItem> albums = new ArrayList<>();
		// Pictures is searched before DCIM, so its albums come first in the list.
		findAlbums(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albums);
		findAlbums(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), albums);
		SelectionDoneListener albumShown = new SelectionDoneListener(this);
		((RecyclerView) findViewById(R.id.albums)).setAdapter(new MediaItemAdapter(albums, (view, album) -> {
			// albumImages is cleared and refilled, not replaced, because imageAdapter holds this
			// same list object.
			albumImages.clear();
			albumImages.addAll(photosIn(new File(album.path)));
			albumShown.onItem(view, album);
		}));
		SelectionCountListener added = new SelectionCountListener(this);
		imageAdapter = new MediaItemAdapter(albumImages, (view, photo) -> {
			// Each tap appends the photo again, so the same photo can be selected more than once.
			appController.getSelectedImages().add(photo);
			// size - 1 is the index the new photo just took: with 3 already selected, the new one
			// is at 3.
			onSelectionChanged(appController.getSelectedImages().size() - 1);
			added.onItem(view, photo);
		});
		((RecyclerView) findViewById(R.id.photos)).setAdapter(imageAdapter);
		SelectionRefreshListener removed = new SelectionRefreshListener(this);
		selectedAdapter = new MediaItemAdapter(appController.getSelectedImages(), (view, photo) -> {
			// indexOf must run before remove, since afterwards the photo is gone and the index
			// would be -1; with duplicates both calls find the first occurrence, because MediaItem
			// keeps Object's identity equals.
			onSelectionChanged(appController.getSelectedImages().indexOf(photo));
			appController.getSelectedImages().remove(photo);
			selectedAdapter.notifyDataSetChanged();
			removed.onItem(view, photo);
		});
		((RecyclerView) findViewById(R.id.selected)).setAdapter(selectedAdapter);
		findViewById(R.id.next).setOnClickListener(new SelectionClickListener(this));
		AdView banner = findViewById(R.id.banner);
		banner.setAdListener(new SelectionAdListener(this));
		banner.loadAd(new AdRequest.Builder().build());
	}

	/** The frames from this position on are out of date. */
	private void onSelectionChanged(int position) {
		// Keeps the smallest changed index: starting from 7, changes at 5 and then 2 leave 2.
		appController.minMovedPosition = Math.min(appController.minMovedPosition, position);
		AppController.isImageOrderChanged = true;
	}

	/** Adds dir, and each folder below it, that holds photos. */
	private static void findAlbums(File dir, List<MediaItem> albums) {
		// listFiles gives null for a path that is missing or not a folder, which ends that branch
		// before its own photos are checked.
		File[] files = dir.listFiles(File::isDirectory);
		if (files == null) {
			return;
		}
		// A folder is added before its subfolders, and the subfolders are visited depth first in
		// sorted order.
		if (!photosIn(dir).isEmpty()) {
			albums.add(new MediaItem(dir.getPath(), dir.getName()));
		}
		Arrays.sort(files);
		for (File file : files) {
			findAlbums(file, albums);
		}
	}

	private static List<MediaItem> photosIn(File dir) {
		// Names are lower-cased before matching, so "IMG_1.JPG", "a.jpeg" and "b.png" match but
		// "c.gif" does not.
		return FileUtils.listMedia(dir, ".*\\.(jpe?g|png)");
	}

	/** Next: back to the preview in edit mode, else on to a new preview; never with no photo. */
	public static void onSelectionClick(ImageSelectionActivity activity) {
		if (activity.appController.getSelectedImages().isEmpty()) {
			Toast.makeText(activity, R.string.no_photo_selected, Toast.LENGTH_SHORT).show();
		} else if (AppController.isEditMode) {
			activity.finish();
		} else {
			activity.startActivity(new Intent(activity, PreviewActivity.class));
		}
	}

	public static TextView getCountView(ImageSelectionActivity activity) {
		return activity.countView;
	}

	public static AppController getAppState(ImageSelectionActivity activity) {
		return activity.appController;
	}

	public static MediaItemAdapter getImageAdapter(ImageSelectionActivity activity) {
		return activity.imageAdapter;
	}

	public static MediaItemAdapter getSelectedAdapter(ImageSelectionActivity activity) {
		return activity.selectedAdapter;
	}
}
