package com.zalsaria.live.network.model;

import java.io.Serializable;

public class FollowListResponse implements Serializable {
}
