/*
 * Presenter contract for fetching ad info and requesting a reward, reporting to AdRewardView.
 */
package com.zalsaria.live.ui.adsgetcoin.contract;

import com.zalsaria.live.base.BasePresenter;

/***
 * 广告领取钻石信息
 */
public interface AdInfoView extends BasePresenter<AdRewardView> {
    void loadAdInfo();

    void requestReward();
}
