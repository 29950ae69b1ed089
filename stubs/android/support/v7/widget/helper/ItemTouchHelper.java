/*
 * Stand-in for the support library's ItemTouchHelper, served only as AARs, over the RecyclerView
 * stand-in: drags only.
 */
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the items of a list: a touch down on an item starts a drag when its movement flags allow one,
 * moving over another item asks onMove and then onMoved, and lifting ends the drag.
 */
public class ItemTouchHelper implements View.OnTouchListener {
	public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_DRAG = 2;
	public static final int UP = 1, DOWN = 2, START = 16, END = 32;

	public abstract static class Callback {
		public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

		public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

		public abstract void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y);

		public abstract void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

		/**
		 * onSwiped is never called here, since this stub handles no swipes.
		 */
		public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

		/** The directions allowed in an action state, each state in its own byte. */
		public static int makeFlag(int actionState, int directions) {
			return directions << (8 * actionState);
		}
	}

	private final Callback callback;
	private RecyclerView recyclerView;
	private RecyclerView.ViewHolder selected;

	public ItemTouchHelper(Callback callback) {
		this.callback = callback;
	}

	public void attachToRecyclerView(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		// Replaces the list's touch listener; the real helper adds an item touch listener instead.
		recyclerView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A drag starts on touch down here; the real helper starts one on a long press by
				// default.
				if (child != null) {
					RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
					if ((callback.getMovementFlags(recyclerView, holder) & Callback.makeFlag(ACTION_STATE_DRAG, 0xff)) != 0) {
						selected = holder;
						callback.onSelectedChanged(holder, ACTION_STATE_DRAG);
					}
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (selected != null && child != null) {
					RecyclerView.ViewHolder target = recyclerView.getChildViewHolder(child);
					int from = selected.getAdapterPosition(), to = target.getAdapterPosition();
					if (from != to && callback.onMove(recyclerView, selected, target)) {
						callback.onMoved(recyclerView, selected, from, target, to, (int) event.getX(), (int) event.getY());
						selected = recyclerView.getChildViewHolder(recyclerView.getChildAt(to));
					}
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (selected != null) {
					selected = null;
					callback.onSelectedChanged(null, ACTION_STATE_IDLE);
				}
				return true;
			default:
				return true;
		}
	}
}
