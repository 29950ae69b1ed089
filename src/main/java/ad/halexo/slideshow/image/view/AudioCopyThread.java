/*
 * Copies the selected built-in song out of the app's raw resources into the temp folder as
 * temp.mp3 on a worker thread, then checks that MediaPlayer can prepare the copy. On success the
 * copy becomes AppController's music data, and a PreviewReadyRunnable is posted to the UI thread.
 * On any exception nothing is recorded and nothing is posted. The song comes from AppController's
 * selectedSong, so it must be set before the thread starts.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.PreviewActivity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AudioCopyThread extends Thread {
    public final PreviewActivity activity;

    public AudioCopyThread(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SongItem song = PreviewActivity.getAppController(this.activity).selectedSong;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // mkdirs is needed on the first run, when temp does not exist yet; its result is not
            // checked, so a failure only shows up when the output stream opens.
            FileUtils.tempDirectory.mkdirs();
            File file = new File(FileUtils.tempDirectory, "temp.mp3");
            // A fixed file name means each run replaces the previous temp.mp3.
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
            // copy the raw song resource to a temporary file
            try (InputStream inputStream = this.activity.getResources().openRawResource(song.getResourceId());
                    FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                // The copy goes in 1 KB chunks, so a song of 3,000,000 bytes takes 2,930 writes,
                // the last one of 704 bytes.
                byte[] buffer = new byte[1024];
                int length = inputStream.read(buffer);
                // read returns -1 at end of stream; the loop also stops on a 0-byte read.
                while (length > 0) {
                    fileOutputStream.write(buffer, 0, length);
                    length = inputStream.read(buffer);
                }
            }
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare runs synchronously, so a copy MediaPlayer cannot read throws here and
            // setMusicData is skipped.
            mediaPlayer.prepare();
            MediaItem mediaItem = new MediaItem();
            mediaItem.path = file.getAbsolutePath();
            mediaPlayer.setOnPreparedListener(new PreviewAudioPreparedListener(this, mediaItem));
            mediaItem.name = "temp";
            // Music data is set only if every earlier step succeeded.
            PreviewActivity.getAppController(this.activity).setMusicData(mediaItem);
        } catch (Exception e) {
            // No music: the callback is not posted, and the preview plays on without a song.
            Log.e("AudioCopyThread", "song copy failed", e);
            return;
        } finally {
            // The player is released on both paths, including the early return in the catch.
            mediaPlayer.release();
        }
        // Reached only when the try completed, because the catch returns.
        this.activity.runOnUiThread(new PreviewReadyRunnable(this));
    }
}
