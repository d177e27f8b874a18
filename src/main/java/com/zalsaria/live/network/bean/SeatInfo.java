package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** The seats of an audio room. */
public class SeatInfo implements Serializable {

    private ArrayList<SeatItem> seats;

    public ArrayList<SeatItem> getSeats() {
        return seats;
    }
}
