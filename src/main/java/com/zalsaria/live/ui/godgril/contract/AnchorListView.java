/*
 * Callbacks a presenter uses to report a paged AnchorItem list: request start and end, network or
 * loading failure, and a refreshed or appended page.
 */
package com.zalsaria.live.ui.godgril.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.anchor.model.AnchorItem;

import java.util.ArrayList;

public interface AnchorListView extends BaseView {

    void showErrorNetwork();

    void showLoadingError();

    void loadRequestStarted();

    void loadRequestCompleted();

    void showRefresh(ApiResponse<ArrayList<AnchorItem>> response);

    void showLoadMore(ApiResponse<ArrayList<AnchorItem>> response);
}
