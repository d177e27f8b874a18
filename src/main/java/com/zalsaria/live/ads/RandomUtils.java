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
}
