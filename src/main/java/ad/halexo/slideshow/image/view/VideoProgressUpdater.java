/*
 * Repeating tick for video playback. Every 100 ms while playback is not paused, it copies the
 * video view's position into the activity, adds to the elapsed time, refreshes both time labels
 * and moves the seek bar.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

public class VideoProgressUpdater implements Runnable {
    public final VideoPlayActivity activity;

    public VideoProgressUpdater(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Once paused, the runnable does not post itself again, so the ticks stop until something
        // posts it again.
        if (!VideoPlayActivity.isPaused(this.activity)) {
            VideoPlayActivity.setCurrentPosition(this.activity, VideoPlayActivity.getVideoView(this.activity).getCurrentPosition());
            // Elapsed time grows by a fixed 100 per tick, not by measured time: ten ticks add 1000
            // whatever the real delay was.
            VideoPlayActivity.setElapsedTime(this.activity, VideoPlayActivity.getElapsedTime(this.activity) + 100);
            VideoPlayActivity.getCurrentTimeText(this.activity).setText(FileUtils.formatDuration(VideoPlayActivity.getVideoView(this.activity).getCurrentPosition()));
            VideoPlayActivity.getDurationText(this.activity).setText(FileUtils.formatDuration(VideoPlayActivity.getVideoView(this.activity).getDuration()));
            VideoPlayActivity.getSeekBar(this.activity).setProgress(VideoPlayActivity.getCurrentPosition(this.activity));
            VideoPlayActivity.getProgressHandler(this.activity).postDelayed(this, 100);
        }
    }
}
