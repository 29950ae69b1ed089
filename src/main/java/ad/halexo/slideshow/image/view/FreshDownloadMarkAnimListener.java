/*
 * Keeps the FreshDownloadView's mark-animating flag true while the attached animator runs, and
 * false after it ends or is cancelled.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.FreshDownloadView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FreshDownloadMarkAnimListener extends AnimatorListenerAdapter {
    public final FreshDownloadView view;

    public FreshDownloadMarkAnimListener(FreshDownloadView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FreshDownloadView.setMarkAnimating(this.view, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FreshDownloadView.setMarkAnimating(this.view, false);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator.cancel also calls onAnimationEnd afterwards, so both callbacks store false and
        // the flag ends false either way.
        FreshDownloadView.setMarkAnimating(this.view, false);
    }
}
