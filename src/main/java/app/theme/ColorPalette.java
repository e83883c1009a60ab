package app.theme;

import android.graphics.Color;

public final class ColorPalette {
    public static final int accentColor; // Sky-blue accent color.

    static {
        // Only the accent color is kept; the other parsed values are discarded.
        Color.parseColor("#dddddd");
        // Six hex digits with no alpha give a fully opaque colour; the value is parsed once, when
        // the class loads.
        accentColor = Color.parseColor("#83cde6");
        Color.parseColor("#f0cfcfcf");
        Color.parseColor("#b5b5b5");
        Color.parseColor("#666666");
    }

}
