/*
 * Bundles fixed defaults (a Buffer, a Pool built with 3, a helper, a limit of 4 and enabled set to
 * true) with three values each instance gets from its constructor: count, source and options.
 */
package app.settings;

import com.google.android.gms.internal.ads.e_2;

import app.buffer.Buffer;
import app.options.Options;
import app.pool.Pool;
import app.source.DefaultSource;
import app.source.Source;

public final class ConfigHolder {
    public final Buffer buffer = new Buffer();
    public final Pool pool = new Pool(3);
    public final e_2 helper = new e_2();
    public final int limit = 4;
    public final boolean enabled = true;
    public final int count;
    public final Source source;
    public final Options options;

    /**
     * The source arrives as a DefaultSource but is kept only as a Source.
     */
    public ConfigHolder(int i, DefaultSource defaultSource, Options options) {
        this.count = i;
        this.source = defaultSource;
        this.options = options;
    }
}
