package ad.kgac.slideshow.birthday.view;

import ad.halexo.slideshow.image.view.FreshDownloadArcAnimListener;
import ad.halexo.slideshow.image.view.FreshDownloadFlagAnimListener;
import ad.halexo.slideshow.image.view.FreshDownloadMarkAnimListener;
import ad.halexo.slideshow.image.view.FreshDownloadProgressUpdateListener;
import ad.halexo.slideshow.image.view.FreshDownloadRadiusUpdateListener;
import ad.halexo.slideshow.image.view.FreshDownloadValueUpdateListener;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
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
        if (Math.min(progress, 100f) / 100f == target) {
            return;
        }
        target = Math.min(progress, 100f) / 100f;
        markOffset = 0;
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(progressFraction, target);
        progressAnimator.addUpdateListener(new FreshDownloadProgressUpdateListener(this));
        progressAnimator.setDuration(300);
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
        finish.setDuration(300);
        finish.start();
    }

    public float getRadius() {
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

    /** A check mark as long as the mark offset, up to one radius. */
    public static void updateMarkPath(FreshDownloadView view) {
        float r = view.getRadius(), cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        float length = Math.min(view.markOffset, r);
        view.markPath.reset();
        view.markPath.moveTo(cx - r * 0.4f, cy);
        view.markPath.lineTo(cx - r * 0.4f + length * 0.3f, cy + length * 0.3f);
        if (length > r * 0.4f) {
            view.markPath.lineTo(cx - r * 0.4f + length * 0.3f + (length - r * 0.4f), cy + r * 0.12f - (length - r * 0.4f));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getRadius(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF bounds = new RectF(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
        canvas.drawArc(bounds, -90, 360 * progressFraction, false, paint);
        if (arcAnimating) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawArc(bounds, -90, 360 * valueFraction, true, paint);
        }
        if (markAnimating || markOffset > 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(markPath, paint);
        }
        if (flagAnimating) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha((int) (255 * (1 - valueFraction)));
            canvas.drawCircle(cx, cy, r + paint.getStrokeWidth() * valueFraction, paint);
            paint.setAlpha(255);
        }
    }
}
