/*
 * Two-tab screen with daily sign-in and daily tasks, where a ViewPager and a tab layout keep each
 * other's selection in sync. initData reads the launch flags, and initViewPager uses isDailyTask
 * to pick the tasks tab, so the flags must be read before the pager is built. Event-bus messages
 * drive the rest: one string event opens a notification-permission prompt, and a SignInFlag event
 * sends the reminder setting to the server. The screen also posts an event on every resume and,
 * once, a guide event when it is closed after being opened from home.
 */
package com.zalsaria.live.ui.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityDailySigninBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.NotificationUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.ui.signin.fragment.DailyRewardsFragment;
import com.zalsaria.live.ui.signin.fragment.DailySignInFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DailySignInActivity extends BaseActivity<ActivityDailySigninBinding> {
    /**
     * Built from mTitles in the same order as fragments, so tab index i always matches page i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>(); //tab集合
    /**
     * gotoSettings is set when the user is sent to the notification settings and cleared on the
     * next resume.
     */
    private boolean isDailyTask, isHome, gotoSettings;
    private static final String DAILY_TASK = "daily_task";
    private static final String ISHOME = "ISHOME";

    /**
     * Index 0 holds the sign-in title and index 1 the tasks title, matching the fragment order.
     */
    private String[] mTitles = new String[2];
    /**
     * Only one reminder request is tracked, and each new one disposes the previous subscription.
     */
    private Disposable mRemindDisposable;
    private List<Fragment> fragments = new ArrayList<>();

    private void checkNotificationEnabled() {
        boolean enabled = NotificationUtils.areNotificationsEnabled(SocialApplication.getContext());
        // The prompt appears only when notifications are turned off; otherwise nothing happens.
        if (!enabled) {
            final PublicDialog publicDialog = PublicDialog.create(getSupportFragmentManager(), true, false, getString(R.string.dialog_title_new_msg),
                    getString(R.string.dialog_msg_new_msg), getString(R.string.dialog_cancel), getString(R.string.dialog_goto_enable));
            publicDialog.show();
            publicDialog.setCancelOnclickListener(v -> publicDialog.dismiss());
            publicDialog.setOKOnclickListener(v -> openNotificationSettings(publicDialog, v));
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Both flags default to false when the extras are absent, and they also stay false if
            // there is no intent.
            isDailyTask = intent.getBooleanExtra(DAILY_TASK, false);
            isHome = intent.getBooleanExtra(ISHOME, false);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_daily_signin;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(v -> onBackClick(v));
        initViewPager();
    }

    private void openNotificationSettings(final PublicDialog publicDialog, View v) {
        NotificationUtils.openNotificationSettings(this);
        // Lets onResume show a confirmation toast once, when the user comes back from the settings
        // screen.
        gotoSettings = true;
        publicDialog.dismiss();
    }

    private void onBackClick(View v) {
        finish();
    }


    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, DailySignInActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task. Without this flag startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        Intent starter = getStartIntent(context);
        context.startActivity(starter);
    }

    /**
     * The server result is ignored; the handler only releases the subscription, and the error
     * handler does the same.
     */
    private void onCheckInRemindSuccess(ApiResponse response) throws Exception {
        RxUtils.dispose(mRemindDisposable);
    }

    private void onCheckInRemindError(Throwable throwable) throws Exception {
        RxUtils.dispose(mRemindDisposable);
    }

    private void requestCheckInRemind(boolean reminds) {
        RxUtils.dispose(mRemindDisposable);
        // Sends the Firebase instance token and the reminder choice as 1 for on or 0 for off, plus
        // a fresh UUID and the current millis. For example, a SignInFlag whose getEnabled is true
        // sends 1.
        mRemindDisposable = ApiClient.getApiService().requestCheckInRemind(FirebaseInstanceId.getInstance().getToken(), reminds ? 1 : 0, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onCheckInRemindSuccess(response),
                        throwable -> onCheckInRemindError(throwable));

    }

    @Subscribe
    public void onDailyEvent(SignInFlag flag) {
        // A null event is ignored.
        if (flag != null) {
            requestCheckInRemind(flag.getEnabled());
        }
    }

    private void initViewPager() {
        mTitles[0] = getString(R.string.daily_signin);
        mTitles[1] = getString(R.string.daily_tasks);
        for (String t : mTitles) {
            mTabEntities.add(new TabEntity(t));
        }
        fragments.add(new DailySignInFragment());
        fragments.add(new DailyRewardsFragment());
        mBinding.tabLayout.setTabData(mTabEntities);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight on the page the user swiped to; the tab listener below
                // does the reverse.
                mBinding.tabLayout.setCurrentTab(i);
            }
        });

        // With the limit equal to the page count, which is two, both fragments stay alive when
        // switching tabs.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the instances built above instead of creating new ones on each call.
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });

        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Launches made through the daily-task intent open on the second tab, index 1.
        if (isDailyTask){
            mBinding.viewPager.setCurrentItem(1);
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        // TextUtils.equals accepts a null event without throwing.
        if (TextUtils.equals("UPDATE_DAILY_CHECK_NOTIFICATION_ENABLED", event)) {
            checkNotificationEnabled();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guide event is posted only the first time a home-launched screen is destroyed; the
        // stored preference makes later closes skip it.
        if (isHome && !AppPrefs.getInstance().isShowGuidHomeDailySignin()){
            AppPrefs.getInstance().setShowGuidHomeDailySignin(true);
            EventBus.getDefault().post("EVENT_SINGIN_SHOW_GUID");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, the first included.
        EventBus.getDefault().post("UPDATE_DAILY_SIGN_IN");
        if (gotoSettings) {
            gotoSettings = false;
            Toast.makeText(SocialApplication.getContext(), getString(R.string.msg_notfication_enabled), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the daily-task intent, this start does not set DAILY_TASK, so the screen opens on the
     * sign-in tab.
     */
    public static void start(Context context, boolean isHome, String roomid) {
        Intent starter = new Intent(context, DailySignInActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(ISHOME, isHome);
        context.startActivity(starter);
    }

    public static Intent getStartIntent(Context context, boolean isHome) {
        Intent intent = new Intent(context, DailySignInActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Always set here, so every launch made with this intent opens the tasks tab.
        intent.putExtra(DAILY_TASK, true);
        intent.putExtra(ISHOME, isHome);
        return intent;
    }

    public static void start(Context context, boolean isHome) {
        Intent starter = getStartIntent(context, isHome);
        context.startActivity(starter);
    }
}
