package com.zalsaria.live.api.model;

import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
}
