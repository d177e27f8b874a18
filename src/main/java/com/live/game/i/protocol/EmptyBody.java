package com.live.game.i.protocol;

/**
 * Has no fields and is not Serializable, unlike the other bodies.
 */
public class EmptyBody {
}
