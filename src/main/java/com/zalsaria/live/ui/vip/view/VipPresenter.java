package com.zalsaria.live.ui.vip.view;

import com.zalsaria.live.base.BasePresenter;

public interface VipPresenter extends BasePresenter<VipView> {
    /**
     * months is not sent to the server; it becomes the duration of the created order.
     */
    void createOrder(String productId, int money, String currency, int orderSource, int months);

    void requestPaymentConfig(int type);

    void exchangeVip(int vip);
}
