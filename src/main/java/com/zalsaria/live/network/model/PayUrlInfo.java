package com.zalsaria.live.network.model;

import java.io.Serializable;

public class PayUrlInfo implements Serializable {
}
