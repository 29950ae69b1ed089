/*
 * Backs a RecyclerView with a caller-owned list of MediaItems. Each row is a plain TextView
 * showing the item's name, and a tap goes to the callback with the row's view and its item. The
 * list is held, not copied, so callers that change it must notify the adapter; moveItem does this
 * for reorders.
 */
package ad.halexo.slideshow.image.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Every list of MediaItems in the app: a row with the item's name. */
public class MediaItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<MediaItem> items;
	public final ItemCallback<? super MediaItem> callback;

	/** A null callback leaves the rows untappable, so touches reach the list itself. */
	public MediaItemAdapter(List<MediaItem> items, ItemCallback<? super MediaItem> callback) {
		this.items = items;
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView view = new TextView(parent.getContext());
		// Padding is in pixels, not dp.
		view.setPadding(16, 16, 16, 16);
		return new RecyclerView.ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TextView view = (TextView) holder.itemView;
		MediaItem item = items.get(position);
		view.setText(item.name);
		if (callback != null) {
			// The listener is set again on every bind, so a recycled row always reports the item
			// it now shows.
			view.setOnClickListener(v -> callback.onItem(v, item));
		}
	}

	/** Moves the item at from to to, and shows the new order. */
	public void moveItem(int from, int to) {
		// to is an index after the removal: [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D].
		items.add(to, items.remove(from));
		notifyDataSetChanged();
	}
}
