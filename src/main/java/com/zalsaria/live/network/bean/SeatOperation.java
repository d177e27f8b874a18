package com.zalsaria.live.network.bean;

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
}
