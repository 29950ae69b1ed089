/*
 * Contract between the services and a screen; AppController holds one such listener at a time.
 */
package ad.halexo.slideshow.image.view;

/** Told of the services' work: frames made, video encoded (both in percent), video done. */
public interface ProgressListener {
	void onImageProgress(float progress);

	void onVideoProgress(float progress);

	void onVideoCreated(String path);
}
