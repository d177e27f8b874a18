package com.zalsaria.live.network.model;

import java.io.Serializable;

public class CountryInfo implements Serializable {
}
