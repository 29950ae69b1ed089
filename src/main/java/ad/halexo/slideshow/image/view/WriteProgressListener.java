/*
 * Progress callback that SoundFile gets when a written file is read back; it ignores the fraction,
 * so every frame's gain is computed.
 */
package ad.halexo.slideshow.image.view;

/** Reading back a written file always goes on to the end. */
public class WriteProgressListener implements SoundFile.ProgressListener {
	public final FileWriteThread writer;

	public WriteProgressListener(FileWriteThread writer) {
		this.writer = writer;
	}

	@Override
	public boolean reportProgress(double fraction) {
		return true;
	}
}
