package com.cloud.im.util;

import java.util.UUID;

/**
 * Unique ids for messages and command frames.
 */
public class IdGenerator {
    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
