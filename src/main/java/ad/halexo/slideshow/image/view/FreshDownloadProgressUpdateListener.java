/*
 * Copies each animated float into the FreshDownloadView's progress fraction, then invalidates the
 * view so the next draw uses it.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.animation.ValueAnimator;

public class FreshDownloadProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FreshDownloadView view;

    public FreshDownloadProgressUpdateListener(FreshDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats, or the cast throws.
        FreshDownloadView.setProgressFraction(this.view, (float) animation.getAnimatedValue());
        this.view.invalidate();
    }
}
