/*
 * Contract for fetching paged orders and requesting repayment for one order.
 */
package com.zalsaria.live.ui.order.view;

import com.zalsaria.live.base.BasePresenter;

public interface OrderPresenter extends BasePresenter<OrderView> {
    void loadOrders(int page, int size, boolean refresh);

    void requestRepay(int orderId);
}
