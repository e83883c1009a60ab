// Stand-in for AdMob's AdMobAdapter: only the class that keys the extras bundle of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
