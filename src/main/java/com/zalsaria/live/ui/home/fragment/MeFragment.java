/*
 * Shows the signed-in user's own profile page: coin, diamond and gem counts, avatar, name, a
 * playable voice greeting, a grid of menu tiles and an auto-scrolling banner. Profile data arrives
 * through the presenter's view callback requestSucceed. That callback stores the profile in
 * AppPrefs and the shared MeInfo singleton, refreshes the views, posts EventBus strings and
 * rebuilds the menu from the stored profile. The banner, message-status and add-email calls go
 * straight to ApiClient as RxJava streams observed on the main thread. onResume refreshes through
 * loadData, and onDestroyView stops the voice player, the banner timer and the message-status and
 * banner subscriptions.
 */
package com.zalsaria.live.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClientManager;
import com.cloud.im.ui.span.IconSpan;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.common.web.H5GameActivity;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FragmentMeBinding;
import com.zalsaria.live.helper.AccountStatusHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.net.bean.VideoInfo;
import com.zalsaria.live.net.bean.VideoInfoResponse;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.VoiceAnimHelper;
import com.zalsaria.live.messenger.MessengerLauncher;
import com.zalsaria.live.ui.adsgetcoin.ADGetCoinActivity;
import com.zalsaria.live.ui.adsgetcoin.NineLuckyPanelActivity;
import com.zalsaria.live.ui.announcement.AnnouncementActivity;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.MenuItem;
import com.zalsaria.live.ui.home.adapter.MeTabAdapter;
import com.zalsaria.live.ui.me.activity.CoinDateActivity;
import com.zalsaria.live.ui.me.activity.MeEditorActivity;
import com.zalsaria.live.ui.me.activity.SettingActivity;
import com.zalsaria.live.ui.me.adapter.RaffleBannerAdapter;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.cloud.im.ui.voice.VoicePlayer;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.order.OrderRecordsActivity;
import com.zalsaria.live.ui.register.activity.RegisterEmailActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.userinfo.contract.UserInfoPresenter;
import com.zalsaria.live.ui.userinfo.contract.UserInfoView;
import com.zalsaria.live.ui.userinfo.presenter.UserInfoPresenterImpl;
import com.zalsaria.live.ui.wallets.WalletsActivity;
import com.zalsaria.live.video.VideoPreviewActivity;
import com.zalsaria.live.video.VideoRecordActivity;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.AuthGate;
import com.zalsaria.live.zego.FaceUnityDownloadHelper;
import com.zalsaria.live.zego.ui.FUBeautyActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CustomAdapt;

public class MeFragment extends BaseMvpFragment<FragmentMeBinding, UserInfoPresenter, UserInfoView> implements UserInfoView, CustomAdapt {
    /**
     * Length in milliseconds of the voice greeting, read just before playback and divided by 1000
     * for the seconds label.
     */
    private int duration;
    private Drawable drawable;
    private MeInfo meInfo;

    /**
     * Subscription of the latest message-status request; disposed on error and in onDestroyView.
     */
    private io.reactivex.disposables.Disposable disposable;
    private ArrayList<View> views;
    private List<View> viewsVip;
    /**
     * Guide controller; this class only removes it when EVENT_GUIDE_VIDEO_ME_REMOVE_GUIDE arrives,
     * and only if it is non-null.
     */
    private com.app.hubert.guide.core.Controller video_record;
    private VoiceAnimHelper animHelper;
    /**
     * Play/stop toggle for the voice greeting; setPlayView reads and flips it, so it also decides
     * which branch the completion callback runs.
     */
    private boolean isPlay = false;
    /**
     * Handle of the 4-second banner auto-scroll; stopTimer nulls it after disposing, so stopping
     * twice is harmless.
     */
    private io.reactivex.disposables.Disposable bannerTimerDisposable;
    /**
     * Snapshot taken in initData and compared in requestSucceed, so the subscription event is
     * posted only once, on the first 0 to 1 change.
     */
    private int memberShip;//内购开通了 1 vip,0 普通用户
    private MeTabAdapter mMeTabAdapter;
    private RaffleBannerAdapter bannerPagerAdapter;
    private VideoInfoResponse mVideoinfoResponse;
    /**
     * Read by onVideoPermissionGranted; while it is null the video tile always opens the recorder
     * instead of the preview.
     */
    private VideoInfo videoInfo;
    private io.reactivex.disposables.Disposable disposableEmail;
    private io.reactivex.disposables.Disposable disposableBanner;
    private String TAG = "MeFragment";
    private boolean mFlag = true;
    /**
     * Replaced, not refilled, by onBannerListResult; a null server list becomes an empty list, so
     * this field stays non-null.
     */
    private List<BannerItem> mBannerList = new ArrayList<>();

