/*
 * Stand-in for the support library's RecyclerView, which is served only as AARs.
 * A LinearLayout that makes and binds one child per item, again on every change.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
	private Adapter adapter;
	private final List<ViewHolder> holders = new ArrayList<>();

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.registerAdapterDataObserver(new AdapterDataObserver() {
			@Override
			public void onChanged() {
				rebind();
			}
		});
		rebind();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	@SuppressWarnings("unchecked")
	private void rebind() {
		// Every change drops and recreates all items; the real RecyclerView recycles holders and
		// lays out only visible ones.
		removeAllViews();
		holders.clear();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// The view type is always 0 here, whereas the real list asks the adapter's
			// getItemViewType.
			ViewHolder holder = adapter.onCreateViewHolder(this, 0);
			holder.position = i;
			adapter.onBindViewHolder(holder, i);
			holders.add(holder);
			addView(holder.itemView);
		}
	}

	public View findChildViewUnder(float x, float y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	public ViewHolder getChildViewHolder(View child) {
		return holders.get(indexOfChild(child));
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		private final List<AdapterDataObserver> observers = new ArrayList<>();

		public abstract int getItemCount();

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public void registerAdapterDataObserver(AdapterDataObserver observer) {
			observers.add(observer);
		}

		/** The data changed: tells every observer, the list among them, which binds its items again. */
		public final void notifyDataSetChanged() {
			for (AdapterDataObserver observer : new ArrayList<>(observers)) {
				observer.onChanged();
			}
		}
	}

	public abstract static class AdapterDataObserver {
		public void onChanged() {
		}
	}

	public static class ViewHolder {
		public final View itemView;
		int position = -1;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The holder's adapter position. */
		public final int getAdapterPosition() {
			return position;
		}
	}
}
