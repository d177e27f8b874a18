/*
 * Contract for three loads behind one view; only the follow request takes a refresh flag, the
 * other two just page.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.base.BasePresenter;

public interface MessagePresenter extends BasePresenter<MessageView> {
    void requestFollow(int pageIndex, int pageSize, boolean isRefresh);

    void requestFollowMe(int pageIndex, int pageSize);

    void requestSeeYou(int pageIndex, int pageSize);
}
