package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class AnchorInfo implements Serializable {
}
