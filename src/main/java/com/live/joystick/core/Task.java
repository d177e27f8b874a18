/*
 * A unit of work that takes no argument and returns nothing.
 */
package com.live.joystick.core;

public interface Task {
    void run();
}
