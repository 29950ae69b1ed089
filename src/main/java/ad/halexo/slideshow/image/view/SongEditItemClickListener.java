/*
 * Handles a click on one song-edit row. It makes that position the only selection, resets the
 * activity's playing position, notifies the holder, marks the song as changed and refreshes.
 */
package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

public class SongEditItemClickListener implements View.OnClickListener {
    public final int position;
    public final SongEditActivity.SongEditAdapterHolder holder;

    public SongEditItemClickListener(SongEditActivity.SongEditAdapterHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps a single selection: clicking row 3 after row 1 leaves only 3 →
        // true.
        this.holder.selectedItems.clear();
        this.holder.selectedItems.put(this.position, true);
        // -1 is stored before onItemSelected runs, so the holder sees the reset value.
        SongEditActivity.setPlayingPosition(this.holder.activity, -1);
        this.holder.onItemSelected(this.position);
        SongEditActivity.setSongChanged(this.holder.activity, true);
        this.holder.refresh();
    }
}
