/*
 * Wraps one user id in a mutable public long field.
 */
package com.zalsaria.live.ui.message;

public class UserIdHolder {
    public long userId;

    public UserIdHolder(long userId) {
        this.userId = userId;
    }
}
