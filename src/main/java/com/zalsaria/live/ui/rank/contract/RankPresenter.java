/*
 * Presenter contract for loading weekly or daily hero and charmer rank lists by page number and
 * size, either refreshing the list or appending to it.
 */
package com.zalsaria.live.ui.rank.contract;

import com.zalsaria.live.base.BasePresenter;

public interface RankPresenter extends BasePresenter<RankView> {

    void loadHerosWeekly(int pageNum, int pageCount, boolean isRefresh);

    void loadCharmersWeekly(int pageNum, int pageCount, boolean isRefresh);

    void loadHerosDaily(int pageNum, int pageCount, boolean isRefresh);

    void loadCharmersDaily(int pageNum, int pageCount, boolean isRefresh);

}
