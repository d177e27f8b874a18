package com.cloud.im.message;

import com.cloud.im.storage.entity.IMBlackPO;

/**
 * A blocked user, as kept in the local block list.
 */
public class BlockedUser {
    public long userId;

    public BlockedUser(long userId) {
        this.userId = userId;
    }

    public static BlockedUser fromPO(IMBlackPO po) {
        return new BlockedUser(po.getUserId());
    }

    public IMBlackPO toPO() {
        return new IMBlackPO(userId);
    }
}
