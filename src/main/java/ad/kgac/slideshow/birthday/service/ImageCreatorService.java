/*
 * Draws each selected photo, scaled to fit and centred on a black 480-pixel square, into a
 * numbered JPEG in the temp frames folder that CreateVideoService reads. Work starts at
 * AppController.minMovedPosition and reports percent done through the main handler after each
 * frame. It then deletes the frame just past the list and stores the list size as the new
 * minMovedPosition, so the next run starts from the end of the list unless that value is lowered.
 */
package ad.kgac.slideshow.birthday.service;

import ad.halexo.slideshow.image.view.FileUtils;
import ad.halexo.slideshow.image.view.ImageCreatorProgressRunnable;
import ad.halexo.slideshow.image.view.MediaItem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Makes one square JPEG frame per selected photo, from the first out-of-date one on. */
public class ImageCreatorService extends WorkerService {
	public static final int FRAME_SIZE = 480;

	public static File frameFile(int position) {
		// Three-digit names such as img000.jpg match the img%03d input pattern CreateVideoService
		// passes to ffmpeg.
		return new File(new File(FileUtils.tempDirectory, "frames"), String.format(Locale.US, "img%03d.jpg", position));
	}

	@Override
	public void run() {
		// Copying the list means changes made to the selection during the run do not affect this
		// loop.
		List<MediaItem> images = new ArrayList<>(appController.getSelectedImages());
		frameFile(0).getParentFile().mkdirs();
		for (int i = appController.minMovedPosition; i < images.size(); i++) {
			Bitmap photo = BitmapFactory.decodeFile(images.get(i).path);
			Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(frame);
			canvas.drawColor(Color.BLACK);
			// A photo that cannot be decoded still yields a black frame, so the numbering has no
			// gap.
			if (photo != null) {
				// For example, a 1200x800 photo gets scale min(0.4, 0.6) = 0.4, so it is drawn at
				// 480x320 with 80 pixels of black above and below.
				float scale = Math.min(FRAME_SIZE / (float) photo.getWidth(), FRAME_SIZE / (float) photo.getHeight());
				float width = photo.getWidth() * scale, height = photo.getHeight() * scale;
				canvas.drawBitmap(photo, null, new RectF((FRAME_SIZE - width) / 2, (FRAME_SIZE - height) / 2, (FRAME_SIZE + width) / 2, (FRAME_SIZE + height) / 2), null);
			}
			try (FileOutputStream out = new FileOutputStream(frameFile(i))) {
				frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			} catch (IOException e) {
				Log.e("ImageCreatorService", "frame " + i, e);
			}
			// The percentage counts the whole list, not just the rebuilt part; for example, with
			// 10 images, i = 4 posts 50.
			handler.post(new ImageCreatorProgressRunnable(this, 100f * (i + 1) / images.size()));
		}
		// The video ends at the first missing frame, so frames of removed photos are left out.
		FileUtils.deleteFile(frameFile(images.size()));
		// The list size is stored as the new minMovedPosition.
		appController.minMovedPosition = images.size();
		stopSelf();
	}
}
