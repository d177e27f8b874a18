package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable {
}
