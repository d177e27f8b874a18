/*
 * Ad log sink. Both methods take a message and have empty bodies, so calls produce no output.
 */
package com.zalsaria.live.ads;

public class AdLogger {
    public static void logError(String msg) {
    }

    public static void logDebug(String msg) {
    }
}
