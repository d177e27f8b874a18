package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoRewardResponse implements Serializable {
}
