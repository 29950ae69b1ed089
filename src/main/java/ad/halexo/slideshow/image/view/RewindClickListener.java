package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

/** Seeks backwards while playing, otherwise focuses the start marker */
public class RewindClickListener implements View.OnClickListener {
	public final SongEditActivity activity;

	public RewindClickListener(final SongEditActivity activity) { 
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (SongEditActivity.isPlaying(activity)) {
        	// Seeks 5000 ms back but never before the play start. At 3000 with a start of 1000 it
        	// goes to 1000.
        	int currentPosition = SongEditActivity.getPlayer(activity).getCurrentPosition();
        	int seekBackwardTime = 5000;
            // check if the new position is before the start of playback
            if(currentPosition - seekBackwardTime < SongEditActivity.getPlayStartMsec(activity)){
                // seek to the start of playback
            	SongEditActivity.getPlayer(activity).seekTo(SongEditActivity.getPlayStartMsec(activity));
            } else{
                // backward song
            	SongEditActivity.getPlayer(activity).seekTo(currentPosition - seekBackwardTime);
            }
        } else {
        	/* Focus the start marker */
        	SongEditActivity.getStartMarker(activity).requestFocus();
        	// Without playback the click only moves focus and leaves the selection unchanged.
        	activity.markerFocus(SongEditActivity.getStartMarker(activity));
        }
	}
}
