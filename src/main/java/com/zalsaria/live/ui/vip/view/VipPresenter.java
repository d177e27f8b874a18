package com.zalsaria.live.ui.vip.view;

import com.zalsaria.live.base.BasePresenter;

public interface VipPresenter extends BasePresenter<VipView> {
    /**
     * vip is not sent to the server; it becomes the duration of the created order.
     */
    void createOrder(String price, int currency, String channelCode, int diamond, int vip);

    void requestPaymentConfig(int type);

    void exchangeVip(int vip);
}
