package model;

/**
 * One image of the data folder: its file name ("p1") and whether it still has to be unlocked.
 */
public class DataItem {
    public String name;
    public boolean locked;

    public DataItem(String name, boolean locked) {
        this.name = name;
        this.locked = locked;
    }
}
