/*
 * Draws a progress ring and, once 100 is reached, a finishing sequence: setProgress animates the
 * arc to each new value and, for 100 or more, chains that move with three more 0-to-1 animators
 * whose listeners receive this view. The private state is changed through static setters that do
 * not redraw, and onDraw composes ring, arc, filled wedge and check mark from it.
 */
package ad.kgac.slideshow.birthday.view;

import ad.halexo.slideshow.image.view.*;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress. The progress animates to each new value; at 100 the ring fills (arc), a check
 * mark grows (mark) and the circle flashes (flag).
 */
public class FreshDownloadView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path markPath = new Path();
	private ValueAnimator progressAnimator;
	private float target = -1, progressFraction, valueFraction, markOffset;
	private boolean arcAnimating, markAnimating, flagAnimating;

	public FreshDownloadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(10);
	}

	public void setProgress(float progress) {
		// Progress is clamped to 100 and scaled to 0..1, and a repeated value is ignored, so
		// calling 100 again does not replay the finish. target starts at -1, so the first call
		// always goes through, even with 0.
		if (Math.min(progress, 100f) / 100f == target) {
			return;
		}
		target = Math.min(progress, 100f) / 100f;
		// Zeroing the offset removes the full disc that onDraw keeps while markOffset is above 0.
		markOffset = 0;
		if (progressAnimator != null) {
			// Only one progress animator runs, so two never fight over progressFraction.
			progressAnimator.cancel();
		}
		progressAnimator = ValueAnimator.ofFloat(progressFraction, target);
		progressAnimator.addUpdateListener(new FreshDownloadProgressUpdateListener(this));
		progressAnimator.setDuration(300);
		// Tests the raw value, so 150 also takes the finish path.
		if (progress < 100) {
			progressAnimator.start();
			return;
		}
		ValueAnimator arc = ValueAnimator.ofFloat(0f, 1f);
		arc.addListener(new FreshDownloadArcAnimListener(this));
		arc.addUpdateListener(new FreshDownloadValueUpdateListener(this));
		ValueAnimator mark = ValueAnimator.ofFloat(0f, 1f);
		mark.addListener(new FreshDownloadMarkAnimListener(this));
		mark.addUpdateListener(new FreshDownloadRadiusUpdateListener(this));
		ValueAnimator flag = ValueAnimator.ofFloat(0f, 1f);
		flag.addListener(new FreshDownloadFlagAnimListener(this));
		flag.addUpdateListener(new FreshDownloadValueUpdateListener(this));
		AnimatorSet finish = new AnimatorSet();
		finish.playSequentially(progressAnimator, arc, mark, flag);
		// AnimatorSet.setDuration applies to every child, so each of the four steps takes 300 ms
		// and the whole finish about 1200 ms.
		finish.setDuration(300);
		finish.start();
	}

	public float getRadius() {
		// Half the shorter side less the stroke width: a 100 by 80 view with stroke 10 gives 40 -
		// 10 = 30.
		return Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
	}

	public static void setProgressFraction(FreshDownloadView view, float fraction) {
		view.progressFraction = fraction;
	}

	public static void setValueFraction(FreshDownloadView view, float fraction) {
		view.valueFraction = fraction;
	}

	public static float getMarkOffset(FreshDownloadView view) {
		return view.markOffset;
	}

	public static void setMarkOffset(FreshDownloadView view, float offset) {
		view.markOffset = offset;
	}

	public static void setArcAnimating(FreshDownloadView view, boolean animating) {
		view.arcAnimating = animating;
	}

	public static void setMarkAnimating(FreshDownloadView view, boolean animating) {
		view.markAnimating = animating;
	}

	public static void setFlagAnimating(FreshDownloadView view, boolean animating) {
		view.flagAnimating = animating;
	}

	/** A check mark that grows with the mark offset, up to the radius. */
	public static void updateMarkPath(FreshDownloadView view) {
		// Half the capped offset sizes the mark: radius 30 and offset 60 give r = 15, so the
		// stroke runs from (cx-15, cy) down to (cx-5, cy+10) and up to (cx+15, cy-10). Offset 0
		// puts every point on the center.
		float r = Math.min(view.markOffset, view.getRadius()) / 2, cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
		view.markPath.reset();
		view.markPath.moveTo(cx - r, cy);
		view.markPath.lineTo(cx - r / 3, cy + r * 2 / 3);
		view.markPath.lineTo(cx + r, cy - r * 2 / 3);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float r = getRadius(), cx = getWidth() / 2f, cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(flagAnimating ? Color.WHITE : Color.LTGRAY);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
		// Sweeps clockwise from the top: a fraction of 0.25 draws 90 degrees, to three o'clock.
		canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, 360 * progressFraction, false, paint);
		paint.setStyle(Paint.Style.FILL);
		// The filled wedge grows with valueFraction while arcAnimating, then stays a full disc
		// while the mark animates or has any offset; otherwise its sweep is 0.
		canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90, arcAnimating ? 360 * valueFraction : markAnimating || markOffset > 0 ? 360 : 0, true, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		canvas.drawPath(markPath, paint);
	}
}
