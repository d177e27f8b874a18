/*
 * Callbacks the sign-in presenter drives: loading start and finish, load errors, delivery of the
 * task-list response, and the result of a reward claim.
 */
package com.zalsaria.live.ui.signin.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.net.bean.TaskClaimResult;

public interface SignInView extends BaseView {
    void showLoadingError();

    void loadRequestCompleted();

    void loadRequestStarted();

    void setData(ApiResponse<DailyTaskList> taskList);

    void taskClaim(ApiResponse<TaskClaimResult> sum);
}
