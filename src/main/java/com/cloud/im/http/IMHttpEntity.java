/*
 * Models the server's JSON envelope, a result code, a message and a data string, and turns the
 * data string into a typed object or list on demand. IMHttpHelper fills bean and list once after a
 * successful parse so callbacks can read them directly.
 */
package com.cloud.im.http;

import com.cloud.im.util.JsonUtils;

import java.util.List;

public class IMHttpEntity<E> {

    public E bean;
    public List<E> list;

    private int errcode;
    private String errmsg;
    private String data;

    public String getData() {
        return data;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    /**
     * Only errcode 1000 counts as success; IMHttpHelper sends any other code to onFailed along
     * with errmsg and data.
     */
    public boolean isSuccessful() {
        return errcode == 1000;
    }

    /**
     * String.class returns the raw data unparsed; otherwise only text wrapped in braces is parsed,
     * so an array or a bare value yields null.
     */
    public <T> T parseBean(Class<T> cls) {
        if (cls == String.class) {
            return (T) data;
        }
        if (data != null && data.startsWith("{") && data.endsWith("}"))
            return JsonUtils.parse(data, cls);
        else
            return null;
    }

    public <T> List<T> parseList(Class<T> cls) {
        if (data != null && data.startsWith("[") && data.endsWith("]"))
            return JsonUtils.parseList(data, cls);
        else
            return null;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
