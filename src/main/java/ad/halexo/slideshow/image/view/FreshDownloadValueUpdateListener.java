/*
 * Stores each animated float as the FreshDownloadView's value fraction and invalidates the view so
 * the change is drawn.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.animation.ValueAnimator;

public class FreshDownloadValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FreshDownloadView view;

    public FreshDownloadValueUpdateListener(FreshDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The fraction is overwritten on each frame, so the last frame's value is what remains.
        FreshDownloadView.setValueFraction(this.view, value);
        this.view.invalidate();
    }
}
