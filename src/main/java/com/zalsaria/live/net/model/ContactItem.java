package com.zalsaria.live.net.model;

import java.io.Serializable;

public class ContactItem implements Serializable {
}
