package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

public class PreviewReadyRunnable implements Runnable {
    public final AudioCopyThread thread;

    public PreviewReadyRunnable(AudioCopyThread thread) {
        this.thread = thread;
    }

    /**
     * Posted through runOnUiThread by AudioCopyThread; onMusicReady runs before the player
     * resumes.
     */
    @Override
    public void run() {
        PreviewActivity.onMusicReady(this.thread.activity);
        PreviewActivity.getPreviewPlayer(this.thread.activity).resume();
    }
}
