package com.zalsaria.live.network.model;

import java.io.Serializable;

public class LiveCountry implements Serializable {
}
