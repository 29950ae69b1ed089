/*
 * Draws a three-point chevron whose shape and color follow one fraction from 0 to 1. switchState
 * animates that fraction over 200 ms toward the other end through an ExpandIconAnimationListener,
 * and the static helpers let outside code set the fraction, rebuild the path, recolor and
 * invalidate.
 */
package ad.kgac.slideshow.birthday.view;

import ad.halexo.slideshow.image.view.ExpandIconAnimationListener;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A chevron that turns from pointing down (fraction 0, "more") to pointing up (fraction 1, "less"). */
public class ExpandIconView extends View {
	private static final int MORE_COLOR = Color.DKGRAY, LESS_COLOR = Color.rgb(0xE9, 0x1E, 0x63);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final boolean colorAnimated = true;
	private float fraction;

	public ExpandIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(MORE_COLOR);
	}

	/** Animates to the other state. */
	public void switchState() {
		// Targets 1 when below the midpoint and 0 otherwise, and starts from the current fraction,
		// so a switch during an animation turns back from where the arrow is.
		ValueAnimator animator = ValueAnimator.ofFloat(fraction, fraction < 0.5f ? 1f : 0f);
		animator.addUpdateListener(new ExpandIconAnimationListener(this));
		animator.setDuration(200);
		animator.start();
	}

	public static void setFraction(ExpandIconView view, float fraction) {
		view.fraction = fraction;
	}

	public static void updateArrowPath(ExpandIconView view) {
		float width = view.getWidth(), height = view.getHeight();
		// With height 100, fraction 0 puts the sides at 35 and the tip at 65 (pointing down), 1
		// puts the sides at 65 and the tip at 35 (up), and 0.5 gives a flat line at 50.
		float side = height * (0.35f + 0.3f * view.fraction), tip = height * (0.65f - 0.3f * view.fraction);
		// Reset first, or each rebuild would add another chevron to the old one.
		view.path.reset();
		view.path.moveTo(width * 0.2f, side);
		view.path.lineTo(width * 0.5f, tip);
		view.path.lineTo(width * 0.8f, side);
	}

	public static boolean isColorAnimated(ExpandIconView view) {
		return view.colorAnimated;
	}

	public static void updateColor(ExpandIconView view, ArgbEvaluator evaluator) {
		view.paint.setColor((Integer) evaluator.evaluate(view.fraction, MORE_COLOR, LESS_COLOR));
	}

	public static void refreshView(ExpandIconView view) {
		view.invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		updateArrowPath(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}
}
