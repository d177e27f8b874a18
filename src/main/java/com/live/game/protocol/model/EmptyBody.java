/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.live.game.protocol.model;

public class EmptyBody {
}
