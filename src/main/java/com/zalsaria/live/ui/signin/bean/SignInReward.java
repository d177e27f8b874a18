/*
 * Serializable sign-in reward entry with an id, a currency type and an award amount, plus a local
 * flag marking whether that reward has been signed for.
 */
package com.zalsaria.live.ui.signin.bean;

import java.io.Serializable;

public class SignInReward implements Serializable {
    private int id;
    private int currencyType;
    private int award;
    /**
     * Transient, so Java serialization drops it: a deserialized copy reads false until setSigned
     * is called again.
     */
    private transient boolean isSigned;

    public int getAward() {
        return award;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public int getId() {
        return id;
    }

    public boolean isSigned() {
        return isSigned;
    }

    public void setSigned(boolean signed) {
        isSigned = signed;
    }

    @Override
    public String toString() {
        return "SignInRewardBean{" +
                "id=" + id +
                ", currencyType=" + currencyType +
                ", award=" + award +
                ", isSign=" + isSigned +
                '}';
    }
}
