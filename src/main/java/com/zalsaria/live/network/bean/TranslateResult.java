package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class TranslateResult implements Serializable {
}
