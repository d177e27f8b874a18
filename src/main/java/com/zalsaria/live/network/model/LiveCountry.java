/*
 * A serializable pair of a country code and a name, each read through a getter.
 */
package com.zalsaria.live.network.model;

import java.io.Serializable;

public class LiveCountry implements Serializable {

    private String countryCode;
    private String name;

    public String getCountryCode() {
        return countryCode;
    }

    public String getName() {
        return name;
    }
}
