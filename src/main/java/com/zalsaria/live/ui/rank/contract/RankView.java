package com.zalsaria.live.ui.rank.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.rank.model.RankData;
import com.zalsaria.live.ui.rank.model.RankData.RankItem;

import java.util.List;

public interface RankView extends BaseView {

    /**
     * Refresh UI - Show data
     *
     * @param datas A list of contents
     */
    void showRefresh(List<RankItem> datas);

    /**
     * Refresh UI - Show message for error
     *
     */
    void showLoadingError();

    /**
     * Receives the whole response before showRefresh or showLoadMore in the same callback.
     */
    void loadResponse(ApiResponse<RankData> response);

    void showLoadMore(List<RankItem> datas);
    /**
     * Error message
     */
    void showErrorNetwork();
    /**
     * Called when a request has finished
     */
    void loadRequestCompleted();

    /**
     * On the offline early return, loadRequestCompleted is sent without this call first.
     */
    void loadRequestStarted();
}
