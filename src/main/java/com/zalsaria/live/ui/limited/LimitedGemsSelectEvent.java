/*
 * Immutable holder of three values fixed at construction and read back through getters; the
 * meaning of the numeric type and browser codes is not set here.
 */
package com.zalsaria.live.ui.limited;

/**
 * The payment method picked in LimitedGemsDialog.
 */
public class LimitedGemsSelectEvent {
    private final int type;
    private final String title;
    private final int browserType;

    public LimitedGemsSelectEvent(int type, String title, int browserType) {
        this.type = type;
        this.title = title;
        this.browserType = browserType;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getBrowserType() {
        return browserType;
    }
}
