/*
 * Holds one entry from a system-notify frame with its content as raw bytes. toContent converts it
 * to a SysNotifyContent, decoding the bytes as UTF-8.
 */
package com.cloud.im.message.model;

import com.cloud.im.proto.PbSysNotify;
import com.google.protobuf.ByteString;

public class SysNotifyItem {
    public int classify;
    public String title;
    public String img;
    public ByteString content;
    public String jumpLink;

    public static SysNotifyItem fromProto(PbSysNotify.SingleSysNotify pbBean) {
        SysNotifyItem bean = new SysNotifyItem();
        bean.classify = pbBean.getClassify();
        bean.title = pbBean.getTitle();
        bean.img = pbBean.getImg();
        bean.content = pbBean.getContent();
        bean.jumpLink = pbBean.getJumpLink();
        return bean;
    }

    public SysNotifyContent toContent() {
        SysNotifyContent bean = new SysNotifyContent();
        bean.classify = this.classify;
        bean.title = this.title;
        bean.img = this.img;
        // Null content becomes an empty string. notifyId is not set here, because the item does
        // not carry it.
        bean.content = this.content != null ? this.content.toStringUtf8() : "";
        bean.jumpLink = this.jumpLink;
        return bean;
    }
}