    /**
     * Target of the settings tile; the View parameter is unused but lets this serve as an
     * OnClickListener method reference.
     */
    private void openSettings(View view) {
        SettingActivity.start(mActivity);
    }

    /**
     * Builds the screen from cached state first, then asks the network for fresher data. The menu
     * comes from the profile stored in AppPrefs, and the banner and video info load in the
     * background.
     */
    @Override
    protected void initViewsAndData(View view) {
        // Must run before updateTab, which only hands tiles to the adapter when mMeTabAdapter is
        // non-null; otherwise the first menu would be dropped.
        initRv();
        updateTab(AppPrefs.getInstance().getUserInfo());

        mBinding.imgEdt.setOnClickListener(this::btnClick);
        mBinding.imgPhotoIcon.setOnClickListener(this::btnClick);
        mBinding.layoutVipItem.setOnClickListener(this::btnClick);
        mBinding.imgHeaderIcon.setOnClickListener(this::btnClick);
        mBinding.llVoice.setOnClickListener(this::btnClick);
        mBinding.llDiamond.setOnClickListener(this::btnClick);
        mBinding.llCoins.setOnClickListener(this::btnClick);
        mBinding.llGems.setOnClickListener(this::btnClick);
        mBinding.tvHelp.setOnClickListener(this::btnClick);
        // Shared singleton that btnClick, setPlayView and addEmail read; requestSucceed keeps it
        // in step with the server profile.
        meInfo = MeInfo.getInstance();
        // The helper drives the seconds label and the static voice icon; onVoicePlayStart starts
        // it, and completion or a second tap stops it.
        animHelper = new VoiceAnimHelper(mBinding.tvVoiceTime, mBinding.imgSvgVoice);
        mBinding.tvHelp.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mBinding.tvHelp.getPaint().setAntiAlias(true);//抗锯齿
        mPresenter.loadVideoInfo();

        requestBanner();
    }

    /**
     * Only bundle state 2 opens the beauty screen. Every other state shows the not-ready toast,
     * and any state other than 0 and 2 also starts the download.
     */
    private void onBeautyClick(View v) {
        int state = FaceUnityDownloadHelper.getInstance().getBundleState();
        if (state == 2) {
            startActivity(new Intent(getLifecycleActivity(), FUBeautyActivity.class));
        } else if (state == 0) {
            ToastUtil.show(getString(R.string.beauty_not_ready));
        } else {
            ToastUtil.show(getString(R.string.beauty_not_ready));
            FaceUnityDownloadHelper.getInstance().startDownload();
        }
    }

    private void onLuckyPanelClick(View v) {
        startActivity(new Intent(getLifecycleActivity(), NineLuckyPanelActivity.class));
    }

    private void onDailySignInClick(View v) {
        DailySignInActivity.start(getLifecycleActivity());
    }

    private void onEmailRegisterClick(View v) {
        RegisterEmailActivity.start(getLifecycleActivity(), 2);
    }

