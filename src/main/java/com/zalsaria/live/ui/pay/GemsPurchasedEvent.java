package com.zalsaria.live.ui.pay;

/**
 * The gem count of a pack just bought.
 */
public class GemsPurchasedEvent {
    private final int gems;

    public GemsPurchasedEvent(int gems) {
        this.gems = gems;
    }

    public int getGems() {
        return gems;
    }
}
