// Stand-in for AppLovin MAX (MaxAd): an ad slot's description; stand-in ads carry no content and
// earn nothing.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    double getRevenue();

    String getNetworkName();

    String getPlacement();

    /** The stand-in's empty ad. */
    static MaxAd empty(final String adUnitId, final MaxAdFormat format) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public MaxAdFormat getFormat() {
                return format;
            }

            @Override
            public double getRevenue() {
                return 0;
            }

            @Override
            public String getNetworkName() {
                return "stand-in";
            }

            @Override
            public String getPlacement() {
                return null;
            }
        };
    }
}
