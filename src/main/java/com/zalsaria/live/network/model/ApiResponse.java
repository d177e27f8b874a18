package com.zalsaria.live.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The backend's answer to every REST call: a result code (200 is success), a message and the data.
 */
public class ApiResponse<T> implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("id")
    private long id;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getId() {
        return id;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
