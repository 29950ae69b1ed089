/*
 * Runs the service's work off the main thread: each start command spawns a new thread that calls
 * run, the main-looper handler lets that work post back to the UI, and onCreate sets the
 * controller before any start arrives.
 */
package ad.kgac.slideshow.birthday.service;

import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/** A started service that does its work (run) on a thread of its own and posts results to the main thread. */
public abstract class WorkerService extends Service implements Runnable {
	public AppController appController;
	protected final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate() {
		super.onCreate();
		appController = AppController.getInstance();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start spawns another thread, so overlapping starts run run() concurrently.
		new Thread(this).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
