package ad.halexo.slideshow.image.view;

/** A built-in song: its name and its raw resource. */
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
