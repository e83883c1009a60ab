// Stand-in for the second quad engine's group of atlas regions.
package atlas;

public class TextureRegionGroup {
    public final TextureRegion[] regions;

    public TextureRegionGroup(TextureRegion... regions) {
        this.regions = regions;
    }

    public int getRegionCount() {
        return this.regions.length;
    }

    public TextureRegion getRegion(int index) {
        return this.regions[index];
    }
}
