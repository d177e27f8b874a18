/*
 * Data of ApiService.requestCheckInStatus, with today's result nested in TodayStatus.
 */
package com.zalsaria.live.net.bean.signin;

import java.io.Serializable;

/** Whether the user has checked in today. */
public class CheckInStatus implements Serializable {

    /**
     * Null when the response has no todayStatus object, so check before calling isSigned.
     */
    private TodayStatus todayStatus;

    public TodayStatus getTodayStatus() {
        return todayStatus;
    }

    public static class TodayStatus implements Serializable {

        private boolean signed;

        public boolean isSigned() {
            return signed;
        }
    }
}
