package com.zalsaria.live.network.model;

import java.io.Serializable;

public class GiftTabItem implements Serializable {
}
