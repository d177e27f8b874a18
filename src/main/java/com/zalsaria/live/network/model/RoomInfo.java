package com.zalsaria.live.network.model;

import java.io.Serializable;

public class RoomInfo implements Serializable {
}
