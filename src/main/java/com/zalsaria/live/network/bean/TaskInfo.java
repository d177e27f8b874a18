package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class TaskInfo implements Serializable {
}
