package ad.halexo.slideshow.image.view;

/** A photo, album, song file or video: where it is and what the lists show for it. */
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
