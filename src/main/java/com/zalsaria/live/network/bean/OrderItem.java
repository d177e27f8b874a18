package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class OrderItem implements Serializable {
}
