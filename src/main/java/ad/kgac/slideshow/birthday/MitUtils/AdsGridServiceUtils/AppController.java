/*
 * Application subclass holding the app-wide state that every screen reaches through getInstance:
 * the built-in songs and the chosen one, the selected photos, the music data and the single
 * progress listener. onCreate must run before any of it is read. onCreate also points FileUtils at
 * the temp and movie folders and starts the Volley queue. The photo list is one shared, mutable
 * list that the selection and edit screens change in place.
 */
package ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils;

import ad.halexo.slideshow.image.view.*;
import ad.kgac.slideshow.birthday.R;

import android.app.Application;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.*;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app: the slideshow being made (photos, song, music) and who is told of the services' progress. */
public class AppController extends Application {
	/**
	 * Static flags shared across screens; ImageSelectionActivity sets isImageOrderChanged whenever
	 * the selection changes.
	 */
	public static boolean isImageOrderChanged;
	public static boolean isEditMode;
	private static AppController instance;

	public List<SongItem> songs;
	public SongItem selectedSong;
	/** The lowest position whose frame is out of date. */
	public int minMovedPosition;
	private MediaItem musicData;
	private ProgressListener progressListener;
	private final List<MediaItem> selectedImages = new ArrayList<>();
	/** Volley's queue for the server's requests: HttpURLConnection, nothing cached. */
	public RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		songs = Arrays.asList(new SongItem(getString(R.string.song_birthday), R.raw.birthday_tune),
				new SongItem(getString(R.string.song_party), R.raw.party_chimes));
		// The first built-in song is the default, so a song is chosen before the user picks one.
		selectedSong = songs.get(0);
		FileUtils.tempDirectory = new File(getExternalFilesDir(null), "temp");
		FileUtils.videoDirectory = getExternalFilesDir(Environment.DIRECTORY_MOVIES);
		requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
		// start launches Volley's dispatcher threads; requests added later by LauncherActivity and
		// Tracker run on them.
		requestQueue.start();
	}

	public static AppController getInstance() {
		return instance;
	}

	public MediaItem getMusicData() {
		return musicData;
	}

	public void setMusicData(MediaItem musicData) {
		this.musicData = musicData;
	}

	public List<MediaItem> getSelectedImages() {
		return selectedImages;
	}

	public ProgressListener getProgressListener() {
		return progressListener;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}
}
