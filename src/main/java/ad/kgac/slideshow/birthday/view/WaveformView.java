/*
 * Renders a sound's per-frame gains as vertical lines, one pixel column per frame, colors the
 * frames inside the selection and overlays a play-position line. The conversion helpers map
 * between pixels and time at SoundFile.FRAMES_PER_SECOND columns a second.
 */
package ad.kgac.slideshow.birthday.view;

import ad.halexo.slideshow.image.view.SoundFile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a sound's frame gains, one pixel a frame, with the selection and the play position. */
public class WaveformView extends View {
	private final Paint paint = new Paint();
	private SoundFile soundFile;
	/**
	 * playbackPos -1 means no play line; the selection is half-open, with start included and end
	 * excluded.
	 */
	private int selectionStart, selectionEnd, playbackPos = -1;

	public WaveformView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSoundFile(SoundFile soundFile) {
		this.soundFile = soundFile;
		invalidate();
	}

	public int maxPos() {
		// Needs a sound file to be set first.
		return soundFile.getNumFrames();
	}

	public void setParameters(int start, int end, int playback) {
		selectionStart = start;
		selectionEnd = end;
		playbackPos = playback;
		invalidate();
	}

	public int secondsToPixels(double seconds) {
		// Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input.
		return (int) (seconds * SoundFile.FRAMES_PER_SECOND + 0.5);
	}

	public double pixelsToSeconds(int pixels) {
		return pixels / (double) SoundFile.FRAMES_PER_SECOND;
	}

	public int millisecsToPixels(int msecs) {
		return (int) (msecs * SoundFile.FRAMES_PER_SECOND / 1000.0 + 0.5);
	}

	public int pixelsToMillisecs(int pixels) {
		return (int) (pixels * 1000.0 / SoundFile.FRAMES_PER_SECOND + 0.5);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (soundFile == null) {
			return;
		}
		int middle = getHeight() / 2;
		int[] gains = soundFile.getFrameGains();
		for (int i = 0; i < gains.length; i++) {
			paint.setColor(i >= selectionStart && i < selectionEnd ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
			// Scaled so a gain of 32768 reaches the top edge: with middle 100, a gain of 16384
			// gives 50 and a line from 50 to 151.
			int height = gains[i] * middle / 32768;
			canvas.drawLine(i, middle - height, i, middle + height + 1, paint);
		}
		if (playbackPos >= 0) {
			paint.setColor(Color.BLACK);
			canvas.drawLine(playbackPos, 0, playbackPos, getHeight(), paint);
		}
	}
}
