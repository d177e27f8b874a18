/*
 * Presenter contract for the limited gems screen: loading time-limited packages by type and
 * creating an order for a product.
 */
package com.zalsaria.live.ui.limited.contract;

import com.zalsaria.live.base.BasePresenter;

public interface LimitedGemsPresenter extends BasePresenter<LimitedGemsView>{
    void loadTimeLimit(int type);
    void createOrder2(String productId, int money, String currency, int orderSource, int product_type);
}
