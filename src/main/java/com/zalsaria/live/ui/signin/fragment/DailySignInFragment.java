/*
 * Shows a seven-column grid of check-in rewards, a check-in button and a reminder switch.
 * initViewsAndData wires the views and creates the adapter, which the config response then fills.
 * That response marks the first mSignInDay rewards as signed, disables the button if today is
 * signed and sets the switch from the server status. A tap on the button sends a check-in, guarded
 * by isSign and shouldSignIn. Its response marks rewards up to signedDays, disables the button,
 * may open a reward dialog and logs analytics. Both requests run on the io scheduler and deliver
 * on the main thread; each handler disposes its own subscription, and onDestroy disposes any still
 * pending.
 */
package com.zalsaria.live.ui.signin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.databinding.FragmentDailySigninBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.checkin.CheckInConfig;
import com.zalsaria.live.network.bean.checkin.CheckInResult;
import com.zalsaria.live.utils.NotificationUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.signin.SignInAdapter;
import com.zalsaria.live.ui.signin.SignInRewardDialog;
import com.zalsaria.live.ui.signin.SignInFlag;
import com.zalsaria.live.ui.signin.bean.SignInReward;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailySignInFragment extends BaseFragment<FragmentDailySigninBinding> {


    /**
     * Null until the config arrives; the check-in handler then updates the signed flags of these
     * same objects and refreshes the adapter.
     */
    private List<SignInReward> mRewardBeanList;
    private Disposable mConfigDisposable;
    private Disposable mSignInDisposable;
    private SignInAdapter mSignInAdapter;

    /**
     * The number of days already signed according to the config; that many leading rewards are
     * marked signed.
     */
    private int mSignInDay;
    /**
     * True when today is already signed, which makes requestCheckInFinish return without a
     * request.
     */
    private boolean isSign;

    /**
     * Cleared while a check-in request runs and set back to true by both handlers, so repeated
     * taps send only one request.
     */
    private boolean shouldSignIn = true;


    private void onSignInClicked(View view) {
        if (shouldSignIn) {
            requestCheckInFinish();
        }

    }

    private void onRemindSwitchChanged(CompoundButton compoundButton, boolean b){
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
        if (!NotificationUtils.areNotificationsEnabled(SocialApplication.getContext())) {
            mBinding.notificationSigninSwitch.setChecked(false);
            EventBus.getDefault().post("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED");
        }

    }


    /**
     * The response is untyped, so each read casts getData to CheckInConfig.
     */
    private void handleConfigResponse(ApiResponse s) throws Exception {
        if (s.getData() != null) {
            isSign = ((CheckInConfig) s.getData()).isSigned();
            mSignInDay = ((CheckInConfig) s.getData()).getSignInDay();
            // The listener is removed so that applying the server status neither posts a
            // SignInFlag nor logs a remind_me_click event, then it is restored.
            mBinding.notificationSigninSwitch.setOnCheckedChangeListener(null);
            if (((CheckInConfig) s.getData()).getStatus() ==  1) {
                mBinding.notificationSigninSwitch.setChecked(true);
            } else {
                mBinding.notificationSigninSwitch.setChecked(false);
            }
            mBinding.notificationSigninSwitch.setOnCheckedChangeListener((compoundButton, b)->onRemindSwitchChanged(compoundButton,b));
            // Only the signed case is handled here; otherwise the button keeps its layout styling
            // and stays clickable.
            if (isSign) {
                mBinding.signinBtn.setBackgroundResource(R.drawable.bg_btn_signin_disabled);
                mBinding.signinBtn.setTextColor(Color.WHITE);
                mBinding.signinBtn.setClickable(false);
            }

            if (((CheckInConfig) s.getData()).getRewards() != null) {
                mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
                mRewardBeanList = ((CheckInConfig) s.getData()).getRewards();
                // For example, mSignInDay 3 with 7 rewards marks indices 0 to 2. If mSignInDay is
                // larger than the list, nothing is marked and the adapter gets no data, though the
                // day count below is still set.
                if (mSignInDay <= mRewardBeanList.size()) {
                    for (int i = 0; i < mSignInDay; i++) {
                        mRewardBeanList.get(i).setSigned(true);
                    }
                    mSignInAdapter.setNewData(mRewardBeanList);
                }

                // The text shows the number of rewards, not the number of days signed.
                mBinding.tvDays.setText(ResourceUtils.getString(R.string.days,String.valueOf(mRewardBeanList.size())));
            } else {
                mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
            }


        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
        // Posted after both success and empty results, and also from handleConfigError, so
        // subscribers learn the first load ended either way.
        EventBus.getDefault().post("UPDATE_DAILY_INIT");
        RxUtils.dispose(mConfigDisposable);

    }


    private void handleConfigError(Throwable e) throws Exception {
        EventBus.getDefault().post("UPDATE_DAILY_INIT");
        mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        RxUtils.dispose(mConfigDisposable);
    }


    private void handleCheckInResponse(ApiResponse s) throws Exception {
        if (s != null && s.getData() != null) {
            CheckInResult result = (CheckInResult) s.getData();
            int signedDays = result.getSignedDays();
            if (mRewardBeanList != null) {
                // For example, signedDays 4 of 7 sets indices 0 to 3 signed and 4 to 6 unsigned. A
                // count larger than the list leaves the flags as they were, but the adapter is
                // still notified.
                if (signedDays <= mRewardBeanList.size()) {
                    for (int i = 0; i < mRewardBeanList.size(); i++) {
                        if (i < signedDays) {
                            mRewardBeanList.get(i).setSigned(true);
                        } else {
                            mRewardBeanList.get(i).setSigned(false);
                        }
                    }
                }
                mSignInAdapter.notifyDataSetChanged();
            }
            // The button is disabled after any response with data, whatever signedDays was.
            mBinding.signinBtn.setBackgroundResource(R.drawable.bg_btn_signin_disabled);
            mBinding.signinBtn.setTextColor(Color.WHITE);
            mBinding.signinBtn.setClickable(false);


            // Only reward type 1 opens the reward dialog.
            if (result.getRewardType() == 1) {
                SignInRewardDialog.create(getChildFragmentManager()).show();
            }


            HashMap<String, String> umengParams = new HashMap<>();
            umengParams.put("days", String.valueOf(result.getSignedDays()));
            MobclickAgent.onEvent(getApplicationContext(), "check_in_click", umengParams);
        }
        // Reset even when the response or its data is null, so the button can be tried again.
        shouldSignIn = true;
        RxUtils.dispose(mSignInDisposable);
    }


    private void handleCheckInError(Throwable e) throws Exception {
        shouldSignIn = true;
        RxUtils.dispose(mSignInDisposable);
    }


    private void requestCheckInConfig() {
        mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        // Each call sends a fresh random UUID and the current time in milliseconds.
        mConfigDisposable = ApiClient.getService().requestCheckInConfig(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleConfigResponse(s),
                        throwable -> handleConfigError(throwable));
    }


    /**
     * 签到
     */
    private void requestCheckInFinish() {
        if (isSign) {
            return;
        }
        // Set before subscribing so that a second tap during the request is ignored by
        // onSignInClicked.
        shouldSignIn = false;
        mSignInDisposable = ApiClient.getService().requestCheckInFinish(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> handleCheckInResponse(s),
                        throwable -> handleCheckInError(throwable));

    }


    public static void start(Context context) {
        final Intent starter = new Intent(context, com.zalsaria.live.ui.signin.DailySignInActivity.class);
        // A context that is not an Activity, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_daily_signin;
    }


    @Override
    protected void initData() {
        requestCheckInConfig();
    }

    @Override
    protected void initViewsAndData(View rootView) {
        mBinding.signinBtn.setOnClickListener(view -> onSignInClicked(view));

        mSignInAdapter = new SignInAdapter();
        // Seven columns, so the rewards are laid out in rows of seven.
        mBinding.recycleView.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 7));
        mSignInAdapter.bindToRecyclerView(mBinding.recycleView);
        // Set here for taps made before the config arrives; handleConfigResponse removes and
        // restores it around its own setChecked.
        mBinding.notificationSigninSwitch.setOnCheckedChangeListener((compoundButton, b)->onRemindSwitchChanged(compoundButton,b));
        mBinding.notificationSigninSwitch.setOnClickListener(view -> onRemindSwitchClicked(view));

        // Logged each time the views are set up.
        MobclickAgent.onEvent(getApplicationContext(),"daily_task_show");
    }

    @Subscribe
    public void onDailyEvent(SignInFlag signInFlag) {
        if (signInFlag != null) {
            // setChecked runs onRemindSwitchChanged only if the state changes, so reposting the
            // same flag does not repeat the event.
            mBinding.notificationSigninSwitch.setChecked(signInFlag.getEnabled());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any request still pending so its handler cannot touch views after destruction.
        RxUtils.dispose(mConfigDisposable);
        RxUtils.dispose(mSignInDisposable);
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        if (event.equals("UPDATE_DAILY_SIGN_IN")) {
            // Resets the switch from the system notification setting.
            checkStatus();
        }
    }
}
