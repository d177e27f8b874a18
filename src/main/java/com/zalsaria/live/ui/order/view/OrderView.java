/*
 * Callbacks an order screen implements: request start and completion, error displays, replacing or
 * appending pages of orders, and receiving the repayment data for an order.
 */
package com.zalsaria.live.ui.order.view;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.network.model.PayUrlInfo;

import java.util.ArrayList;

public interface OrderView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showLoadingError();

    void showErrorNetwork();

    void showRefresh(ApiResponse<ArrayList<OrderItem>> response);

    void showLoadMore(ApiResponse<ArrayList<OrderItem>> response);

    void repay(ApiResponse<PayUrlInfo> response);
}