    /**
     * Assembles menu tiles in a fixed order of ids: 1 beauty, 3 lucky panel, 4 orders, 6 daily
     * sign-in, 7 add email, 8 announcements, 9 settings, then 10 or 11 from updateGameBanner. Each
     * tile is gated by config or profile flags. Example: game status 1, beauty not allowed,
     * sign-in switch off and an email on file leaves only orders and settings, one row in the
     * 4-column grid.
     */
    private void updateTab(AnchorProfile user) {

        ArrayList<MenuItem> tabs = new ArrayList<>();

        if (AuthGate.isAllowed()) {
            tabs.add(new MenuItem(1, ResourceUtils.getString(R.string.me_menu_beauty), this::onBeautyClick));
        }
        if (AppPrefs.getInstance().getConfigInfo().getGameStatus() != 1) {
            tabs.add(new MenuItem(3, ResourceUtils.getString(R.string.me_menu_lucky_panel), this::onLuckyPanelClick));
        }
        tabs.add(new MenuItem(4, ResourceUtils.getString(R.string.me_menu_orders), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderRecordsActivity.start(mActivity);
            }
        }));

        if (user.getMembership() == 0) {
            getString(R.string.membership_level_0);
        } else if (user.getMembership() == 1) {
            getString(R.string.membership_level_1);
        } else {
            getString(R.string.membership_level_2);
        }
        // The daily sign-in tile needs all three conditions: the switch at 1, profile type 1 and
        // membership 1.
        if (AppPrefs.getInstance().getDailyTaskSwitch() == 1 && user.getType() == 1 && user.getMembership() == 1) {
            tabs.add(new MenuItem(6, ResourceUtils.getString(R.string.me_menu_daily_signin), this::onDailySignInClick));
        }
        if (AppPrefs.getInstance().getMeAddEmailShow() == 1 && TextUtils.isEmpty(user.getEmail())) {

            // Example: a coin price of 50 gives "50 " of length 3, so the span covers index 2 to
            // 3, only the trailing character.
            String text = AppPrefs.getInstance().getConfigInfo().getCoinPrice() + " ";
            SpannableString ss = new SpannableString(text);
            // the trailing space is replaced by the icon
            ss.setSpan(new IconSpan(SocialApplication.getContext(), R.drawable.ic_coin_small), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tabs.add(new MenuItem(7, ResourceUtils.getString(R.string.me_menu_add_email), this::onEmailRegisterClick, ss));
        }
        if (AppPrefs.getInstance().getConfigInfo().getGameStatus() != 1) {
            tabs.add(new MenuItem(8, ResourceUtils.getString(R.string.me_menu_announcements), this::onAnnouncementClick));
        }
        tabs.add(new MenuItem(9, ResourceUtils.getString(R.string.me_menu_settings), this::openSettings));

        // Runs after settings is added, so the game or free-gems tile always lands last in the
        // grid.
        updateGameBanner(tabs);

        if (mMeTabAdapter != null) {
            mMeTabAdapter.setNewData(tabs);
        }
    }

    /**
     * Four tiles per row; binding the adapter to rvMenu lets later setNewData calls redraw the
     * grid.
     */
    private void initRv() {
        mMeTabAdapter = new MeTabAdapter();
        mBinding.rvMenu.setLayoutManager(new GridLayoutManager(SocialApplication.getContext(), 4));
        mMeTabAdapter.bindToRecyclerView(mBinding.rvMenu);
    }

    private void onFreeGemClick(View v) {
        MobclickAgent.onEvent(mActivity, "free_gem");
        ADGetCoinActivity.start(mActivity);
    }

    private void onAnnouncementClick(View v) {
        AnnouncementActivity.start(mActivity);
    }

    /**
     * Shows the gem count held in AppPrefs, so it is only as fresh as the last stored profile;
     * requestSucceed calls it after storing a new one.
     */
    private void updateUI() {
        AnchorProfile user = AppPrefs.getInstance().getUserInfo();
        mBinding.tvGemsCont.setText(String.valueOf(user.getSilverCoin()));
    }

    /**
     * Called from onResume. When ObjectUtils.isFastClick(2000L) reports true, the profile and
     * video refetch is skipped, which keeps rapid resumes from repeating the requests.
     */
    @Override
    protected void loadData() {
        super.loadData();
        if (!ObjectUtils.isFastClick(2000L)) {
            requsteUserInfo();
            mPresenter.loadVideoInfo();
        }
    }

    /**
     * One handler for every clickable view, dispatched by view id.
     */
    private void btnClick(View v) {
        switch (v.getId()) {
            case R.id.img_edt:
                startActivity(new Intent(getLifecycleActivity(), MeEditorActivity.class));
                MobclickAgent.onEvent(mActivity, "");
                break;
            case R.id.img_photo_icon:
                MobclickAgent.onEvent(mActivity, "me_photo_edit");
                RegisterPhotosActivity.start(getLifecycleActivity(), 1);
                break;
            case R.id.img_header_icon:
                MobclickAgent.onEvent(mActivity, "me_preview");
                DetailsActivity.startDetailsActivity(getLifecycleActivity(), meInfo.getUserId(), 1);
                break;
            case R.id.ll_diamond:
                MobclickAgent.onEvent(mActivity, "me_item_gem");
                // Wallet access needs VIP 1 in MeInfo or profile type 5; everyone else is sent to
                // the subscription page and logged under a label specific to this entry point.
                if (meInfo.getVip() == 1 || AppPrefs.getInstance().getUserInfo().getType() == 5) {
                    WalletsActivity.start(mActivity, true);
                } else {
                    AnalyticsManager.getInstance().logEvent("vip_me_wallet");
                    SubscriptionActivity.start(mActivity);
                }
                break;
            case R.id.layout_vip_item:
                MobclickAgent.onEvent(mActivity, "free_gem");
                ADGetCoinActivity.start(mActivity);
                break;
            case R.id.ll_gems:
                MobclickAgent.onEvent(mActivity, "me_item_gem");
                if (meInfo.getVip() == 1 || AppPrefs.getInstance().getUserInfo().getType() == 5) {
                    WalletsActivity.start(mActivity);

                } else {
                    AnalyticsManager.getInstance().logEvent("vip_me_banner");
                    SubscriptionActivity.start(mActivity);
                }
                break;
            case R.id.ll_coins:
                CoinDateActivity.start(mActivity);
                MobclickAgent.onEvent(SocialApplication.getContext(), "me_livereport_click");
                break;
            case R.id.ll_voice:
                MobclickAgent.onEvent(mActivity, "me_voice_play");

                // A visible progress bar means playback is still preparing; ignoring the tap until
                // onVoicePlayStart hides the bar keeps the toggle from flipping mid-prepare.
                if (mBinding.progressBar.getVisibility() != View.VISIBLE) {
                    setPlayView();
                }
                break;
            case R.id.tv_help:
                MessengerLauncher.getInstance().open(mActivity, "https://messenger.example/page");
                break;
            case R.id.imgVideo:
                // Camera and both storage permissions are requested together; only a full grant
                // reaches onVideoPermissionGranted, and a denial does nothing.
                PermissionRequest request = AndPermission.with(this)
                        .runtime()
                        .permission(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        );
                request.onGranted(data -> onVideoPermissionGranted(data));
                request.onDenied(data -> {
                });
                request.start();
                break;
            default:
                break;
        }
    }


    @Override
    public void loadRequestStarted() {

    }

    /**
     * Each completed presenter request is followed by a message-status check, which drives the red
     * dot through EventBus.
     */
    @Override
    public void loadRequestCompleted() {

        requestMessageStatus();
    }

    /**
     * The banner timer must stop here because its ticks call setCurrentItem on the binding's
     * ViewPager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoicePlayer.getInstance().stop();
        if (disposable != null) {
            disposable.dispose();
        }
        if (disposableBanner != null) {
            disposableBanner.dispose();
        }
        stopTimer();
    }

    /**
     * 请求网络后更新用户信息
     */
    private void requsteUserInfo() {
        mPresenter.loadUserInfo();
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void showErrorNetwork() {

    }

    /**
     * On code 200, stores the profile, then updates views and MeInfo. On any other code it shows a
     * failure toast. Both paths end by rebuilding the menu from AppPrefs.
     */
    @Override
    public void requestSucceed(ApiResponse<AnchorProfile> apiResponse) {

        if (apiResponse.getCode() == 200) {
            IMClientManager.getInstance().updateUser(ImChatConverter.fromMeDetail(apiResponse.getData()));

            mBinding.tvCoinCont.setText(String.valueOf(apiResponse.getData().getCoin()));
            mBinding.tvName.setText(apiResponse.getData().getUserName() + "," + apiResponse.getData().getAge());
            // The rate-VIP flag is only ever set here, never cleared, and only for membership 1
            // with a type other than 3 or 5.
            if (apiResponse.getData().getType() != 3 && apiResponse.getData().getType() != 5) {
                if (apiResponse.getData().getMembership() == 1) {
                    AppPrefs.getInstance().setShowRateVip(1);
                }
            }

            if (!TextUtils.isEmpty(apiResponse.getData().getHeadPic())) {
                // Using the current avatar drawable as placeholder keeps the old picture visible
                // while the new URL loads.
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(mBinding.imgHeaderIcon.getDrawable())
                        .skipMemoryCache(false);
                Glide.with(this)
                        .load(apiResponse.getData().getHeadPic())
                        .apply(options)
                        .into(mBinding.imgHeaderIcon);
            }
            // Stored before the EventBus posts and before the type checks below, so listeners and
            // those checks read the new profile.
            AppPrefs.getInstance().setUserInfo(apiResponse.getData());
            EventBus.getDefault().post("EVENT_USER_INFO_UPDATED");
            EventBus.getDefault().post("EVENT_UPDATE_AUDIO_ROOM_ICON");
            meInfo.clearTagIds();
            meInfo.setTagIds(apiResponse.getData().getTagIds());
            meInfo.setVip(apiResponse.getData().getMembership());

            // TextUtils.isEmpty also covers null, so MeInfo's email is either the server value or
            // "" and never null.
            if (TextUtils.isEmpty(apiResponse.getData().getEmail())) {
                meInfo.setEmail("");
            } else {
                meInfo.setEmail(apiResponse.getData().getEmail());
            }

            // Membership 0 hides the crown and leaves the coins and diamond row as it was.
            // Membership 1 shows the crown and VIP ring. In both the 1 and other branches, the
            // coins row and divider show only for profile type 5.
            if (apiResponse.getData().getMembership() == 0) {
                mBinding.imgKingIcon.setVisibility(View.INVISIBLE);
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_avatar_ring));
            } else if (apiResponse.getData().getMembership() == 1) {
                mBinding.imgKingIcon.setVisibility(View.VISIBLE);
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_avatar_ring_vip));
                if (AppPrefs.getInstance().getUserInfo().getType() == 5) {
                    mBinding.llCoins.setVisibility(View.VISIBLE);
                    mBinding.viewDiamond.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llCoins.setVisibility(View.GONE);
                    mBinding.viewDiamond.setVisibility(View.GONE);
                }
            } else {
                mBinding.imgKingIcon.setVisibility(View.INVISIBLE);
                mBinding.rlIconLineBg.setBackground(getResources().getDrawable(R.drawable.bg_me_avatar_ring));
                if (AppPrefs.getInstance().getUserInfo().getType() == 5) {
                    mBinding.llCoins.setVisibility(View.VISIBLE);
                    mBinding.viewDiamond.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llCoins.setVisibility(View.GONE);
                    mBinding.viewDiamond.setVisibility(View.GONE);
                }
            }
            // A zero balance gets its own text color so an empty diamond count stands out.
            if (apiResponse.getData().getDiamond() == 0) {
                mBinding.tvDiamondCont.setTextColor(getResources().getColor(R.color.color_diamond_zero));
            } else {
                mBinding.tvDiamondCont.setTextColor(getResources().getColor(R.color.color_diamond_count));
            }
            mBinding.tvDiamondCont.setText(String.valueOf(apiResponse.getData().getDiamond()));
            // The age number is stored as the birthday string, e.g. age 25 becomes "25".
            meInfo.setBirthday(apiResponse.getData().getAge()+"");
            meInfo.setSex(apiResponse.getData().getSex());
            meInfo.setUserName(apiResponse.getData().getUserName());
            // Cleared first so that setImgsUrls starts from an empty album.
            meInfo.getImgsUrls().clear();
            meInfo.setImgsUrls(apiResponse.getData().getAlbum());
            meInfo.setUserId((apiResponse.getData().getUserId()));
            meInfo.setRecordUrl(apiResponse.getData().getVoiceUrl());
            // With no voice URL the whole voice row is hidden, so ll_voice cannot be tapped with
            // nothing to play.
            if (TextUtils.isEmpty(apiResponse.getData().getVoiceUrl())) {
                mBinding.llVoice.setVisibility(View.GONE);
            } else {
                mBinding.llVoice.setVisibility(View.VISIBLE);
            }
            AppPrefs.getInstance().setSplashHome(false);
            EventBus.getDefault().post("EVENT_ME_UPDATE_TAGS");
            EventBus.getDefault().post("EVENT_UPDATE_HOME_BOTTOM_BTN");
            updateUI();
            //内购会员开通刷新信息
            if (memberShip == 0) {
                if (apiResponse.getData().getMembership() == 1) {
                    memberShip = 1;
                    EventBus.getDefault().post("EVENT_SUBSCRIPTION_SUCCESS");
                }

            }
        } else {
            ToastPopupUtils.show(false, getString(R.string.me_profile_load_failed), R.drawable.toast_warn);
        }
        // Runs on both success and failure, so tile gating always reflects the profile last stored
        // in AppPrefs.
        updateTab(AppPrefs.getInstance().getUserInfo());
    }

    private void onMessageStatusError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(disposable);
    }

    /**
     * Each call carries a fresh UUID and the current time along with the profile type. Example: a
     * latest id of 12 against a stored announcement id of 10 posts EVENT_YES_ME_DOT, while an
     * equal or smaller id posts EVENT_NO_ME_DOT.
     */
    private void requestMessageStatus() {
        disposable = ApiClient.getInstance().messageStatus(AppPrefs.getInstance().getUserInfo().getType(), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.getData().getLatestId() > AppPrefs.getInstance().getAnnouncementId()) {
                        EventBus.getDefault().post("EVENT_YES_ME_DOT");
                    } else {
                        EventBus.getDefault().post("EVENT_NO_ME_DOT");
                    }
                }, throwable -> onMessageStatusError(throwable));
    }

    @Override
    public void showLoadingError() {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    /**
     * Toggles playback. When idle, it shows the progress bar, sets the seconds label and starts
     * the player with onVoicePlayStart as the prepared hook. When playing, it resets the views to
     * the idle icon and stops the player.
     */
    private void setPlayView() {
        if (!isPlay) {
            mBinding.svgVoice.setVisibility(View.INVISIBLE);
            mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
            mBinding.progressBar.setVisibility(View.VISIBLE);
            duration = VoicePlayer.getDuration(meInfo.getRecordUrl());
            // Example: 29500 ms gives 29, which is at least 29, so the label reads 30''; 12800 ms
            // gives 12''.
            if (duration / 1000 >= 29) {
                mBinding.tvVoiceTime.setText(String.format("%s''", duration / 1000 + 1));
            } else {
                mBinding.tvVoiceTime.setText(String.format("%s''", duration / 1000));
            }
            isPlay = true;
            VoicePlayer.getInstance().play(meInfo.getRecordUrl(), new VoicePlayer.PlayCallback() {
                @Override
                public void onStart() {
                    LogUtils.info("onStart ", "onStart");
                }

                @Override
                public void onComplete() {
                    animHelper.stop();
                    // Forcing isPlay to true makes the recursive call take the stop branch, which
                    // resets the views exactly as a second tap would.
                    isPlay = true;
                    setPlayView();
                }

                @Override
                public void onStop() {

                }
            }, this::onVoicePlayStart);
        } else {
            animHelper.stop();
            mBinding.tvVoiceTime.setVisibility(View.GONE);
            mBinding.svgVoice.stopAnimation();
            mBinding.svgVoice.setVisibility(View.GONE);
            mBinding.imgSvgVoice.setVisibility(View.VISIBLE);
            isPlay = false;
            VoicePlayer.getInstance().stop();
        }
    }

    /**
     * Runs once the player is prepared. It swaps the progress bar for the SVGA wave and the
     * seconds label, which also re-enables ll_voice taps.
     */
    private void onVoicePlayStart() {
        LogUtils.info("onStart ", "PreparedPlay");
        animHelper.start();
        mBinding.progressBar.setVisibility(View.GONE);
        mBinding.svgVoice.setVisibility(View.VISIBLE);
        mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
        mBinding.tvVoiceTime.setVisibility(View.VISIBLE);
        SvgaLoader.load("record_play.svga", mBinding.svgVoice);
    }

    @Override
    protected UserInfoPresenter initPresenter() {
        return new UserInfoPresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_me;
    }

    /**
     * EVENT_ME_UPDATE_USER_INFO calls the profile request directly, so it is not throttled like
     * loadData, and it also reloads the banner.
     */
    @Override
    public void onMessageEvent(String str) {
        if ("EVENT_ME_UPDATE_USER_INFO".equals(str)) {
            requsteUserInfo();
            requestBanner();
        } else if ("EVENT_SHOW_AUTH_DIALOG".equals(str)) {
            mPresenter.loadVideoInfo();
        } else if ("EVENT_GUIDE_VIDEO_ME_REMOVE_GUIDE".equals(str)) {
            if (video_record != null) {
                video_record.remove();
            }
        } else if ("EVENT_ME_USERNAME_ADD_EAMIL".equals(str)) {
            addEmail();
        }
    }

    /**
     * Sends whatever email MeInfo holds, so the sender of EVENT_ME_USERNAME_ADD_EAMIL must have
     * set it there first.
     */
    private void addEmail() {
        disposableEmail = ApiClient.getInstance()
                .addEmail(meInfo.getEmail(), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> onAddEmailResult(bean)
                        , throwable -> onAddEmailError(throwable));
    }

    /**
     * Success depends only on code 200; any other code shows the failure toast. The subscription
     * is disposed either way.
     */
    private void onAddEmailResult(ApiResponse bean) throws Exception {
        if (bean.getCode() == 200) {
            ToastPopupUtils.show(false, getString(R.string.add_email_success), R.drawable.toast_true);
        } else {
            ToastPopupUtils.show(false, getString(R.string.add_email_failed), R.drawable.toast_warn);
        }
        RxUtils.dispose(disposableEmail);
    }

    private void onAddEmailError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(disposableEmail);
    }

    /**
     * Builds one dot per banner. The selected dot is wrap_content and the rest are 4 dp squares,
     * all with a 4 dp right margin. The modulo runs only inside the loop, so an empty list never
     * divides by zero. Example: a start item of Integer.MAX_VALUE / 2 = 1073741823 with 3 banners
     * gives 1073741823 % 3 = 0, so the first dot is selected.
     */
    private void initDots() {
        mBinding.dotLayout.removeAllViews();
        int size = mBannerList.size();
        int currentItem = mBinding.viewpagerBanner.getCurrentItem();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getLifecycleActivity());
            int margin = ScreenUtils.dpToPx(4);
            dot.setBackgroundResource(R.drawable.banner_dot);
            LinearLayout.LayoutParams params;
            if (currentItem % size == i) {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                params = new LinearLayout.LayoutParams(margin, margin);
            }
            params.rightMargin = margin;
            mBinding.dotLayout.addView(dot, params);
            dot.setSelected((currentItem % size == i));
        }
    }

    /**
     * Expects an index already reduced modulo the banner count, and resizes the existing dots in
     * place rather than rebuilding them.
     */
    private void updateDots(int index) {
        int count = mBinding.dotLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = mBinding.dotLayout.getChildAt(i);
            int margin = ScreenUtils.dpToPx(4);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (index == i) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                params.width = margin;
                params.height = margin;
            }
            view.setLayoutParams(params);
            view.setSelected((index == i));
        }
    }

    /**
     * Rebuilds the pager through banner() on every load. An empty list hides the container and
     * returns before the adapter refresh, the dots and the timer.
     */
    private void initBanner() {
        banner();
        if (mBannerList.size() > 0) {
            mBinding.layoutVipItem.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutVipItem.setVisibility(View.GONE);
            return;
        }
        bannerPagerAdapter.refresh(getLifecycleActivity(), mBannerList);
        initDots();
        // With fewer than two banners, swiping and dots are turned off; the timer still starts,
        // but updateIndex moves nothing for a single item.
        if (mBannerList != null && mBannerList.size() >= 2) {
            mBinding.dotLayout.setVisibility(View.VISIBLE);
            //滚动
            mBinding.viewpagerBanner.setScroll(true);
        } else {
            //禁止滚动
            mBinding.viewpagerBanner.setScroll(false);
            mBinding.dotLayout.setVisibility(View.GONE);
        }
        startTimer();
    }

    private void onBannerListError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(disposableBanner);
    }

    /**
     * Only a success response replaces the list and redraws; a failed one leaves the previous
     * banner on screen.
     */
    private void onBannerListResult(ApiResponse apiResponse) throws Exception {
        if (ObjectUtils.isSuccess(apiResponse)) {
            mBannerList.clear();
            List<BannerItem> data = (List<BannerItem>) apiResponse.getData();
            mBannerList = data != null ? data : new ArrayList<>();
            initBanner();
        }
        RxUtils.dispose(disposableBanner);
    }

    /**
     * The result is delivered on the main thread, where onBannerListResult touches views.
     */
    private void requestBanner() {
        disposableBanner = ApiClient.getInstance().bannerList(6, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(bean -> onBannerListResult(bean)
                        , throwable -> onBannerListError(throwable));
    }

    /**
     * banner
     */
    private void banner() {
        // Each call creates a new adapter and starts at Integer.MAX_VALUE / 2; page positions are
        // reduced modulo the list size to pick a dot.
        bannerPagerAdapter = new RaffleBannerAdapter();
        mBinding.viewpagerBanner.setAdapter(bannerPagerAdapter);
        mBinding.viewpagerBanner.setCurrentItem(Integer.MAX_VALUE / 2);
        mBinding.viewpagerBanner.setClipChildren(false);
        bannerPagerAdapter.setItemClickListener(this::onBannerItemClick);

        mBinding.viewpagerBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mBannerList.size() > 0) {
                    // Example: position 1073741824 with 3 banners gives dot index 1.
                    updateDots(position % mBannerList.size());
                }
            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Checks connectivity before opening the item's URL; offline taps only show the network error
     * toast.
     */
    private void onBannerItemClick(View itemView, BannerItem item, int position) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            DeepLinkUtils.openUrl(mActivity, item.getUrl());
        } else {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        }
    }

    /**
     * A stored video with a non-zero duration opens the preview; otherwise the recorder opens and
     * the recording event is tracked.
     */
    private void onVideoPermissionGranted(List<String> permissions) {
        if (videoInfo != null && videoInfo.getDuration() != 0) {
            VideoPreviewActivity.start(mActivity, videoInfo.getVideoUrl(), videoInfo.getDuration());
        } else {
            VideoRecordActivity.start(mActivity);
            AnalyticsTracker.getInstance().trackEvent("host_record_video");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info(TAG, "Me-onStart");
    }

    /**
     * The help link is shown only when the stored membership is 1 and the type is not 5. The GIF
     * banner is resumed here and paused in onInVisible, so it animates only while this tab is
     * visible.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (AppPrefs.getInstance().getUserInfo().getType() == 5 || AppPrefs.getInstance().getUserInfo().getMembership() != 1) {
            mBinding.tvHelp.setVisibility(View.GONE);
        } else {
            mBinding.tvHelp.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "tab_me");
        updateUI();

        if (mBinding.cardGameBanner.getVisibility() == View.VISIBLE) {
            Drawable drawable = mBinding.imgGameBanner.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.start();
            }
        }
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (mBinding.cardGameBanner.getVisibility() == View.VISIBLE) {
            Drawable drawable = mBinding.imgGameBanner.getDrawable();
            if (drawable instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) drawable;
                gifDrawable.stop();
            }
        }
    }

    /**
     * Captures the membership before any network refresh, giving requestSucceed its baseline for
     * detecting the 0 to 1 change.
     */
    @Override
    protected void initData() {
        super.initData();
        memberShip = AppPrefs.getInstance().getUserInfo().getMembership();
        LogUtils.info("initData","Me-initData");
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Stopping first keeps repeated initBanner calls from stacking intervals; the first tick comes
     * after 4 seconds, then one every 4 seconds, on the main thread.
     */
    private void startTimer() {
        stopTimer();
        bannerTimerDisposable = Observable.interval(4L, 4L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick, throwable -> throwable.printStackTrace());
    }

    protected void stopTimer() {
        if (bannerTimerDisposable != null) {
            bannerTimerDisposable.dispose();
            bannerTimerDisposable = null;
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        updateIndex();
    }

    /**
     * Advances only when there are at least two banners. Example: item 1073741823 moves to
     * 1073741824, and it wraps to 0 once it reaches the adapter's count.
     */
    public void updateIndex() {
        if (bannerPagerAdapter == null) {
            return;
        }
        if (mBannerList.size() > 0 && mBannerList.size() > 1) {
            int nextIndex = mBinding.viewpagerBanner.getCurrentItem() + 1;
            if (nextIndex >= bannerPagerAdapter.getCount()) {
                nextIndex = 0;
            }
            mBinding.viewpagerBanner.setCurrentItem(nextIndex);
        }
    }

    /**
     * Together with isBaseOnWidth returning false, AndroidAutoSize scales this screen's layout
     * against a 667 dp screen height.
     */
    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    /**
     * 欢迎游戏入口
     */
    private void updateGameBanner(ArrayList<MenuItem> tabs) {
        // Complete accounts always log the show event, but get the game tile (id 11) only at game
        // status 2. Incomplete accounts at game status 2 get the free-gems tile (id 10) instead.
        // The config is captured when the tile is built, so a click uses the game URL from that
        // moment.
        if (AccountStatusHelper.isAccountComplete()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_banner_show");
            ConfigData config = AppPrefs.getInstance().getConfigInfo();
            if (AppPrefs.getInstance().getConfigInfo().getGameStatus() == 2) {
                tabs.add(new MenuItem(11, ResourceUtils.getString(R.string.me_menu_game), view -> {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "game_banner_click");
                    H5GameActivity.start(SocialApplication.getContext(), config.getGameUrl(), ResourceUtils.getString(R.string.game_title));
                }));
            }
        } else {
            if (AppPrefs.getInstance().getConfigInfo().getGameStatus() == 2) {
                tabs.add(new MenuItem(10, ResourceUtils.getString(R.string.me_menu_free_gems), this::onFreeGemClick));
            }
        }
    }
}
