package ad.halexo.slideshow.image.view;

import android.view.View;

/** Called when an item of a list is tapped. */
public interface ItemCallback<T> {
    void onItem(View view, T item);
}
