package com.zalsaria.live.network.model;

import java.io.Serializable;

public class CreateRoomResult implements Serializable {
}
