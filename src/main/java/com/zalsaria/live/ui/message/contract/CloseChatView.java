/*
 * Callbacks a close-chat presenter drives: connection and loading errors, a page delivered as a
 * refresh or as an appended page, and a signal that loading ended.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.CloseChatResponse;

import com.zalsaria.live.base.BaseView;

public interface CloseChatView extends BaseView {
    void showErrorNetwork();

    void showLoadingError();

    void showRefresh(ApiResponse<CloseChatResponse> data);

    void showLoadMore(ApiResponse<CloseChatResponse> data);

    void loadRequestCompleted();
}
