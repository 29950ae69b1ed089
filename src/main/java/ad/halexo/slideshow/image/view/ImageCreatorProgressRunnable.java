/*
 * Passes one image-creation progress value to the app controller's progress listener, and skips it
 * when no listener is set. The listener is looked up at run time, not at construction.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.service.ImageCreatorService;

public class ImageCreatorProgressRunnable implements Runnable {
    public final float progress;
    public final ImageCreatorService service;

    public ImageCreatorProgressRunnable(ImageCreatorService service, float progress) {
        this.service = service;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressListener listener = this.service.appController.getProgressListener();
        if (listener != null) {
            listener.onImageProgress(this.progress);
        }
    }
}
