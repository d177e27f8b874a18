package com.cloud.im.message;

import com.cloud.im.storage.entity.IMBlackPO;

/**
 * A blocked user, as kept in the local block list.
 */
public class Contact {
    public long userId;

    public Contact(long userId) {
        this.userId = userId;
    }

    public static Contact fromPO(IMBlackPO po) {
        return new Contact(po.getUserId());
    }

    public IMBlackPO toPO() {
        return new IMBlackPO(userId);
    }
}
