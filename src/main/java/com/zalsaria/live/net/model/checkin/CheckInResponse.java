package com.zalsaria.live.net.model.checkin;

import java.io.Serializable;

public class CheckInResponse implements Serializable {
}
