/*
 * Callbacks through which the presenter delivers the exchange list response and the result of a
 * single exchange.
 */
package com.zalsaria.live.ui.wallets.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.bean.ExchangeListBean;
import com.zalsaria.live.network.model.ApiResponse;

public interface WalletsView extends BaseView {

    void setData(ApiResponse<ExchangeListBean> data);

    void exchange(ApiResponse<String> data);
}
