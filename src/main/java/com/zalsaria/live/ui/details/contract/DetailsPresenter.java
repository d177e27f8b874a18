/*
 * Presenter contract bound to a DetailsView: it loads details by an id, and creates or removes
 * concerns by user id.
 */
package com.zalsaria.live.ui.details.contract;

import com.zalsaria.live.base.BasePresenter;

public interface DetailsPresenter extends BasePresenter<DetailsView> {
    void loadDetails(long uid);

    void createConcerns2(long userId, int source);

    void removeConcerns2(long userId);
}
