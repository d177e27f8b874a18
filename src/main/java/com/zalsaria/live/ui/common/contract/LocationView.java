/*
 * Callbacks a location list load reports through: start and completion, a refreshed or appended
 * page of contacts, and two separate failure signals.
 */
package com.zalsaria.live.ui.common.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ContactItem;

import java.util.ArrayList;

public interface LocationView extends BaseView {

    void loadRequestStarted();

    void loadRequestCompleted();

    void showRefresh(ApiResponse<ArrayList<ContactItem>> response);

    void showLoadMore(ApiResponse<ArrayList<ContactItem>> response);

    void showLoadingError();

    void showErrorNetwork();
}
