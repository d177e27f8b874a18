/*
 * Computes MD5 hex digests of a string's UTF-8 bytes or of a file's contents; both go through one
 * hex encoder that writes two lowercase digits per byte.
 */
package com.cloud.im.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    public static String md5(String text) {
        try {
            // Any failure gives "", whereas fileMd5 gives null on failure.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** MD5 of a file's bytes, or null when it cannot be read. */
    public static String fileMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads in blocks of 8192 bytes until read returns 0 or -1, adding only the n bytes
            // actually read.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (Exception e) {
            return null;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask keeps negative bytes from sign-extending, so -1 becomes "ff"; 16 digest
            // bytes give 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
