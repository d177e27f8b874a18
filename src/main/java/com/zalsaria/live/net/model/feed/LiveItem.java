package com.zalsaria.live.net.model.feed;

import java.io.Serializable;

public class LiveItem implements Serializable {
}
