package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.view.EmptyRecyclerView;

import android.support.v7.widget.RecyclerView;

public class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    public final EmptyRecyclerView emptyView;

    public EmptyViewObserver(EmptyRecyclerView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged() {
        // Does nothing unless both an adapter and an empty view are set.
        RecyclerView.Adapter adapter = this.emptyView.getAdapter();
        if (adapter != null && EmptyRecyclerView.getEmptyView(this.emptyView) != null) {
            // Exactly one of the two is shown: 0 is VISIBLE, 8 is GONE.
            if (adapter.getItemCount() == 0) {
                EmptyRecyclerView.getEmptyView(this.emptyView).setVisibility(0);
                this.emptyView.setVisibility(8);
                return;
            }
            EmptyRecyclerView.getEmptyView(this.emptyView).setVisibility(8);
            this.emptyView.setVisibility(0);
        }
    }
}
