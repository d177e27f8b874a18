/*
 * Runs a second anchor request, one that adds a type, through the parent's load. It gets the same
 * single-request handling, the same view callbacks and the same disposal on detach.
 */
package com.zalsaria.live.ui.anchor.presenter;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.anchor.contract.PushersPresenter;

import java.util.UUID;

public class PushersPresenterImpl extends AnchorPlazaPresenterImpl implements PushersPresenter {

    @Override
    public void loadPushers(int page, int size, int type, String nationCode, boolean isRefresh) {
        load(ApiClient.getApi().getPushers(page, size, type, nationCode, UUID.randomUUID().toString(), System.currentTimeMillis()), isRefresh);
    }
}
