/*
 * Declares no fields, so the data of ApiService.videoInfo parses into an empty object that carries
 * no values.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class VideoInfoResponse implements Serializable {
}
