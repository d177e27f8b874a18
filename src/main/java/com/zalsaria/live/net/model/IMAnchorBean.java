package com.zalsaria.live.net.model;

import java.io.Serializable;

public class IMAnchorBean implements Serializable {
}
