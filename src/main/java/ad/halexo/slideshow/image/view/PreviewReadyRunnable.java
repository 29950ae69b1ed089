package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

public class PreviewReadyRunnable implements Runnable {
    public final AudioDownloadThread thread;

    public PreviewReadyRunnable(AudioDownloadThread thread) {
        this.thread = thread;
    }

    /**
     * Posted through runOnUiThread by AudioDownloadThread; onMusicReady runs before the player
     * resumes.
     */
    @Override
    public void run() {
        PreviewActivity.onMusicReady(this.thread.activity);
        PreviewActivity.getPreviewPlayer(this.thread.activity).resume();
    }
}
