/*
 * Contract for a presenter that loads one page of close-chat data, either refreshing or appending.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.base.BasePresenter;

public interface CloseChatPresenter extends BasePresenter<CloseChatView> {
    void requestCloseChat(int pageIndex, int pageSize, boolean isRefresh);
}
