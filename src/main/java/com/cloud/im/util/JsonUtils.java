package com.cloud.im.util;

import d.a.a.q.c1;
import d.a.a.q.e0;
import d.a.a.q.y0;

import java.util.Date;
import java.util.List;

/**
 * parse and parseList swallow any exception and return null. toJson lets exceptions through.
 */
public class JsonUtils {

    private static final y0 serializeConfig;

    static {
        serializeConfig = new y0();
        serializeConfig.h(Date.class, new e0());
        serializeConfig.h(java.sql.Date.class, new e0());
        // 以下序列化特性仅被引用, 未被使用
        c1 writeMapNullValue = c1.WriteMapNullValue;
        c1 writeNullListAsEmpty = c1.WriteNullListAsEmpty;
        c1 writeNullNumberAsZero = c1.WriteNullNumberAsZero;
        c1 writeNullBooleanAsFalse = c1.WriteNullBooleanAsFalse;
        c1 writeNullStringAsEmpty = c1.WriteNullStringAsEmpty;
    }

    public static <T> T parse(String text, Class<T> clazz) {
        T t = null;
        try {
            // Null for malformed text or any other failure, so callers must null-check.
            t = d.a.a.a_2.o(text, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * clazz is a raw Class, so the element type T is not checked.
     */
    public static <T> List<T> parseList(String arrayText, Class clazz) {
        List<T> list = null;
        try {
            list = d.a.a.a_2.m(arrayText, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String toJson(Object object) {
        return d.a.a.a_2.A(object, true);
    }
}
