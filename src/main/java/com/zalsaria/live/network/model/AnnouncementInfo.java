package com.zalsaria.live.network.model;

import java.io.Serializable;

public class AnnouncementInfo implements Serializable {
}
