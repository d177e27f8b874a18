package com.zalsaria.live.ui.anchor.contract;

import com.zalsaria.live.base.BasePresenter;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;

/**
 * The bonus tab's list: users an anchor earns the bonus task with, for one nation, a page at a
 * time; isRefresh picks showRefresh or showLoadMore.
 */
public interface AnchorPlazaPresenter extends BasePresenter<AnchorListView> {

    void loadPusherList(int page, int size, String nationCode, boolean isRefresh);
}
