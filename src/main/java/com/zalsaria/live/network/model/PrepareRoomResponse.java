package com.zalsaria.live.network.model;

import java.io.Serializable;

public class PrepareRoomResponse implements Serializable {
}
