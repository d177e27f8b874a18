/*
 * Pairs a seat action code with the state of the seat after the action; fromMessage builds one
 * from a live message and its seat-action extension.
 */
package com.zalsaria.live.network.bean;

import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.LiveMessage;

import java.io.Serializable;

public class SeatOperation implements Serializable {

    private int action;
    private SeatItem seat;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public SeatItem getSeat() {
        return seat;
    }

    public void setSeat(SeatItem seat) {
        this.seat = seat;
    }

    /** A seat change a room message announces: its action code and the seat after it. */
    public static SeatOperation fromMessage(LiveMessage msg, AudioRoomSeatActionExt ext) {
        SeatOperation operation = new SeatOperation();
        // A missing seatAction gives code 0. ext itself must not be null, because its fields are
        // read directly.
        operation.action = ext.seatAction == null ? 0 : ext.seatAction.getCode();
        operation.seat = SeatItem.fromAudioSeat(msg.roomId, ext.seatId, ext.seatInfo);
        return operation;
    }
}
