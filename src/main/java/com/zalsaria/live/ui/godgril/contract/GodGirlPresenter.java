/*
 * Presenter over AnchorListView whose single call loads a refresh or a further page.
 */
package com.zalsaria.live.ui.godgril.contract;

import com.zalsaria.live.base.BasePresenter;

public interface GodGirlPresenter extends BasePresenter<AnchorListView> {

    void loadGodGirlList(int type, boolean isRefresh);
}
