/*
 * Presenter contract whose one request loads products for a type.
 */
package com.zalsaria.live.ui.subscription.contract;

import com.zalsaria.live.base.BasePresenter;

public interface SubscriptionPresenter extends BasePresenter<SubscriptionView> {
    void loadVipData(int productType);
}
