/*
 * Presenter contract: load the task list, or claim one task config's reward.
 */
package com.zalsaria.live.ui.signin.contract;

import com.zalsaria.live.base.BasePresenter;

public interface SignInPresenter extends BasePresenter<SignInView> {
    void loadTaskList();

    void claimReward(int taskConfigId);
}
