/*
 * Callback for a tapped list row, given the row's view and its item.
 */
package ad.halexo.slideshow.image.view;

import android.view.View;

public interface ItemCallback<T> {
	void onItem(View view, T item);
}
