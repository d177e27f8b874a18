package com.zalsaria.live.ui.anchor.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.anchor.contract.AnchorPlazaPresenter2;

import java.util.UUID;

public class AnchorPlazaPresenterImpl2 extends AnchorPlazaPresenterImpl implements AnchorPlazaPresenter2 {

    @Override
    public void loadPushers(int page, int size, int type, String nationCode, boolean isRefresh) {
        load(ApiClient.getApi().getPushers(page, size, type, nationCode, UUID.randomUUID().toString(), System.currentTimeMillis()), isRefresh);
    }
}
