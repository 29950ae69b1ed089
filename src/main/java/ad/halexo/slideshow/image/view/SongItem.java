/*
 * A built-in song: its display name and the raw resource id that AudioCopyThread copies to a temp
 * file.
 */
package ad.halexo.slideshow.image.view;

public class SongItem {
	public final String name;
	private final int resourceId;

	public SongItem(String name, int resourceId) {
		this.name = name;
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
