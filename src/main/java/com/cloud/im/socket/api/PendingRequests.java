/*
 * Tracks sent frames keyed by a msgFlag string: add, remove by flag, clear all, and start timeout
 * checking.
 */
package com.cloud.im.socket.api;

import com.cloud.im.proto.PbFrame;

public interface PendingRequests {
    void addRequest(PbFrame.Frame frame, String msgFlag); // 添加待处理请求
    void clearRequests(); // 清除所有请求
    void remove(String msgFlag); // 移除请求
    void startTimeoutCheck(); // 开始超时检查
}
