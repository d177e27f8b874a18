/*
 * Callbacks for the anchor-list load: start and end signals around the request, two error states,
 * and the response holding the anchor list.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.IMAnchorBean;

import com.zalsaria.live.base.BaseView;

import java.util.ArrayList;

public interface IMAnchorView extends BaseView {
    void showErrorNetwork();

    void showLoadingError();

    void loadRequestStarted();

    void loadRequestCompleted();

    void showIMAnchors(ApiResponse<ArrayList<IMAnchorBean>> data);
}
