/*
 * Runs ffmpeg on the worker thread to turn the numbered frame JPEGs into an MP4, showing each
 * frame for SECONDS_PER_PHOTO seconds with the chosen music looped underneath when there is one.
 * The output length is fixed at image count times SECONDS_PER_PHOTO. onLine reads ffmpeg's
 * progress lines against that total and posts a percentage. On success the file path is posted;
 * both results go through the main handler.
 */
package ad.kgac.slideshow.birthday.service;

import ad.halexo.slideshow.image.view.*;

import android.util.Log;

import ffmpeg.FFmpeg;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Encodes the frames, each shown for two seconds, with the music into an .mp4 in the videos folder. */
public class CreateVideoService extends WorkerService implements FFmpeg.LineListener {
	public static final int SECONDS_PER_PHOTO = 2;
	/**
	 * Matches hours, minutes and seconds with an optional fraction, as in time=00:01:05.50.
	 */
	private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(\\.\\d+)?)");

	private double totalSeconds;

	@Override
	public void run() {
		totalSeconds = appController.getSelectedImages().size() * SECONDS_PER_PHOTO;
		FileUtils.videoDirectory.mkdirs();
		File video = new File(FileUtils.videoDirectory, "video_" + System.currentTimeMillis() + ".mp4");
		// An input frame rate of 1/2 makes each image last 2 seconds; the img%03d pattern matches
		// the names ImageCreatorService.frameFile writes.
		List<String> args = new ArrayList<>(Arrays.asList("-y", "-framerate", "1/" + SECONDS_PER_PHOTO, "-i",
				new File(ImageCreatorService.frameFile(0).getParentFile(), "img%03d.jpg").getPath()));
		MediaItem music = appController.getMusicData();
		if (music != null) {
			// -stream_loop -1 repeats the audio without end, and the -t limit below cuts it to the
			// slideshow's length.
			args.addAll(Arrays.asList("-stream_loop", "-1", "-i", music.path));
		}
		// For example, 5 photos give -t 10.0; the output runs at 25 fps in yuv420p.
		args.addAll(Arrays.asList("-t", String.valueOf(totalSeconds), "-r", "25", "-pix_fmt", "yuv420p", video.getPath()));
		if (FFmpeg.execute(args, this)) {
			handler.post(new CreateVideoCompletionRunnable(this, video.getPath()));
		} else {
			Log.e("CreateVideoService", "ffmpeg failed for " + video);
		}
		// The service stops itself whether encoding succeeded or failed.
		stopSelf();
	}

	/** ffmpeg's "time=" lines tell how far the encoding is. */
	@Override
	public void onLine(String line) {
		Matcher time = TIME.matcher(line);
		if (time.find()) {
			// For example, time=00:01:05.50 gives 65.5 seconds; against an 80-second total that
			// posts 81.875, and the value is capped at 100.
			double seconds = Integer.parseInt(time.group(1)) * 3600 + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3));
			handler.post(new CreateVideoProgressRunnable(this, Math.min(100, 100 * seconds / totalSeconds)));
		}
	}
}
