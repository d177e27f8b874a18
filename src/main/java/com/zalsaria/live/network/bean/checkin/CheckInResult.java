package com.zalsaria.live.network.bean.checkin;

import java.io.Serializable;

public class CheckInResult implements Serializable {
}
