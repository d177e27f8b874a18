/*
 * Base class for the type-specific payload attached to an IMMessage. Subclasses built from a
 * stored record must receive a non-null IMMessagePO, and getText supplies the string that
 * IMMessage.toPO stores as extra.
 */
package com.cloud.im.message.entity;

import com.cloud.im.storage.entity.IMMessagePO;
import java.io.Serializable;

public abstract class MsgExtensionData implements Serializable {

    public MsgExtensionData() {
    }

    /**
     * Throws IllegalArgumentException for a null record before any subclass constructor body runs.
     */
    public MsgExtensionData(IMMessagePO messagePO) {
        if (null == messagePO) {
            throw new IllegalArgumentException("初始化MsgExtensionData时，messagePO不能为null");
        }
    }

    public abstract String getText();
}
