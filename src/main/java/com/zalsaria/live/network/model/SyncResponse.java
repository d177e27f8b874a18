package com.zalsaria.live.network.model;

import java.io.Serializable;

public class SyncResponse implements Serializable {
}
