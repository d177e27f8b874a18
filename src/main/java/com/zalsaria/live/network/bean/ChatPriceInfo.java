package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class ChatPriceInfo implements Serializable {
}
