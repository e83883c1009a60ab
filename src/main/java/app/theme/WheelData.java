package app.theme;

import java.io.Serializable;

/**
 * One wheel entry: its drawable id and name.
 */
public final class WheelData implements Serializable {

    public int wheelId;
    public String wheelName;

    /**
     * @return a short string representing the data stored in this wheel data instance.
     */
    @Override
    public final String toString() {
        // A null name prints as null inside the quotes, and an unset id prints as 0.
        return "WheelData{"
                + "id=" + wheelId
                + ", name='" + wheelName + '\''
                + '}';
    }
}
