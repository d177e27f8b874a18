package com.cloud.im.socket;

/**
 * Foreground/background state of the app
 */
public enum AppState {
    FOREGROUND,
    BACKGROUND
}
