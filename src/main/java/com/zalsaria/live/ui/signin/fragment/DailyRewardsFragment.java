/*
 * Shows daily tasks with a claim action on each row, a total-count header and a reminder switch,
 * backed by a presenter that loads the list and claims rewards. initViewsAndData creates the
 * loading dialog, wires the switch and pull-to-refresh, then initRv builds the adapter and
 * requests the first load. The view callbacks (loadRequestStarted, setData, loadRequestCompleted
 * and the error methods) choose the multiView state from whether the adapter holds rows. A claim
 * shows the dialog and calls the presenter; taskClaim reloads the list and toasts the amount,
 * while EventBus messages keep the switch in step with the notification setting.
 */
package com.zalsaria.live.ui.signin.fragment;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.FragmentDailyRewardsBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.net.bean.TaskClaimResult;
import com.zalsaria.live.utils.NotificationUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.signin.DailyTaskAdapter;
import com.zalsaria.live.ui.signin.SignInFlag;
import com.zalsaria.live.ui.signin.contract.SignInPresenter;
import com.zalsaria.live.ui.signin.contract.SignInView;
import com.zalsaria.live.ui.signin.presenter.SignInPresenterImpl;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists daily tasks with claim buttons and a reminder switch. multiView uses the content state
 * whenever tasks are shown, the empty state for an empty loaded list, the error state for an error
 * with nothing shown, and the loading state while the first load runs.
 */
public class DailyRewardsFragment extends BaseMvpFragment<FragmentDailyRewardsBinding, SignInPresenter, SignInView> implements SignInView {

    /**
     * Created in initRv and read by every state callback to choose between content and empty or
     * error.
     */
    private DailyTaskAdapter mDailyTaskAdapter;
    /**
     * Shown when a claim starts and dismissed in loadRequestCompleted.
     */
    private CommonLoadingDialog mCommonLoadingDialog;


    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_daily_rewards;
    }


    @Override
    protected void initViewsAndData(View rootView) {
        // Created before initRv so that callbacks from the first load can dismiss it.
        mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        // The checked listener reports the new state, and the click listener below undoes the tap
        // when system notifications are off.
        mBinding.notificationSigninSwitch.setOnCheckedChangeListener((compoundButton, isChecked)->onRemindSwitchChanged(compoundButton,isChecked));
        mBinding.notificationSigninSwitch.setOnClickListener(view -> onRemindSwitchClicked(view));
        mBinding.refresh.setOnRefreshListener(()->refreshData());

        initRv();
    }


    @Override
    public void loadRequestCompleted() {
        // The dialog and the refresh spinner are ended whatever the load returned, and
        // dismissAllowingStateLoss still works after the state is saved.
        mCommonLoadingDialog.dismissAllowingStateLoss();
        mBinding.refresh.setRefreshing(false);
        if (mDailyTaskAdapter != null) {
            mDailyTaskAdapter.loadMoreComplete();
            // For example, a load returning 3 tasks shows content, while one returning 0 shows the
            // empty state.
            if (mDailyTaskAdapter.getItemCount() > 0) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }
        }
    }

    @Override
    public void loadRequestStarted() {
        // A pull-to-refresh or rows already shown keep the content state, so only a first load
        // with no rows shows the full loading state.
        if (mBinding.refresh.isRefreshing() || mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        }
    }


    @Subscribe
    public void onDailyEvent(SignInFlag signInFlag) {
        if (signInFlag != null) {
            // setChecked calls onRemindSwitchChanged only when the checked state actually changes.
            mBinding.notificationSigninSwitch.setChecked(signInFlag.getEnabled());
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        if (event.equals("UPDATE_DAILY_SIGN_IN")) {
            // Resets the switch from the system notification setting.
            checkStatus();
        }
    }

    @Override
    public void setData(ApiResponse<DailyTaskList> dataApiResponse) {
        if (dataApiResponse != null) {
            DailyTaskList list = dataApiResponse.getData();
            if (list != null) {
                // The header shows the total from the response, not the number of tasks in the
                // list.
                mBinding.tvContent.setText(ResourceUtils.getString(R.string.complete_rewards,String.valueOf(list.getTotal())));
                ArrayList<DailyTaskList.DailyTask> tasks = list.getTasks();
                // A null task list leaves the current rows in place, while setNewData replaces
                // them.
                if (tasks != null) {
                    mDailyTaskAdapter.setNewData(tasks);
                }
            }
        }
    }

    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        // Existing rows stay visible behind the network toast, and the error state appears only
        // when nothing is shown.
        if (mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }


    @Override
    public void showLoadingError() {
        if (mDailyTaskAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void taskClaim(ApiResponse<TaskClaimResult> apiResponse) {
        // Reloads so the claimed task shows its new status; the dialog shown by onItemChildClick
        // is dismissed in loadRequestCompleted.
        mPresenter.loadTaskList();
        ToastPopupUtils.show(false,ResourceUtils.getString(R.string.task_sign_success,String.valueOf(apiResponse.getData().getAmount())), R.drawable.toast_gola_icon_succeful);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<DailyTaskList.DailyTask> tasks = adapter.getData();
        // position is used directly as an index into the adapter's data.
        if (tasks.size() > 0) {
            DailyTaskList.DailyTask task = tasks.get(position);
            if (task != null) {
                mCommonLoadingDialog.show();
                mPresenter.claimReward(task.getId());
            }
        }
    }


    private void onRemindSwitchChanged(CompoundButton compoundButton, boolean b) {
        // The flag is posted only while system notifications are enabled, but the analytics event
        // is logged either way with "open" or "close".
        if (NotificationUtils.areNotificationsEnabled(SocialApplication.getContext())) {
            EventBus.getDefault().post(new SignInFlag(b));
        }

        HashMap<String, String> umengParams = new HashMap<>();
        umengParams.put("action", b ? "open" : "close");
        MobclickAgent.onEvent(getApplicationContext(), "remind_me_click", umengParams);
    }

    private void checkStatus() {
        if (NotificationUtils.areNotificationsEnabled(SocialApplication.getContext())) {
            mBinding.notificationSigninSwitch.setChecked(true);
        } else {
            mBinding.notificationSigninSwitch.setChecked(false);
        }
    }


    private void onRemindSwitchClicked(View view) {
        // When notifications are off, the switch is forced back off and a check message is posted.
        // That setChecked reaches onRemindSwitchChanged, which skips the post but still logs
        // "close".
        if (!NotificationUtils.areNotificationsEnabled(SocialApplication.getContext())) {
            mBinding.notificationSigninSwitch.setChecked(false);
            EventBus.getDefault().post("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED");
        }

    }

    /**
     * Pull-to-refresh reloads the list; loadRequestStarted then keeps the content state because
     * isRefreshing is true.
     */
    private void refreshData() {
        mPresenter.loadTaskList();
    }

    /**
     * Runs from initViewsAndData, so the adapter exists before the first loadTaskList and before
     * the other callbacks read it.
     */
    private void initRv() {
        mDailyTaskAdapter = new DailyTaskAdapter();
        mDailyTaskAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(new LinearLayoutManager(SocialApplication.get()));
        // A child view click in a row starts the claim for that row's task.
        mDailyTaskAdapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter,view,i));
        mPresenter.loadTaskList();
    }


    @Override
    protected SignInPresenter initPresenter() {
        return new SignInPresenterImpl();
    }
}
