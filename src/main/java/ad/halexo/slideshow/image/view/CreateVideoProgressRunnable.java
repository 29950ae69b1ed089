/*
 * Carries one video-progress value to the app controller's progress listener. The double is
 * narrowed to float for onVideoProgress, and nothing happens when no listener is set.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.service.CreateVideoService;

import android.util.Log;

public class CreateVideoProgressRunnable implements Runnable {
    public final double progress;
    public final CreateVideoService service;

    public CreateVideoProgressRunnable(CreateVideoService service, double progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        // The listener is looked up when the runnable runs, not when it is built.
        ProgressListener listener = this.service.appController.getProgressListener();
        if (listener != null) {
            Log.e("timeToatal", "progress __" + this.progress);
            listener.onVideoProgress((float) this.progress);
        }
    }
}
