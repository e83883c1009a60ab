package app.model;

/**
 * One entry of the more-apps list: its icon file (in the promo folder), name and package.
 */
public final class AppItem {
    public final String bitmap;
    public final String name;
    public final String link;

    public AppItem(String bitmap, String name, String link) {
        this.bitmap = bitmap;
        this.name = name;
        this.link = link;
    }
}
