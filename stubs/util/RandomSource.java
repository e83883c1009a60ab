// Stand-in for the 2D GL engine's shared random source. Not the real engine.
package util;

import java.util.Random;

public final class RandomSource {
    public static final Random RANDOM = new Random();

    private RandomSource() {
    }
}
