package ya;

import com.quanedor.dragon.R;

/**
 * The four particle slots: the drawable id of each slot's icon. Stored as PARTICLE_MODE in the
 * form toString gives ("icon1,icon2,icon3,icon4,").
 */
public class ParticleSlots {
    public int icon1 = R.drawable.star;
    public int icon2 = R.drawable.snow;
    public int icon3 = R.drawable.tim2;
    public int icon4 = R.drawable.star_rorate;

    /**
     * Reads the slots back from the stored form; slots the value does not name keep their default.
     */
    public void load(String value) {
        String[] ids = value.split(",");
        icon1 = ids.length > 0 && !ids[0].isEmpty() ? Integer.parseInt(ids[0]) : R.drawable.star;
        icon2 = ids.length > 1 ? Integer.parseInt(ids[1]) : R.drawable.snow;
        icon3 = ids.length > 2 ? Integer.parseInt(ids[2]) : R.drawable.tim2;
        icon4 = ids.length > 3 ? Integer.parseInt(ids[3]) : R.drawable.star_rorate;
    }

    @Override
    public String toString() {
        return icon1 + "," + icon2 + "," + icon3 + "," + icon4 + ",";
    }
}
