package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.MitUtils.AdsGridServiceUtils.AppController;
import ad.kgac.slideshow.birthday.activity.ImageEditActivity;

import android.support.v7.widget.RecyclerView;

/**
 * Drag callback for reordering images on the edit screen; swipes are accepted but do nothing.
 */
public class ImageTouchCallback extends TouchHelper.Callback {
	public final ImageEditActivity activity;

	public ImageTouchCallback(ImageEditActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		if (actionState == 0) {
			// Runs only for action state 0; other states leave the adapter untouched.
			ImageEditActivity.getImageAdapter(activity).d();
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
					 RecyclerView.ViewHolder target) {
		// Always accepts the move; the bookkeeping happens in onMoved.
		return true;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return TouchHelper.Callback.makeFlag(2, 51);
	}

	@Override
	public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int dX, RecyclerView.ViewHolder target, int dY, int X, int Y) {
		ImageEditActivity.getImageAdapter(activity).e(viewHolder.f(), target.f());
		// minMovedPosition only ever decreases here: it keeps the lowest of its old value, dX and
		// dY.
		ImageEditActivity.getImageHolder(activity).minMovedPosition = Math.min(ImageEditActivity.getImageHolder(activity).minMovedPosition, Math.min(dX, dY));
		// Global flag that records the image order was changed.
		AppController.isImageOrderChanged = true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
		/* Nothing to do here */
	}
}
