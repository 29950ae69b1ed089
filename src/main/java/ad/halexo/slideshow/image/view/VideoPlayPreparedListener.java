/*
 * Sets up the playback screen once the media is prepared. It seeks to 100 ms, sizes the seek bar
 * to the full duration, and fills the current-time and duration labels.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.VideoPlayActivity;

import android.media.MediaPlayer;

public class VideoPlayPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayActivity activity;

    public VideoPlayPreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            mp.seekTo(100);
            VideoPlayActivity.getSeekBar(this.activity).setMax(mp.getDuration());
            // updateSeekBar receives the duration as both arguments.
            this.activity.updateSeekBar(mp.getDuration(), mp.getDuration());
            VideoPlayActivity.getCurrentTimeText(this.activity).setText(FileUtils.formatDuration(mp.getCurrentPosition()));
            VideoPlayActivity.getDurationText(this.activity).setText(FileUtils.formatDuration(mp.getDuration()));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
