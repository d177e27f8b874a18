/*
 * Stand-in for the maker's private random helper (lib.core.base.util.RandomUtil): a number from
 * min (included) to max (left out).
 */
package lib.core.base.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtil {
    public static int nextInt(int min, int max) {
        return ThreadLocalRandom.current().nextInt(min, max);
    }

    public static long nextLong(long min, long max) {
        return ThreadLocalRandom.current().nextLong(min, max);
    }
}
