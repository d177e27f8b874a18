package com.cloud.im.http.model;

import java.io.Serializable;

public class IMGiftBean implements Serializable {
}
