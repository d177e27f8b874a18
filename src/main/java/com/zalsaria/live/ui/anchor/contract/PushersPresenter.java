package com.zalsaria.live.ui.anchor.contract;

import com.zalsaria.live.base.BasePresenter;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;

/**
 * The online (type 3) and active (type 4) tabs' lists for one nation, a page at a time; isRefresh
 * picks showRefresh or showLoadMore.
 */
public interface PushersPresenter extends BasePresenter<AnchorListView> {

    void loadPushers(int page, int size, int type, String nationCode, boolean isRefresh);
}
