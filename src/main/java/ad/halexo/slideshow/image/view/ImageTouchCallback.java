/*
 * Lets the user reorder images in the image edit screen's list by dragging in any direction, with
 * swiping turned off. Each move shifts the item in the image adapter, lowers the holder's
 * minMovedPosition to the smallest index touched, and sets the shared
 * AppController.isImageOrderChanged flag. The adapter is fully refreshed once the drag returns to
 * idle.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.ImageEditActivity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ImageTouchCallback extends ItemTouchHelper.Callback {
	public final ImageEditActivity activity;

	public ImageTouchCallback(ImageEditActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
			// Runs only when the drag ends; other states leave the adapter untouched.
			ImageEditActivity.getImageAdapter(activity).notifyDataSetChanged();
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
					 RecyclerView.ViewHolder target) {
		// Always accepting lets the helper go on to call onMoved for every hover over another
		// item.
		return true;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// Only drag flags are set, so no swipe direction is enabled and onSwiped is never
		// triggered.
		return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END);
	}

	@Override
	public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
		ImageEditActivity.getImageAdapter(activity).moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
		// minMovedPosition only ever decreases here: it keeps the lowest of its old value, fromPos and toPos.
		ImageEditActivity.getImageHolder(activity).minMovedPosition = Math.min(ImageEditActivity.getImageHolder(activity).minMovedPosition, Math.min(fromPos, toPos));
		AppController.isImageOrderChanged = true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		/* Nothing to do here */
	}
}
