/*
 * A serializable value object holding one answer: its id, its display text and the id of its
 * script message.
 */
package com.cloud.im.message.entity;

import java.io.Serializable;

public class MsgAnswerInfo implements Serializable {

    public String answerId;
    public String scriptMessageId;
    public String text;

    @Override
    public String toString() {
        return "MsgAnswerInfo{" +
                "answerId='" + answerId + '\'' +
                ", scriptMessageId='" + scriptMessageId + '\'' +
                ", text='" + text + '\'' +
                '}';
    }

    public MsgAnswerInfo() {}

    /**
     * The parameters come in the order text, then scriptMessageId, which differs from the field
     * declaration order.
     */
    public MsgAnswerInfo(String answerId, String text, String scriptMessageId) {
        this.answerId = answerId;
        this.text = text;
        this.scriptMessageId = scriptMessageId;
    }
}
