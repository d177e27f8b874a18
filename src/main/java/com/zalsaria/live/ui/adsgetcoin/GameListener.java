/*
 * Callbacks a lucky grid view fires for spin, ad and reward steps.
 */
package com.zalsaria.live.ui.adsgetcoin;

public interface GameListener {
    void onSpinRequested();
    void onAdRequested();
    void onRewardReady();
}
