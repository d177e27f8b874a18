/*
 * Presenter over GodGirlListView; loadLiveFeed requests one page for a type string, as a refresh
 * or an append.
 */
package com.zalsaria.live.ui.godgril.contract;

import com.zalsaria.live.base.BasePresenter;

public interface LiveFeedPresenter extends BasePresenter<GodGirlListView> {

    void loadLiveFeed(int currentPage, String type, boolean isRefresh);
}
