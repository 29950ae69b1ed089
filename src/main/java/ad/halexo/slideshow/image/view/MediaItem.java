/*
 * A file or folder shown in a list: its path and display name, both mutable.
 */
package ad.halexo.slideshow.image.view;

public class MediaItem {
	public String path;
	public String name;

	public MediaItem() {
	}

	public MediaItem(String path, String name) {
		this.path = path;
		this.name = name;
	}
}
