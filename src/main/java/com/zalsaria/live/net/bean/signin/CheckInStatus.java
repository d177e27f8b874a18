package com.zalsaria.live.net.bean.signin;

import java.io.Serializable;

public class CheckInStatus implements Serializable {
}
