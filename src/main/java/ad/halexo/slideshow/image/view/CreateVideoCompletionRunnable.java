/*
 * Reports a finished video to the app controller's current progress listener. It is built from a
 * CreateVideoService and the output path.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.service.CreateVideoService;

public class CreateVideoCompletionRunnable implements Runnable {
    public final String path;
    public final CreateVideoService service;

    public CreateVideoCompletionRunnable(CreateVideoService service, String path) {
        this.service = service;
        this.path = path;
    }

    @Override
    public void run() {
        ProgressListener listener = this.service.appController.getProgressListener();
        if (listener != null) {
            // Progress is set to 100 before onVideoCreated, so the listener sees completion first.
            listener.onVideoProgress(100.0f);
            listener.onVideoCreated(this.path);
        }
    }
}
