/*
 * Presenter contract for paged bill loading; isSetRefresh selects showRefresh over showLoadMore.
 */
package com.zalsaria.live.ui.adsgetcoin.contract;

import com.zalsaria.live.base.BasePresenter;

/***
 * 账单列表
 */
public interface BillListView extends BasePresenter<AdBillView> {

    void loadBillList(int page, int pageSize, boolean isSetRefresh);
}
