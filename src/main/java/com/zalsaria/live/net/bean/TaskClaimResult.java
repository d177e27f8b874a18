/*
 * Data of ApiService.taskClaim: the single int amount from the response, 0 if absent.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class TaskClaimResult implements Serializable {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
