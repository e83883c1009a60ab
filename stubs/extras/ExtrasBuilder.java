package extras;

import android.os.Bundle;

/** Stand-in for Play Core's request extras: names the module and the library version. */
public final class ExtrasBuilder {

    public static Bundle build(String module) {
        Bundle extras = new Bundle();
        extras.putString("module", module);
        extras.putInt("playcore_version_code", 1);
        return extras;
    }
}
