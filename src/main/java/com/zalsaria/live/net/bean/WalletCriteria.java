/*
 * One element of the ApiService.getWalletCriteriaList list, with a title and a type both kept as
 * strings.
 */
package com.zalsaria.live.net.bean;

import java.io.Serializable;

public class WalletCriteria implements Serializable {

    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
