package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class ConfigData implements Serializable {
}
