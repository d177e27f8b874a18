/*
 * Serializable holder for one system notice whose content is already text, in the shape
 * SysNotifyItem.toContent produces.
 */
package com.cloud.im.message.model;

import java.io.Serializable;

public class SysNotifyContent implements Serializable {
    public String notifyId;
    public int classify;
    public String img;
    public String title;
    public String content;
    public String jumpLink;
}
