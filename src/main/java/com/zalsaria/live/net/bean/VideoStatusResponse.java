package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoStatusResponse implements Serializable {
}
