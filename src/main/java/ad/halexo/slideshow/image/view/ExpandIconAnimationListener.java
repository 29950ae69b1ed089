/*
 * Drives an ExpandIconView's arrow animation frame by frame. Each frame stores the animated
 * fraction, rebuilds the arrow path, may blend the colour, then refreshes the view.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.ExpandIconView;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

public class ExpandIconAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ArgbEvaluator evaluator;
    public final ExpandIconView view;

    public ExpandIconAnimationListener(ExpandIconView view) {
        this.view = view;
        this.evaluator = new ArgbEvaluator();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce floats; any other value type throws ClassCastException here.
        float fraction = (float) animation.getAnimatedValue();
        ExpandIconView.setFraction(this.view, fraction);
        ExpandIconView.updateArrowPath(this.view);
        // Colour is blended only when the view enables colour animation, and the one ArgbEvaluator
        // is reused for every frame.
        if (ExpandIconView.isColorAnimated(this.view)) {
            ExpandIconView.updateColor(this.view, this.evaluator);
        }
        ExpandIconView.refreshView(this.view);
    }
}
