/*
 * Accepts tasks to run later, and GameThread runs them in the order they were posted.
 */
package com.live.joystick.core;

public interface TaskHandler {
    void post(Task task);
}
