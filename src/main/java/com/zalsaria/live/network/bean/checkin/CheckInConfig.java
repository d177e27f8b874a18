package com.zalsaria.live.network.bean.checkin;

import java.io.Serializable;

public class CheckInConfig implements Serializable {
}
