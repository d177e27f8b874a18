/*
 * Hosts the wallet screen as a two-page pager, with the gem fragment at index 0 and the diamond
 * fragment at index 1, and keeps both pages' balances current. Callers open it through start or
 * getStartIntent, optionally passing a boolean extra that opens the diamond page. initData reads
 * that flag before initView builds the pager. Each onResume posts a refresh event. onMessageEvent
 * handles that event, and the payment and exchange success events, by fetching user info, saving
 * it to AppPrefs and pushing the new counts into both fragments. Back navigation may show a
 * retention dialog instead of closing, depending on a switch in AppPrefs.
 */
package com.zalsaria.live.ui.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cloud.im.ui.util.LinkTextUtil;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityWalletBindingImpl;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.dialog.PayKeepDialog;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.order.OrderRecordsActivity;
import com.zalsaria.live.ui.pay.PayTabHelper;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.gaga.stats.core.tracker.StatsTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletsActivity extends BaseActivity<ActivityWalletBindingImpl> {

    /**
     * Indexed in step with fragments (0 gems, 1 diamonds); getPageTitle reads it by page position.
     */
    private String[] mTitles = new String[2];
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * When true, the pager starts on page 1, the diamond fragment.
     */
    private boolean isDiamonds;
    private static final String INTENT_TYPE = "intent_type";
    private Disposable mUpdateUserInfoDisposable;
    private PayKeepDialog mPayKeepDialog;
    /**
     * Baseline diamond count used to decide whether a refresh shows the payment-success toast. It
     * is raised only when a refresh reports more, so each increase toasts once.
     */
    private int balance;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, WalletsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context) {
        Intent intent = getStartIntent(context);
        context.startActivity(intent);
    }


    /**
     * Same as the plain variant, but also stores intentType, which initData reads to pick the
     * starting page.
     */
    public static Intent getStartIntent(Context context, boolean intentType) {
        Intent intent = new Intent(context, WalletsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(INTENT_TYPE, intentType);

        return intent;
    }

    public static void start(Context context, boolean intentType) {
        Intent intent = getStartIntent(context, intentType);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the scale animation plays on the closing transition.
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isDiamonds = intent.getBooleanExtra(INTENT_TYPE, false);
        }
    }

    @Override
    protected void initView() {
        Map<String, Object> pop = new HashMap<>();
        pop.put("source", "gems_me_wallet");
        FirebaseTracker.getInstance().logEvent("gem_show", pop);
        StatsTracker.getInstance().trackEvent("gem_show", pop);


        systemBar();
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        mTitles[0] = getString(R.string.gems);
        mTitles[1] = getString(R.string.diamonds);
        fragments.add(new WalletsGemFragment());
        fragments.add(new WalletsDiamondsFragment());

        // A limit equal to the page count (2) keeps both fragments alive, so refresh results can
        // reach either one's views.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        // The adapter hands out the exact instances held in fragments, which onUserInfoLoaded
        // iterates to push balance updates.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        PayTabHelper.setupWithTitles(mBinding.tabLayout, mTitles);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);
        mBinding.viewPager.setCurrentItem(isDiamonds ? 1 : 0);

        mBinding.tvHelp.setOnClickListener(this::onHelpClick);

        // The terms and privacy substrings of the content text become clickable in the given
        // colour, and a click passes the matched text to onLinkClick.
        mBinding.tvContent.setText(LinkTextUtil.createLinkText(getString(R.string.wallets_content),
                new String[]{getString(R.string.tos_line), getString(R.string.pp_line)},
                0xff6883ff, this::onLinkClick, mBinding.tvContent));


    }

    private void onBackClick(View view) {
        // when the switch is on, a retention dialog is shown instead of closing
        if (AppPrefs.getInstance().getBuyGemsCloseWindowsSwitch() == 1){
            showKeepDialog();
        }else {
            finish();
        }

    }

    private void onHelpClick(View view) {
        OrderRecordsActivity.start(this);
    }

    /**
     * Matches case-insensitively against the same string resources used to build the links; any
     * other text is ignored.
     */
    private void onLinkClick(String linkText) {
        if (!TextUtils.isEmpty(linkText)) {
            if (linkText.equalsIgnoreCase(getString(R.string.tos_line))) {
                WebViewActivity.start(this, "http://legal.example/terms", getString(R.string.tos_line));
            } else if (linkText.equalsIgnoreCase(getString(R.string.pp_line))) {
                WebViewActivity.start(this, "http://legal.example/privacy", getString(R.string.pp_line));
            }
        }
    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    public void onBackPressedSupport() {
        // Only the value 1 diverts back presses to the retention dialog, the same rule onBackClick
        // applies.
        if (AppPrefs.getInstance().getBuyGemsCloseWindowsSwitch() != 1){
            super.onBackPressedSupport();
        }else {
            showKeepDialog();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so the baseline exists before the base setup and any refresh
        // run.
        balance = AppPrefs.getInstance().getUserInfo().getDiamond();
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending refresh keeps its callbacks from running after the activity is
        // destroyed.
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    @Subscribe
    @Override
    public void onMessageEvent(String event) {
        // All three events trigger the same refresh, and other strings are ignored. Any earlier
        // refresh is disposed first, so only the newest one delivers.
        switch (event) {
            case "EVENT_ME_UPDATE_USER_INFO":
            case "EVENT_PAYPAL_SUCCESS":
            case "EVENT_EXCHANGE_SUCCESS":
                RxUtils.dispose(mUpdateUserInfoDisposable);
                mUpdateUserInfoDisposable = ApiClient.getInstance()
                        .userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(this::onUserInfoLoaded, this::onUserInfoError);
                break;
        }
    }

    private void onUserInfoLoaded(ApiResponse apiResponse) throws Exception {
        // Only a non-null response with code 200 is applied, with its data cast to AnchorProfile.
        // The gem fragment gets getDiamond and the diamond fragment gets getSilverCoin. Example:
        // with balance 100, a refresh reporting 150 shows the toast and sets balance to 150, and a
        // later refresh at 150 shows nothing.
        if (ObjectUtils.isNotNull(apiResponse) && apiResponse.getCode() == 200) {

            AppPrefs.getInstance().setUserInfo((AnchorProfile) apiResponse.getData());

            for (Fragment fragment : fragments) {
                if (fragment instanceof WalletsGemFragment) {
                    ((WalletsGemFragment) fragment).updateCoin(((AnchorProfile) apiResponse.getData()).getDiamond());
                } else if (fragment instanceof WalletsDiamondsFragment) {
                    ((WalletsDiamondsFragment) fragment).updateDiamond(((AnchorProfile) apiResponse.getData()).getSilverCoin());
                }
            }
            if (((AnchorProfile) apiResponse.getData()).getDiamond() > balance){
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.payment_successfull), R.drawable.tips_green);
                balance  = ((AnchorProfile) apiResponse.getData()).getDiamond();
            }
        }
        // Disposed whether or not the response was applied.
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts on every resume, including the first, so balances are re-read after returning from
        // payment or exchange screens.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    private void onKeepDialogClick(View v) {
        mPayKeepDialog.dismiss();
        finish();
    }

    /**
     * The dialog is created once and reused. Its click handler dismisses it and then closes the
     * activity.
     */
    private void showKeepDialog() {
        if (mPayKeepDialog == null) {
            mPayKeepDialog = PayKeepDialog.create(getSupportFragmentManager(), PayKeepDialog.KEEP_GEM);
            mPayKeepDialog.setOnClickListener(this::onKeepDialogClick);
        }
        mPayKeepDialog.show();
    }
}
