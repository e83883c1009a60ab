// Stand-in for an AdMob internal helper with no public name, which ConfigHolder only creates.
package com.google.android.gms.internal.ads;

public class e_2 {
}
