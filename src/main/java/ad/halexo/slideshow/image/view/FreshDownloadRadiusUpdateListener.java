/*
 * On each frame, moves the FreshDownloadView's mark by a step scaled to the view's radius,
 * rebuilds the mark path and redraws.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.animation.ValueAnimator;

public class FreshDownloadRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FreshDownloadView view;

    public FreshDownloadRadiusUpdateListener(FreshDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The offset accumulates rather than being set: each frame adds radius × 0.52 × value.
        // With radius 100 and value 0.5, one frame adds 26.
        FreshDownloadView.setMarkOffset(this.view, FreshDownloadView.getMarkOffset(this.view) + ((this.view.getRadius() * 0.52f) * value));
        FreshDownloadView.updateMarkPath(this.view);
        this.view.invalidate();
    }
}
