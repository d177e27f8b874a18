package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class AuthTagList implements Serializable {
}
