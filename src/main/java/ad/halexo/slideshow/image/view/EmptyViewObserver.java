/*
 * Shows either an EmptyRecyclerView or its separate empty-state view each time the adapter reports
 * a change, depending on whether the adapter has any items.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.EmptyRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView emptyView;

    public EmptyViewObserver(EmptyRecyclerView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Only onChanged is overridden, so notifyItemInserted and other range events leave visibility
     * unchanged.
     */
    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = this.emptyView.getAdapter();
        // Nothing changes until both an adapter and an empty view are attached.
        if (adapter != null && EmptyRecyclerView.getEmptyView(this.emptyView) != null) {
            // Exactly one of the two is shown.
            if (adapter.getItemCount() == 0) {
                EmptyRecyclerView.getEmptyView(this.emptyView).setVisibility(View.VISIBLE);
                this.emptyView.setVisibility(View.GONE);
                return;
            }
            EmptyRecyclerView.getEmptyView(this.emptyView).setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
