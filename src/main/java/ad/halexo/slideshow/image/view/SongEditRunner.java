/*
 * Calls SongEditActivity.runScheduledUpdate on its activity, so that update can be posted or
 * scheduled as a Runnable.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

public class SongEditRunner implements Runnable {
    public final SongEditActivity activity;

    public SongEditRunner(SongEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SongEditActivity.runScheduledUpdate(this.activity);
    }
}
