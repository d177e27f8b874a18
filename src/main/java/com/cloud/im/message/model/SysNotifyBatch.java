/*
 * Converts a system-notify protobuf frame into its notify id and an ordered list of SysNotifyItem,
 * one per entry.
 */
package com.cloud.im.message.model;

import com.cloud.im.proto.PbSysNotify;
import com.cloud.im.util.ObjectChecks;

import java.util.ArrayList;
import java.util.List;

public class SysNotifyBatch {
    public String notifyId;
    public List<SysNotifyItem> items;

    public static SysNotifyBatch fromProto(PbSysNotify.S2CSysNotify pbBean) {
        SysNotifyBatch bean = new SysNotifyBatch();
        pbBean.getSeq();
        bean.notifyId = pbBean.getNotifyId();
        pbBean.getTimestamp();
        pbBean.getPassthrough();

        // items is always a non-null list, empty when the frame has no entries, so callers can
        // iterate without a null check.
        bean.items = new ArrayList<>();
        if (ObjectChecks.isNotEmptyCollection(pbBean.getNotifyListList())) {
            for (int i = 0; i < pbBean.getNotifyListCount(); i++) {
                bean.items.add(SysNotifyItem.fromProto(pbBean.getNotifyList(i)));
            }
        }
        return bean;
    }
}
