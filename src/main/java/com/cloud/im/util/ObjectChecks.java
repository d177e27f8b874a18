/*
 * Null and emptiness predicates used across the client, plus checks that an object is a protobuf
 * Frame and carries a given command. Each negative form is the exact opposite of its positive one.
 */
package com.cloud.im.util;

import com.cloud.im.proto.PbFrame;
import com.google.protobuf.ByteString;

import java.util.Collection;

public class ObjectChecks {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isFrame(Object obj) {
        return obj instanceof PbFrame.Frame;
    }

    public static boolean isZero(int i) {
        return i == 0;
    }

    public static boolean isNotNull(Object obj) {
        return !isNull(obj);
    }

    public static boolean isNotFrame(Object obj) {
        return !isFrame(obj);
    }

    /**
     * Non-Frame objects never match, and that includes null, because instanceof is false for it.
     */
    public static boolean isCmdMatch(Object obj, int cmd) {
        if (isNotFrame(obj)) {
            return false;
        }

        PbFrame.Frame frame = (PbFrame.Frame) obj;
        return cmd == frame.getCmd();
    }

    /**
     * The null check comes first and short-circuits, so size() is never called on null.
     */
    public static boolean isEmptyBytes(ByteString bytes) {
        return isNull(bytes) || isZero(bytes.size());
    }

    public static boolean isNotEmptyBytes(ByteString bytes) {
        return !isEmptyBytes(bytes);
    }

    public static boolean isEmptyCollection(Collection c) {
        return isNull(c) || isZero(c.size());
    }

    public static boolean isNotEmptyCollection(Collection c) {
        return !isNull(c) && !isZero(c.size());
    }

    /**
     * trim strips characters up to and including space, so an all-whitespace or control-character
     * string is blank. Example: "  " is blank and " a " is not.
     */
    public static boolean isBlank(String s) {
        if (isNull(s)) {
            return true;
        }
        if (isZero(s.trim().length())) {
            return true;
        }
        return false;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
