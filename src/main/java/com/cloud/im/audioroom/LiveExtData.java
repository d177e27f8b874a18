package com.cloud.im.audioroom;

import java.io.Serializable;

/**
 * Payload of an audio-room message; the subclass follows the message type.
 */
public class LiveExtData implements Serializable {
}
