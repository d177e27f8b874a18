package com.zalsaria.live.network;

import java.io.Serializable;

public class FeedbackConfig implements Serializable {
}
