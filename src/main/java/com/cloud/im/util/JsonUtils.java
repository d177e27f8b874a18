/*
 * Thin wrappers over fastjson. parse and parseList turn a JSON string into an object or a list,
 * printing the stack trace and returning null on any failure. toJson writes pretty-printed JSON.
 */
package com.cloud.im.util;

import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.DateCodec;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.util.Date;
import java.util.List;

public class JsonUtils {

    private static final SerializeConfig serializeConfig;

    static {
        serializeConfig = new SerializeConfig();
        serializeConfig.put(Date.class, new DateCodec());
        serializeConfig.put(java.sql.Date.class, new DateCodec());
        // 以下序列化特性仅被引用, 未被使用
        SerializerFeature writeMapNullValue = SerializerFeature.WriteMapNullValue;
        SerializerFeature writeNullListAsEmpty = SerializerFeature.WriteNullListAsEmpty;
        SerializerFeature writeNullNumberAsZero = SerializerFeature.WriteNullNumberAsZero;
        SerializerFeature writeNullBooleanAsFalse = SerializerFeature.WriteNullBooleanAsFalse;
        SerializerFeature writeNullStringAsEmpty = SerializerFeature.WriteNullStringAsEmpty;
    }

    /**
     * A parse failure returns null, so callers must null-check the result.
     */
    public static <T> T parse(String text, Class<T> clazz) {
        T t = null;
        try {
            t = com.alibaba.fastjson.JSON.parseObject(text, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * clazz is a raw Class, so element types are not checked at compile time. A failure gives
     * null, not an empty list.
     */
    public static <T> List<T> parseList(String arrayText, Class clazz) {
        List<T> list = null;
        try {
            list = com.alibaba.fastjson.JSON.parseArray(arrayText, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The true argument turns on pretty formatting with line breaks and indentation.
     */
    public static String toJson(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object, true);
    }
}
