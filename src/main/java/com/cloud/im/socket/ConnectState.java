/*
 * Lists the states of an IM connection: connecting, succeeded or failed.
 */
package com.cloud.im.socket;

/**
 * im的连接状态
 */
public enum ConnectState {
    CONNECTING,
    SUCCESSFUL,
    FAILURE
}
