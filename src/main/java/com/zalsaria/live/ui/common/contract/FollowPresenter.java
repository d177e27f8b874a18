package com.zalsaria.live.ui.common.contract;

import com.zalsaria.live.base.BasePresenter;

public interface FollowPresenter extends BasePresenter<FollowView> {

    void loadHotList(int pageNum, int pageSize, int regionId, boolean isRefresh);

    void unfollow(long userId);

    /**
     * follow and unfollow report through the same concernsResult callback.
     */
    void follow(long userId);

    void loadFollowing(int pageNum, int pageSize);
}
