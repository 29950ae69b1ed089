package ad.halexo.slideshow.image.view;

import ad.kgac.slideshow.birthday.activity.SongEditActivity;

import android.view.View;

/** Seeks forward while playing, otherwise focuses the end marker */
public class ForwardClickListener implements View.OnClickListener {
	
	public final SongEditActivity activity;
	
	public ForwardClickListener(final SongEditActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        if (SongEditActivity.isPlaying(activity)) {
        	// Seeks 5000 ms ahead but never past the play end. At 58000 with an end of 60000 it
        	// goes to 60000.
        	int currentPosition = SongEditActivity.getPlayer(activity).getCurrentPosition();
            // check if the new position passes the end of playback
            if(currentPosition + 5000 > SongEditActivity.getPlayEndMsec(activity)){
                // seek to the end of playback
            	SongEditActivity.getPlayer(activity).seekTo(SongEditActivity.getPlayEndMsec(activity));
            } else{
                // forward song
            	SongEditActivity.getPlayer(activity).seekTo(currentPosition + 5000);
            }
        } else {
        	/* Focus the end marker */
        	SongEditActivity.getEndMarker(activity).requestFocus();
        	// Without playback the click only moves focus and leaves the selection unchanged.
        	activity.markerFocus(SongEditActivity.getEndMarker(activity));
        }
	}
}
