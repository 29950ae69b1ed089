/*
 * A list that keeps a reference to an empty view and, whenever an adapter is set, attaches an
 * EmptyViewObserver built from itself and fires it once.
 */
package ad.kgac.slideshow.birthday.view;

import ad.halexo.slideshow.image.view.EmptyViewObserver;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A list that shows its empty view instead while it has no items. */
public class EmptyRecyclerView extends RecyclerView {
	private View emptyView;

	public EmptyRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
	}

	/**
	 * Static accessor to the private field; null until setEmptyView runs.
	 */
	public static View getEmptyView(EmptyRecyclerView view) {
		return view.emptyView;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		super.setAdapter(adapter);
		EmptyViewObserver observer = new EmptyViewObserver(this);
		adapter.registerAdapterDataObserver(observer);
		// The immediate call applies the current item count without waiting for the adapter's
		// first change notice.
		observer.onChanged();
	}
}
