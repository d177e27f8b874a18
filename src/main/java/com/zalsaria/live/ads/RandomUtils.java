package com.zalsaria.live.ads;

import java.util.Random;

public class RandomUtils {
    /**
     * max must be positive, because nextInt throws for a bound of zero or less.
     */
    public static int randomInRange(int min, int max) {
        Random generator = new Random();
        int range = max;
        return (generator.nextInt(range) % (max - min + 1)) + min;
    }

    /** A random delay before a call screen shows its connecting state: 1 to 3 seconds, in ms. */
    public static int nextInt() {
        return randomInRange(1000, 3000);
    }

    /** A random number from min (inclusive) to max (exclusive). */
    public static long nextLong(long min, long max) {
        return min + (long) (new Random().nextDouble() * (max - min));
    }
}
