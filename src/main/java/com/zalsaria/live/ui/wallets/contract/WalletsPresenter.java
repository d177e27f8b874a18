/*
 * Contract for loading the exchange list and submitting one exchange by id.
 */
package com.zalsaria.live.ui.wallets.contract;

import com.zalsaria.live.base.BasePresenter;

public interface WalletsPresenter extends BasePresenter<WalletsView> {

    void loadExchangeList();

    void exchange(int id);
}
