/*
 * Contract for one unpaged request that loads the IM anchor list.
 */
package com.zalsaria.live.ui.message.contract;

import com.zalsaria.live.base.BasePresenter;

public interface IMAnchorPresenter extends BasePresenter<IMAnchorView> {
    void requestIMAnchors();
}
