/*
 * Shows another user's profile screen. The static launchers put the user id and, depending on the
 * variant, a list position, distance, album, source type or avatar into the intent. initData reads
 * these extras. initView builds the photo pager from any album and asks the presenter for details.
 * The presenter's setData callback passes a successful response to initUI, which fills in the
 * tags, gifts, score, video, voice note, like, hi and call controls. Like, hi and report actions
 * go through the presenter, which reloads the profile afterwards. A native ad loads alongside the
 * profile, finish may show an interstitial, and onDestroy releases the handler, animator, audio
 * player and ad loader.
 */
package com.zalsaria.live.ui.details;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.zalsaria.live.R;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.cache.UserCache;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.UserInfo;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdLogger;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.ads.MaxRevenueTracker;
import com.zalsaria.live.ads.NativeInterActivity;
import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityDetailsBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.AudioPlayerManager;
import com.zalsaria.live.helper.ClickThrottle;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.bean.InviteInfo;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.VoiceAnimHelper;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.AudioRoomPermission;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.details.adapter.DetailsBannerPageAdapter;
import com.zalsaria.live.ui.details.adapter.DetailsGiftAdapter;
import com.zalsaria.live.ui.details.adapter.DetailsSocreAdapter;
import com.zalsaria.live.ui.details.adapter.DetailsTagsAdapter;
import com.zalsaria.live.ui.details.contract.DetailsPresenter;
import com.zalsaria.live.ui.details.contract.DetailsView;
import com.zalsaria.live.ui.details.dialog.GiftDialog;
import com.zalsaria.live.ui.details.dialog.ReportDialog;
import com.zalsaria.live.ui.details.dialog.ReportSelectDialog;
import com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.giftfeed.GiftTabActivity;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.message.livevideo.InviteLiveVideoDialog;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.zalsaria.live.zego.ui.VideoCallActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Implements the page-change listener so the dot indicator follows the photo pager. The dots are
 * refreshed in onPageSelected.
 */
public class DetailsActivity extends BaseMvpActivity<ActivityDetailsBinding, DetailsPresenter, DetailsView>
        implements DetailsView, ViewPager.OnPageChangeListener {
    /**
     * Intent extra keys written by the launchers and read back in initData. When a launcher leaves
     * a key out, initData falls back to its default: 0 for the id, position and source type, -1
     * for distance, and null for the album and avatar.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_POSITION = "USER_POSITION";
    private static final String USER_DISTANCE = "USER_DISTANCE";
    private static final String USER_ALBUM = "USER_ALBUM";
    private static final String USER_FROM_TYPE = "USER_FROM_TYPE";
    private static final String AVATAR = "AVATAR";

    /**
     * Id of the profile being shown, taken from the intent. It is used for every details reload,
     * for the report dialogs and for the video log lines.
     */
    private long mUserId;
    /**
     * The caller's list position. It is sent back in LikeEvent and IMMessageEvent and is built
     * into the pager transition name.
     */
    private int mPosition;
    /**
     * Derived from fromType in initData: 1000 gives 1, 1001 gives 2, and any other value keeps 0.
     * It is passed with the like request and with the greeting message.
     */
    private int sourcePosition = 0;
    private VoiceAnimHelper mAnimHelper;
    private String mTransitionName;
    /**
     * Read from USER_DISTANCE, and -1 when that extra is absent.
     */
    private double distance;
    /**
     * Photo URLs supplied by the caller. When this is non-empty, the pager is built before the
     * server has answered.
     */
    private String[] album;

    /**
     * Source type from the intent. A value of 1 hides the bottom bar, the setting button and the
     * like controls. The value is also sent with the profile-view event and the IMMessageEvent.
     */
    private int fromType;

    /**
     * Endless pulse on the video call button. It is held so that onDestroy can strip its listeners
     * and cancel it.
     */
    private ValueAnimator mVideoAnimator;
    /**
     * True while the like animation runs. onLikeClick ignores taps during that time.
     */
    private boolean isLikeRunning;
    /**
     * True while the hi animation runs. onHiClick ignores taps during that time.
     */
    private boolean isHiRunning;
    /**
     * Recreated with the user's report info on every successful details response. showReportDialog
     * builds a bare dialog only when no response has arrived yet.
     */
    private ReportDialog reportDialog;
    /**
     * Adapter behind the photo pager. It stays null until one of the initViewpager overloads runs,
     * which updateIndex checks for.
     */
    private DetailsBannerPageAdapter mAdapter;
    /**
     * Video position in milliseconds, saved in onPause and sought back to in onResume. Before the
     * first pause it is 0.
     */
    private int stopPosition;
    /**
     * Created lazily on the first loadNativeAd call. onDestroy destroys it and clears it.
     */
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Avatar URL passed only by the avatar launcher. setData compares it with the server's avatar
     * to decide whether to broadcast the updated user.
     */
    private String avatar;
    /**
     * The most recently loaded native ad. It is kept so an ad that arrives before the profile data
     * can still be attached later, once initRv runs.
     */
    private MaxAd nativeAd;
    /**
     * View holding the most recently loaded ad. initRv passes it to showNativeAd when the ad was
     * loaded before the profile content.
     */
    private MaxNativeAdView nativeAdView;
    /**
     * Set after super.finish. From then on showNativeAd destroys any late ad instead of attaching
     * it.
     */
    private boolean hasFinished;
    /**
     * Set by initRv. showNativeAd does nothing until then, so the ad is placed only after the
     * profile content exists.
     */
    private boolean hasTagLoaded;

    /**
     * Marks that the pager has been built. The DetailsData overload of initViewpager returns early
     * once it is set.
     */
    private boolean isInit;
    /**
     * URLs shown by the pager, the dots and the photo viewer. Its size is the modulus used when
     * mapping pager positions to dots.
     */
    private List<String> photoUrls;

    int startType;

    @SuppressWarnings("WeakerAccess")
    public static void startDetailsActivity(Context context, long userId, int fromType) {
        context.startActivity(getStartIntent(context, userId, fromType));
    }

    @SuppressWarnings("WeakerAccess")
    public static void startDetailsActivity(Context context, long userId, String avatar) {
        Intent intent = new Intent(context, DetailsActivity.class);
        // The platform requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
        // that is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, userId);
        intent.putExtra(AVATAR, avatar);
        context.startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    public static Intent getStartIntent(Context context, long userId, int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_FROM_TYPE, fromType);
        return intent;
    }

    @SuppressWarnings("WeakerAccess")
    public static void start(Context context,
                             long uid,
                             int position,
                             int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    public static void start(Context context,
                             long uid,
                             int position,
                             double distance,
                             int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_DISTANCE, distance);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    public static void start(Context context,
                             long uid,
                             int position ,
                             String[] album,
                             int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }


    @SuppressWarnings("WeakerAccess")
    public static void start(Context context,
                             long uid,
                             int position,
                             ActivityOptionsCompat options,
                             String[] album,
                             int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }

    @SuppressWarnings("WeakerAccess")
    public static void start(Context context,
                             long uid,
                             int position,
                             double distance,
                             ActivityOptionsCompat options,
                             String[] album,
                             int fromType) {
        Intent intent = new Intent(context, DetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(USER_ID, uid);
        intent.putExtra(USER_POSITION, position);
        intent.putExtra(USER_DISTANCE, distance);
        intent.putExtra(USER_ALBUM, album);
        intent.putExtra(USER_FROM_TYPE, fromType);
        context.startActivity(intent);
    }


    @Override
    public void setData(ApiResponse<DetailsData> data) {
        if (data.getCode() == 200) {
            initUI(data.getData());
            UserInfo userInfo = ImChatConverter.fromProfileVisitor(data.getData());
            UserCache.getInstance().update(userInfo);
            // avatar is non-null only for the avatar launcher. So a UserInfo event is posted only
            // when that caller's cached avatar is out of date.
            if (avatar != null && !avatar.equals(userInfo.getAvatar())) {
                EventBus.getDefault().post(userInfo);
            }
        } else if (data.getCode() == 2000) {
            ToastPopupUtils.show(false, getString(R.string.details_unavailable), R.drawable.toast_false);
            finish();
        }
    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    @Override
    public void showLoadingError() {
        ToastPopupUtils.show(false, getString(R.string.network_error), R.drawable.toast_false);
    }

    @Override
    public void concernsResult(ApiResponse<String> data) {
        // The response body is not read. The whole profile is reloaded so that the like icon, the
        // like count and the captured like state come from the server.
        mPresenter.loadDetails(mUserId);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            mUserId = intent.getLongExtra(USER_ID, 0L);
            mPosition = intent.getIntExtra(USER_POSITION, 0);
            distance = intent.getDoubleExtra(USER_DISTANCE, -1);
            // For list position 3 the transition name is image_3. It is applied to the pager in
            // initView.
            mTransitionName = "image_" + mPosition;
            album = intent.getStringArrayExtra(USER_ALBUM);
            fromType = intent.getIntExtra(USER_FROM_TYPE, 0);
            avatar = intent.getStringExtra(AVATAR);
            if (fromType == 1000) {
                sourcePosition = 1;
            } else if (fromType == 1001) {
                sourcePosition = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        if (album!=null && album.length>0) {
            initViewpager(album);
        }
        mBinding.viewPager.setTransitionName(mTransitionName);
        systemBar(true);
        mPresenter.loadDetails(mUserId);
        ObjectUtils.fixScrollConflict(mBinding.viewPager, mBinding.scrollView);
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        mBinding.imgSetting.setOnClickListener(this::onSettingClick);
        mAnimHelper = new VoiceAnimHelper(mBinding.tvVoiceTime, mBinding.imgSvgVoice);
        loadNativeAd();
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the title bar as the content scrolls over the pager. For example, with a
                // 1000 px pager, a 250 px scroll gives alpha 0.75 and a 1000 px scroll gives 0.
                float ratio = 1f - scrollY * 1f / mBinding.viewPager.getHeight();
                mBinding.titleMenu.setAlpha(ratio);
            }
        });
    }

    private void initUI(DetailsData data) {
        // initRv runs first because it sets hasTagLoaded and may attach an ad that loaded earlier.
        initRv(data);
        initViewpager(data);
        initVideo(data);
        reportDialog = ReportDialog.create(getSupportFragmentManager(), data.getUid(), data.getReportInfo());
        // fromType 1 uses INVISIBLE, so the hidden controls keep their space and no profile-view
        // events are sent. Otherwise, userType 2 removes the bar and setting button with GONE but
        // leaves the like controls untouched. Every other userType shows all four controls.
        if (fromType == 1) {
            mBinding.llBottomTable.setVisibility(View.INVISIBLE);
            mBinding.imgSetting.setVisibility(View.INVISIBLE);
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            mBinding.likeCount.setVisibility(View.INVISIBLE);
        } else {
            if (data.getUserType() == 2) {
                mBinding.llBottomTable.setVisibility(View.GONE);
                mBinding.imgSetting.setVisibility(View.GONE);
            } else {
                mBinding.llBottomTable.setVisibility(View.VISIBLE);
                mBinding.imgSetting.setVisibility(View.VISIBLE);
                mBinding.imgLike.setVisibility(View.VISIBLE);
                mBinding.likeCount.setVisibility(View.VISIBLE);
            }
            AnalyticsTracker.getInstance().trackEvent("view_profile");
            FirebaseTracker.getInstance().logEvent("view_profile");
        }
        String userName=data.getUserName();
        mBinding.tvName.setText(userName);
        // Gender 1 gets the male age background. Any other value gets the female one.
        if (data.getGender()==1) {
            ResourceUtils.setBackground(mBinding.tvAge, R.drawable.bg_age_male);
        }else {
           ResourceUtils.setBackground(mBinding.tvAge, R.drawable.bg_age_female);
        }
        if (data.isVerified()) {
            ResourceUtils.setBackground(mBinding.tvName, R.drawable.bg_name_verified);
        }else {
           ResourceUtils.setBackground(mBinding.tvName, R.drawable.ic_status_offline);
        }
        mBinding.tvAge.setText(String.valueOf(data.getAge()));

        // Loads the country flag with 4 dp rounded corners. The disk cache stores the transformed
        // image.
        Glide.with(mBinding.imgCountry)
                .load(data.getCountryIcon())
                .apply(RequestOptions
                        .bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4)))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBinding.imgCountry);

        // Snapshot of the details data, used for the initial like and hi state and for the gift
        // dialog.
        HotUser hotUser=new HotUser();
        hotUser.setAge(data.getAge());
        hotUser.setAvatar(data.getAvatar());
        hotUser.setUserName(data.getUserName());
        hotUser.setUid(data.getUid());
        hotUser.setCountryIcon(data.getCountryIcon());
        hotUser.setCountryName(data.getCountryName());
        hotUser.setLiked(data.isLiked());
        hotUser.setVerified(data.isVerified());
        hotUser.setChatStatus(data.getChatStatus());
        EventTracker.getInstance().trackEvent("t_user_behavior","e_view_profile",fromType,data.getUid());

        // The video button only posts an IMCallEvent with media type 2. The call itself is started
        // by whichever component subscribes to that event.
        mBinding.imgVideo.setOnClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "profile_video_call");
            EventTracker.getInstance().trackEvent("t_user_behavior","e_call_video",1011,data.getUid());

            AnalyticsManager.getInstance().setSource("vip_details_video");
            AnalyticsManager.getInstance().setSource("gems_details_video");
            AnalyticsManager.getInstance().setCurrentPage("profile");
            EventBus.getDefault().post(new IMCallEvent(data.getUid(), 2,
                    ImChatConverter.fromProfileVisitor(data), 10002));
        });
        // Same as the video button, but with media type 1.
        mBinding.imgVoice.setOnClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "profile_voice_call");
            AnalyticsManager.getInstance().setCurrentPage("profile");
            EventTracker.getInstance().trackEvent("t_user_behavior","e_call_audio",1011,data.getUid());

            EventBus.getDefault().post(new IMCallEvent(data.getUid(), 1,
                    ImChatConverter.fromProfileVisitor(data), 10002));
        });
        // The like state is captured when the listener is bound. The reload that follows a like or
        // unlike runs initUI again, so the next tap sees the new state.
        boolean isLike = hotUser.isLiked();
        if (isLike) {
            mBinding.imgLike.setImageResource(R.drawable.ic_details_like_on);
        } else {
            mBinding.imgLike.setImageResource(R.drawable.ic_details_like_off);
        }

        mBinding.likeCount.setText(String.valueOf(data.getLikeCount()));

        mBinding.imgLike.setOnClickListener(v -> {
            onLikeClick(isLike, data, v);
        });

        // chatStatus 1 shows the sent icon, and tapping then opens the chat. Any other value shows
        // the plain icon, and tapping sends a greeting.
        boolean isHi = hotUser.getChatStatus() ==1;
        if (isHi) {
            mBinding.imgHi.setImageResource(R.drawable.ic_hi_sent);
        } else {
            mBinding.imgHi.setImageResource(R.drawable.ic_hi);
        }
        mBinding.clHi.setOnClickListener(v -> {
            onHiClick(isHi, data, v);
        });
        mAdapter.setOnClickListener(this::showPhotos);
        // The voice row appears only when there is a voice URL. Its duration label stays hidden
        // until the player has prepared.
        if (TextUtils.isEmpty(data.getVoiceUrl())) {
            mBinding.llVoice.setVisibility(View.GONE);
        } else {
            mBinding.llVoice.setVisibility(View.VISIBLE);
            mBinding.tvVoiceTime.setVisibility(View.GONE);
            mBinding.llVoice.setOnClickListener(v -> {
                onVoiceClick(data, v);
            });
        }
        String aboutMe = data.getAboutMe();
        if (!TextUtils.isEmpty(aboutMe)){
            mBinding.clAboutMe.setVisibility(View.VISIBLE);
            mBinding.tvAboutMeTitle.setText(aboutMe);
        }else {
            mBinding.clAboutMe.setVisibility(View.GONE);
        }
        // The label is looked up under the key tag_ followed by the tag id, for example tag_7 for
        // id 7. When no translation is found, the server's tag name is used.
        DetailsData.TagItem tags=data.getWantTag();
        if (tags!=null) {
            mBinding.clIWant.setVisibility(View.VISIBLE);
            String text= ScreenUtils.getTranslation("tag_"+tags.getId());
            if (TextUtils.isEmpty(text)) {
                text=tags.getName();
            }
            mBinding.tvIWantTitle.setText(text);
        }else {
            mBinding.clIWant.setVisibility(View.GONE);
        }
        // The gift icon is made visible only for VIP users. It is never hidden here, so for other
        // users it keeps its layout visibility. Its click listener is bound in every case.
        if (AppPrefs.getInstance().getUserInfo().getVipStatus()== 1){
            mBinding.imgGift.setVisibility(View.VISIBLE);
        }
        mBinding.imgGift.setOnClickListener(v -> {
            onGiftIconClick(hotUser, v);
        });

        // A room id of 0 or more shows the animated live badge. A negative id makes it invisible.
        if (data.getRoomId()>=0) {//直播
            mBinding.svgLive.setVisibility(View.VISIBLE);
            SvgaLoader.load("details_live.svga", mBinding.svgLive);
            mBinding.svgLive.setOnClickListener(v -> {
                onLiveClick(data, v);
            });
        }else {
            mBinding.svgLive.setVisibility(View.INVISIBLE);
        }
        // Starts the pulse on the video button. This runs on every initUI call, including reloads.
        videoAnim();
    }

    private void onLiveClick(DetailsData data, View v) {
        // Nothing happens without the audio room permission. A floating audio room that is showing
        // is left before its flag is cleared and the new room is opened.
        if (!AudioRoomPermission.checkPermission(this)) {
            return;
        }
        if (FloatAudioManager.getInstance().isShowing()) {
            CallRoomHelper.leaveRoom(FloatAudioManager.getInstance().getCallStreams());
        }
        FloatAudioManager.getInstance().setShowing(false);
        AudioRoomActivity.start(this, data.getRoomId(), data.getRoomType());
    }

    private void onGiftIconClick(HotUser hotUser, View v) {
        showGift(hotUser);
    }

    /**
     * Fills the tag list, the gift grid and the score block from the details data, then tries to
     * show an ad that is waiting.
     */
    @SuppressLint("CheckResult")
    private void initRv( DetailsData detailsData) {
        //兴趣爱好
        ArrayList<DetailsData.TagGroupItem> data = detailsData.getTagGroups();
        // The tag list is set up only when there are tag groups. Otherwise the RecyclerView keeps
        // its previous state.
        if (data != null && data.size() > 0) {
            BaseQuickAdapter a = new DetailsTagsAdapter();
            a.bindToRecyclerView(mBinding.recycler);
            mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(this));
            a.setNewData(data);
        }

        //礼物
        ArrayList<DetailsData.GiftItem> gifts = detailsData.getGifts();
        if (gifts != null && gifts.size() > 0) {
            BaseQuickAdapter adapter= new DetailsGiftAdapter();
            adapter.bindToRecyclerView(mBinding.giftRecycler);
            // Gifts are laid out five per row.
            CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(getApplicationContext(), 5);
            mBinding.giftRecycler.setLayoutManager(layoutManager);
            adapter.setNewData(gifts);
            // With gifts, the label has 5 dp horizontal padding. Without gifts, the grid is hidden
            // and the label gets 10 dp on its leading side: on the left for left-to-right layouts
            // and on the right for right-to-left ones.
            mBinding.tvGiftClick.setPadding(ScreenUtils.dp2px(5), ScreenUtils.dp2px(4), ScreenUtils.dp2px(5), ScreenUtils.dp2px(4));
        }else {
            mBinding.giftRecycler.setVisibility(View.GONE);
            mBinding.tvGiftClick.setText(getString(R.string.details_no_gifts));
            if (!ScreenUtils.isRtl()) {
                mBinding.tvGiftClick.setPadding(ScreenUtils.dp2px(10), ScreenUtils.dp2px(4), ScreenUtils.dp2px(5), ScreenUtils.dp2px(4));
            } else {
                mBinding.tvGiftClick.setPadding(ScreenUtils.dp2px(5), ScreenUtils.dp2px(4), ScreenUtils.dp2px(10), ScreenUtils.dp2px(4));
            }
        }

        mBinding.tvGiftClick.setOnClickListener(v -> {
            onGiftClick(detailsData, v);
        });

        // Setting this flag before the check lets an ad that loaded before the profile data be
        // attached now, unless the screen is already finishing.
        hasTagLoaded=true;
        if (nativeAd != null && nativeAdLoader != null)  {
            if ( !hasFinished ) {
                showNativeAd(nativeAdView,nativeAd);
            }
        }
        //打分
        if (detailsData.getUserType() == 5) {
            mBinding.tvScore.setText(String.format(getString(R.string.details_score), detailsData.getScore()));
            mBinding.clScore.setVisibility(View.VISIBLE);

            if (detailsData.getScoreTags() != null && detailsData.getScoreTags().size() > 0) {
                BaseQuickAdapter adapter= new DetailsSocreAdapter();
                adapter.bindToRecyclerView(mBinding.scoreRecycler);
                // Wraps the score tags into rows. Vertical scrolling is turned off so the outer
                // scroll view handles scrolling.
                mBinding.scoreRecycler.setLayoutManager(new FlexboxLayoutManager(SocialApplication.getContext(),FlexDirection.ROW,FlexWrap.WRAP){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                adapter.setNewData(detailsData.getScoreTags());
            }else {
                mBinding.clScore.setVisibility(View.GONE);
            }
        }else {
            mBinding.clScore.setVisibility(View.GONE);
        }

    }

    private void onGiftClick(DetailsData data, View view) {
        // Without a connection, a network error toast is shown and the gift screen is not opened.
        if (!NetworkUtils.isConnected(getViewContext())) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
            return;
        }
        GiftTabActivity.start(this, data);
    }

    private void initViewpager(DetailsData data) {
        // Once the pager is built, either in initView from the caller's album or by the first
        // server response, server data does not rebuild it, so the page the user is viewing is
        // not reset on every reload.
        if (isInit) {
            return;
        }
        isInit = true;
        // When the server album is empty or null, the pager falls back to a single page showing
        // the avatar.
        String[] album = data.getAlbum();
        photoUrls = new ArrayList<>();
        if (album != null && album.length > 0) {
            photoUrls.addAll(Arrays.asList(album));
        }else {
            photoUrls.add(data.getAvatar());
        }
        mAdapter = new DetailsBannerPageAdapter(photoUrls);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        // Always starts on the first photo, so initDots highlights dot 0.
        mBinding.viewPager.setCurrentItem(0);
        initDots();
    }

    /**
     * Adds one dot per photo, and none when there are 0 or 1 photos. The current dot is 4 by 8 dp
     * and the others are 4 by 4 dp, each with a 4 dp right margin. For example, with 3 photos on
     * page 0, the first dot is the tall, selected one.
     */
    private void initDots() {
        mBinding.dotContainer.removeAllViews();
        final int size = photoUrls.size();
        if (size <= 1) {
            return;
        }
        int currentPosition=mBinding.viewPager.getCurrentItem();
        for (int i = 0; i < size; i++) {
            ImageView dot=new ImageView(mContext);
            final int d = ScreenUtils.dp2px(4);
            dot.setBackgroundResource(R.drawable.dot);
            LinearLayout.LayoutParams params;
            if (currentPosition % size == i) {
                params = new LinearLayout.LayoutParams(d, d * 2);
            } else {
                params = new LinearLayout.LayoutParams(d, d);
            }
            params.rightMargin = d;
            mBinding.dotContainer.addView(dot, params);
            dot.setSelected(currentPosition % size == i);
        }
    }

    private void initNativeAd() {
        // The loader reports each ad's revenue. A newly loaded ad replaces the previous one, whose
        // resources are destroyed first.
        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.nativeDetails,this);
        nativeAdLoader.setRevenueListener(ad ->
                MaxRevenueTracker.getInstance().reportAdRevenue(ad));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView maxNativeAdView, MaxAd ad) {
                super.onNativeAdLoaded(maxNativeAdView, ad);
                AdLogger.logDebug("Max native detail onNativeLoad");
                // Destroys the ad currently held before replacing it, so at most one loaded ad is
                // kept in nativeAd.
                if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
                nativeAd=ad;
                nativeAdView=maxNativeAdView;
                // The ad is stored in any case. showNativeAd decides whether it appears now or
                // waits for initRv.
                if ((nativeAd != null && nativeAdLoader != null)) {
                    showNativeAd(maxNativeAdView,nativeAd);
                }
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AdLogger.logDebug("Max Native detail onNativeFail error: " + error);
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                AdLogger.logError("Max native detail onClick");
                // A click on the ad requests a new ad through loadNativeAd.
                loadNativeAd();
            }

        });
    }

    private void loadNativeAd() {
        // No ad is requested when ads are blocked or the user is VIP.
        if (AdManagerProvider.isAdsBlocked()) {
            return;
        }
        if (isVip()) {
            return;
        }
        if (nativeAdLoader == null) {
            initNativeAd();
        }
        // The show rate comes from preferences. When the ad layout's limit callback fires, it
        // requests another ad through this same method.
        mBinding.adLayout.setShowRate((int) AppPrefs.getInstance().getAdNativeProfileBottomRate());
        mBinding.adLayout.setLimitListener(() -> loadNativeAd());
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.native_ad_details_layout)
                .setTitleTextViewId(R.id.native_ad_title)
                .setBodyTextViewId(R.id.native_ad_body)
                .setAdvertiserTextViewId(R.id.native_ad_advertiser)
                .setIconImageViewId(R.id.native_ad_icon_image)
                .setMediaContentViewGroupId(R.id.native_ad_media)
                .setOptionsContentViewGroupId(R.id.options_view)
                .setCallToActionButtonId(R.id.native_ad_call_to_action)
                .build();
        // Each request renders into a new ad view built from the binder's view ids.
        nativeAdLoader.loadAd(new MaxNativeAdView(binder, this));
    }

    private void showNativeAd(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        // Before the profile content has loaded, this does nothing. The ad stays in the fields
        // until initRv calls back.
        if (!hasTagLoaded) {
            return;
        }
        // Replaces whatever is in the ad container with the new view and shows it. Once the screen
        // has finished, the ad is destroyed instead and nativeAd is cleared.
        if (!hasFinished)  {
            mBinding.adLayout.removeAllViews();
            mBinding.adLayout.addView(maxNativeAdView);
            mBinding.adLayout.setVisibility(View.VISIBLE);
        }else {
            if (nativeAdLoader != null && ad != null) {
                nativeAdLoader.destroy(ad);
                nativeAd = null;
            }
        }
    }

    private void initViewpager(String[] album) {
        // Used by initView for a caller-supplied album. It sets isInit, so the server response
        // later leaves this pager alone.
        isInit = true;
        photoUrls = new ArrayList<>();
        photoUrls.addAll(Arrays.asList(album));
        mAdapter = new DetailsBannerPageAdapter(photoUrls);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setCurrentItem(0);
        initDots();
    }


    private void showPhotos(int position) {
        if (photoUrls != null) {
            // Copies the URLs into an array for the photo viewer.
            String[] path = new String[photoUrls.size()];
            for (int j = 0; j < photoUrls.size(); j++) {
                path[j] = photoUrls.get(j);
            }
            // Renames the pager to image so it matches the shared element name given to the scene
            // transition.
            mBinding.viewPager.setTransitionName("image");
            DetailsPhotosActivity.start(this, path,
                    position,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, mBinding.viewPager, "image"));
        }
    }

    /**
     * 点赞动效
     */
    private void likeAnim(boolean isLiked) {
        // Unliking only restores the empty icon. Liking runs a 700 ms scale animation, and the
        // flags set by its listener block repeated taps until it ends.
        if (isLiked) {
            mBinding.imgLike.setImageResource(R.drawable.ic_details_like_off);
        } else {
            // The four keyframes split the 700 ms into three segments of about 233 ms each: shrink
            // to 0, grow to 1.3, then settle back to 1.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.0f, 1.3f, 1f);
            animator.addUpdateListener(this::onLikeAnimUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isLikeRunning = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isLikeRunning = false;
                }
            });

            animator.setDuration(700);
            animator.start();
        }

    }

    private void onLikeAnimUpdate(ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue();
        mBinding.imgLike.setScaleX(scale);
        mBinding.imgLike.setScaleY(scale);
        // The filled icon is swapped in once the scale has reached 0 (the second of four evenly
        // spread keyframes), where the heart is invisible. Unliking skips the animation and only
        // restores the empty icon.
        if (animator.getAnimatedFraction() >= 1f / 3f) {
            mBinding.imgLike.setImageResource(R.drawable.ic_details_like_on);
        }
    }

    /**
     * hi动效
     */
    private void hiAnim() {
        // Uses the same shrink, overshoot and settle curve as the like animation, over 700 ms.
        // isHiRunning blocks taps until it ends.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.0f, 1.3f, 1f);
        animator.addUpdateListener(this::onHiAnimUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isHiRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHiRunning = false;
            }
        });

        animator.setDuration(700);
        animator.start();
    }
    private void onHiAnimUpdate(ValueAnimator animator) {
        float scale = (float) animator.getAnimatedValue();
        mBinding.imgHi.setScaleX(scale);
        mBinding.imgHi.setScaleY(scale);
        // The sent icon is swapped in while the scale is below 0.1, which happens only around the
        // zero keyframe. The icon changes while it is almost invisible.
        if (scale < 0.1f) {
            mBinding.imgHi.setImageResource(R.drawable.ic_hi_sent);
        }
    }

    /**
     * 视频动效
     */
    private void videoAnim() {
        // Scales the video button from 1 to 1.3 and back every 500 ms, restarting forever until
        // onDestroy cancels it.
        mVideoAnimator = ValueAnimator.ofFloat(1f, 1.3f, 1f);
        mVideoAnimator.addUpdateListener(this::onVideoAnimUpdate);
        mVideoAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mVideoAnimator.setRepeatMode(ValueAnimator.RESTART);
        mVideoAnimator.setDuration(500);
        mVideoAnimator.start();
    }

    private void onVideoAnimUpdate(ValueAnimator valueAnimator) {
        float scale = (float) valueAnimator.getAnimatedValue();
        mBinding.imgVideo.setScaleX(scale);
        mBinding.imgVideo.setScaleY(scale);
    }

    private void initVideo(DetailsData data) {
        // The video and the live-invite timer are set up only when the profile belongs to another
        // user. The current user's own profile skips both.
        long currentUserId = AppPrefs.getInstance().getUserInfo().getUserId();
        if (currentUserId!=data.getUid()) {
            if (ObjectUtils.isNotEmpty(data.getVideoUrl())) {
                Logger.info("video record", "uid: " + mUserId + " url: " + data.getVideoUrl());
                mBinding.videoLayout.setVisibility(View.VISIBLE);
                // The video URL goes through the application's proxy before being handed to the
                // VideoView.
                String realUrl = SocialApplication.getProxy().getProxyUrl(data.getVideoUrl());
                mBinding.videoView.setVideoURI(Uri.parse(realUrl));
                mBinding.videoView.start();
                mBinding.videoView.setOnPreparedListener(this::onVideoPrepared);
                mBinding.videoView.setOnErrorListener(this::onVideoError);
                // Tapping the video posts the same video call event as the video button.
                mBinding.videoLayout.setOnClickListener(v -> {
                    AnalyticsTracker.getInstance().trackEvent("hot_video_pop_call");
                    EventTracker.getInstance().trackEvent("t_user_behavior","e_call_video",1011,data.getUid());

                    EventBus.getDefault().post(new IMCallEvent(data.getUid(), 2,
                            ImChatConverter.fromProfileVisitor(data), 10002));
                });
                AnalyticsTracker.getInstance().trackEvent("hot_video_load");
            } else {
                mBinding.videoLayout.setVisibility(View.GONE);
                Logger.info("video record", "uid: " + mUserId + " url is null");
            }
            if (data.getUserType() == 5) {
                // The invite request is delayed by 5000 ms. onDestroy removes any pending
                // callback, so it never fires after the screen is gone.
                liveInviteHandler.postDelayed(() -> tryRequestLiveInvite(data), 5000);
            }
        }
    }

    private boolean onVideoError(MediaPlayer mp, int what, int extra) {
        // Returning true tells VideoView that the error is handled, so it shows no error dialog of
        // its own.
        mBinding.videoView.stopPlayback();
        return true;
    }

    private void onVideoPrepared(MediaPlayer mp) {
        Logger.info("video record", "detail prepared");
        AnalyticsTracker.getInstance().trackEvent("hot_video_load_succ");
        mBinding.progressBar.setVisibility(View.GONE);
        // Once the video has prepared, the progress bar is hidden and the video loops without end.
        mp.setLooping(true);
    }

    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    private void onSettingClick(View v) {
        showReportDialog();
    }

    private boolean isVip() {
        // A missing user profile counts as not VIP. Only vipStatus 1 counts as VIP.
        if (ObjectChecks.isNull(AppPrefs.getInstance().getUserInfo())) {
            return false;
        }
        return AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;
    }

    private boolean isLiveInviteEnable() {
        long live = AppPrefs.getInstance().getLiveVideoInviteSwitch();
        // Users whose own userType is 5 never get invites. Otherwise, the switch must be 1 and the
        // configured invite type must be 2.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            return false;
        }
        return live == 1 && AppPrefs.getInstance().getConfigInfo().getLiveInviteType() == 2;
    }

    /**
     * 请求直播邀请
     */
    private void tryRequestLiveInvite(DetailsData data) {
        // The switches are checked again when the delayed task runs, five seconds after the
        // profile loaded.
        if (isLiveInviteEnable()) {
            requestLiveInvite(String.valueOf(data.getUid()));
        }
    }

    private void requestLiveInvite(String uid) {
        // Each request sends a fresh random UUID and the current time. The network call runs on
        // the io scheduler and its result is delivered on the main thread. The subscription is
        // kept so both callbacks can dispose of it.
        liveInviteDisposable = ApiClient.getService().inviteRecommend(
                UUID.randomUUID().toString(),
                System.currentTimeMillis(),
                uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLiveInviteResponse, this::onLiveInviteError);
    }

    private void onLiveInviteResponse(ApiResponse<InviteInfo> response) throws Exception {
        // A dialog is shown only when both the response and its data are present. The subscription
        // is disposed either way.
        if (ObjectUtils.isNotNull(response) && ObjectUtils.isNotNull(response.getData())) {
            showLiveInviteDialog(response.getData());
        }
        RxUtils.dispose(liveInviteDisposable);
    }

    private void showLiveInviteDialog(InviteInfo info) {
        // The dialog is attached to whatever activity is on top, which may no longer be this
        // screen. It is skipped on the audio room, call and live screens.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof AudioRoomActivity
                || activity instanceof VoiceCallActivity
                || activity instanceof VideoCallActivity
                || activity instanceof LiveActivity) {
            return;
        }
        InviteLiveVideoDialog  inviteVideoDialog = InviteLiveVideoDialog.create(((AppCompatActivity) activity).getSupportFragmentManager(), info);
        inviteVideoDialog.show();
        // Accepting dismisses the dialog and posts a video call event for the invited user.
        inviteVideoDialog.setOkClickListener(v -> {
            inviteVideoDialog.dismiss();
            EventBus.getDefault().post(new IMCallEvent(
                    info.getUid(),
                    2,
                    ImChatConverter.fromSession(info),
                    10005));
        });

        // HomeActivity.isLiveInviteShowing is true from the moment the dialog is shown until it is
        // dismissed.
        inviteVideoDialog.setOnDisMissListener(dialog -> HomeActivity.isLiveInviteShowing = false);
        HomeActivity.isLiveInviteShowing = true;

        MobclickAgent.onEvent(this, "invite_view");
        EventTracker.getInstance().trackEvent("invite_view");

        // A visible profile video is paused and hidden, so it does not play under the invite.
        if (mBinding.videoLayout.getVisibility() == View.VISIBLE) {
            mBinding.videoView.pause();
            mBinding.videoLayout.setVisibility(View.GONE);
        }
    }

    private void onLiveInviteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(liveInviteDisposable);
    }

    @SuppressLint("HandlerLeak")
    private Handler liveInviteHandler = new Handler();
    private io.reactivex.disposables.Disposable liveInviteDisposable;


    private void onVoiceClick(DetailsData data, View view) {
        initVoice(data.getVoiceUrl());
    }

    private void initVoice(String url) {
        // Acts as a toggle. A tap during playback resets the shared player and the voice UI.
        // Otherwise the player is reset, given the URL and prepared asynchronously, and
        // onVoicePrepared starts playback.
        try {
            MediaPlayer mediaPlayer=AudioPlayerManager.getInstance().getPlayer();
            if (mediaPlayer==null) {return;}
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                reset();
                return;
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(this::onVoicePrepared);
            mediaPlayer.setOnCompletionListener(this::onVoiceCompleted);
            mediaPlayer.setOnErrorListener(this::onVoiceError);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onVoicePrepared(MediaPlayer mediaPlayer) {
        try {
            int time = mediaPlayer.getDuration();
            // A zero duration starts neither the player nor the animation, but the listeners are
            // still set.
            if (time != 0) {
                // Keeps only the seconds part of the length. For example, 75400 ms gives 75 s,
                // which is 15 after the modulo, shown as 15''.
                String duration = (time / 1000) % 60 + "\'\'";
                mAnimHelper.start();
                mBinding.tvVoiceTime.setText(duration);
                mBinding.svgVoice.setVisibility(View.VISIBLE);
                SvgaLoader.load("record_play.svga", mBinding.svgVoice);
                mBinding.imgSvgVoice.setVisibility(View.INVISIBLE);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the voice row to idle: duration hidden, animation stopped, static icon shown. It
     * runs on a stop tap, on completion, on error and in onPause.
     */
    private void reset() {
        mBinding.tvVoiceTime.setVisibility(View.GONE);
        mBinding.svgVoice.stopAnimation();
        mBinding.svgVoice.setVisibility(View.INVISIBLE);
        mBinding.imgSvgVoice.setVisibility(View.VISIBLE);
        mAnimHelper.stop();
    }

    private boolean onVoiceError(MediaPlayer mp, int what, int extra) {
        reset();
        // Returning false makes MediaPlayer also call the completion listener, so onVoiceCompleted
        // resets the UI a second time.
        return false;
    }

    private void onVoiceCompleted(MediaPlayer mp) {
        reset();
    }

    private void onLikeClick(boolean isLiked, DetailsData data, View v) {
        // Taps are ignored while the like animation runs. The request's result triggers
        // concernsResult, which reloads the profile.
        if (isLikeRunning) {
            return;
        }

        // Unliking sends only the removal request and a LikeEvent flagged true. Liking also
        // records tracking events and passes sourcePosition with the request.
        if (isLiked) {
            mPresenter.removeConcerns2(data.getUid());
            EventBus.getDefault().post(new LikeEvent(mPosition, true,data.getUid()));
        } else {
            EventTracker.getInstance().trackEvent("t_user_behavior","e_like",1011,data.getUid());
            MobclickAgent.onEvent(SocialApplication.getContext(), "profile_like");
            mPresenter.createConcerns2(data.getUid(),sourcePosition);
            EventBus.getDefault().post(new LikeEvent(mPosition, false,data.getUid()));
        }
        likeAnim(isLiked);
    }

    private void onHiClick(boolean isHi, DetailsData data, View v) {
        // When a hi was already sent, the chat opens. Otherwise a throttled greeting is sent with
        // sourcePosition, an IMMessageEvent is posted and the animation runs. The profile is then
        // reloaded so chatStatus and the bound listener switch to opening the chat.
        if (isHiRunning) {
            return;
        }
        if (isHi) {
            IMChatActivity.start(SocialApplication.getContext(), data.getUid(), ImChatConverter.fromProfileVisitor(data));
        } else {
            if (ClickThrottle.canClick()) {
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                FirebaseTracker.getInstance().logEvent("sayhi");
                MobclickAgent.onEvent(SocialApplication.getContext(), "profile_sayhi");
                EventTracker.getInstance().trackEvent("t_user_behavior","e_say_hi",1011,data.getUid());

                ChatSessionManager.getInstance().sendWithScene(data.getUid(), ImChatConverter.fromProfileVisitor(data), sourcePosition);
                EventBus.getDefault().post(new IMMessageEvent(mPosition, data.getUid(), ImChatConverter.fromProfileVisitor(data), fromType));
                hiAnim();
                mPresenter.loadDetails(data.getUid());
            }
        }
    }


    @Override
    protected DetailsPresenter initPresenter() {
        return new DetailsPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return com.zalsaria.live.R.layout.activity_details;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    public void finish() {
        // When ads are blocked or the user is VIP, the screen closes without any interstitial
        // logic.
        if (AdManagerProvider.isAdsBlocked()) {
            super.finish();
            return;
        }
        if (!isVip()) {
            MobclickAgent.onEvent(this, "inter_profile_finish");
            boolean isToShowAd = false;
            int random = RandomUtils.randomInRange(0, 100);
            long adInterUserDetailRate = AppPrefs.getInstance().getAdInterUserDetailRate();
            long adInterUserDetailToday = AppPrefs.getInstance().getAdInterUserDetailToday();
            long adInterUserDetailLimit = AppPrefs.getInstance().getAdInterUserDetailLimit();
            // The ad is allowed while today's count is below the limit and the random draw falls
            // below the rate. With rate 30, a draw of 29 passes and 30 does not. The count grows
            // only on the paths that actually show something.
            if (adInterUserDetailToday < adInterUserDetailLimit && random < adInterUserDetailRate) {
                isToShowAd = true;
            }
            Logger.debug("ad user detail", "adInterUserDetailRate = " + adInterUserDetailRate);
            Logger.debug("ad user detail", "adInterUserDetailToday = " + adInterUserDetailToday);
            Logger.debug("ad user detail", "adInterUserDetailLimit = " + adInterUserDetailLimit);
            Logger.debug("ad user detail", "random = " + random);
            Logger.debug("ad user detail", "isToShowAd = " + isToShowAd);

            if (isToShowAd) {
                MobclickAgent.onEvent(this, "inter_profile_show");
                // Switch value 1 uses the loaded interstitial. Any other value opens the native
                // interstitial screen, which always counts as shown.
                if ( AppPrefs.getInstance().getAdProfileOutTypeSwitch() == 1) {
                    if (AdManagerProvider.getManager(this).isInterstitialReady(AdUnitIds.interProfile)) {
                        // The callback requests a new interstitial when onRewardGranted fires, so
                        // a later finish can find one ready.
                        AdManagerProvider.getManager(this).addRewardedCallback(AdUnitIds.interProfile, new AdManagerProvider.AdCallback() {
                            @Override
                            public void onLoaded(boolean success) {
                            }

                            @Override
                            public void onRewardGranted(boolean userEarnedReward) {
                                AdManagerProvider.getManager(DetailsActivity.this).loadInterstitialAd(AdUnitIds.interProfile);
                            }
                        });
                        AdManagerProvider.getManager(this).showInterstitialAd(AdUnitIds.interProfile);
                        AppPrefs.getInstance().incrementAdInterUserDetailToday();
                        MobclickAgent.onEvent(this, "inter_profile_show_success");
                    }else {
                        // When no interstitial is ready, one is requested for next time and
                        // today's count is not increased.
                        AdManagerProvider.getManager(this).loadInterstitialAd(AdUnitIds.interProfile);
                        MobclickAgent.onEvent(this, "inter_profile_show_failed");
                    }
                }else {
                    NativeInterActivity.start(this);
                    AppPrefs.getInstance().incrementAdInterUserDetailToday();
                    MobclickAgent.onEvent(this, "inter_profile_show_success");
                }
            }
        }
        super.finish();
        // Set after the close so that showNativeAd destroys, rather than attaches, any ad that
        // loads later.
        hasFinished = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared voice player and resets its UI. The video position is saved before
        // pausing the video.
        AudioPlayerManager.getInstance().reset();
        reset();
        stopPosition = mBinding.videoView.getCurrentPosition();
        mBinding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the video from the saved position, which is 0 before the first pause.
        mBinding.videoView.seekTo(stopPosition);
        mBinding.videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending invite task first. It then releases the audio player, posts the
        // SHOW_ANCHOR_DIALOG string on EventBus, cancels the pulse animator, and destroys any held
        // ad before the loader itself.
        liveInviteHandler.removeCallbacksAndMessages(null);
        AudioPlayerManager.getInstance().release();
        EventBus.getDefault().post("SHOW_ANCHOR_DIALOG");
        if (mVideoAnimator != null) {
            mVideoAnimator.removeAllListeners();
            mVideoAnimator.removeAllUpdateListeners();
            mVideoAnimator.cancel();
            mVideoAnimator = null;
        }
        if (nativeAdLoader != null) {
            if (nativeAd != null) {
                nativeAdLoader.destroy(nativeAd);
            }
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is mapped onto the photo list. For example, with 3 photos, position 4
        // selects dot 1.
        updateDots(position % photoUrls.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Subscribe
    public void onEvent(PositionEvent event) {
        // A PositionEvent moves the pager by the event's offset.
        updateIndex(event.getPosition());
    }

    public void updateIndex(int index) {
        if (mAdapter == null) {
            return;
        }

        // Moves forward by index and wraps to the first page past the end. For example, with 4
        // photos on page 2 and an offset of 3, the target is 5, which is 4 or more, so the pager
        // goes to 0.
        if (photoUrls.size() <= 0) {
            return;
        }
        int currentItem = mBinding.viewPager.getCurrentItem() + index;
        if (currentItem >= mAdapter.getCount()) {
            currentItem = 0;
        }
        mBinding.viewPager.setCurrentItem(currentItem);
    }

    private void updateDots(int index) {
        // Resizes the existing dots in place instead of rebuilding them. The selected dot becomes
        // 4 by 8 dp and the rest 4 by 4 dp.
        int childCount = mBinding.dotContainer.getChildCount();
        if (childCount <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = mBinding.dotContainer.getChildAt(i);
            final int d = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
            if (index == i) {
                params.width = d;
                params.height = d * 2;
            } else {
                params.width = d;
                params.height = d;
            }
            childAt.setLayoutParams(params);
            childAt.setSelected(index == i);
        }
    }

    private void showGift(HotUser hotUser) {
        // Opens the gift dialog for the converted profile. A null user does nothing.
        if (hotUser != null) {
            GiftDialog.create(getSupportFragmentManager(), ImChatConverter.fromProfile(hotUser)).show();
        }
    }


    private void showReportSelectDialog() {
        ReportSelectDialog reportSelectDialog =
                ReportSelectDialog.create(getSupportFragmentManager(), mUserId);

        // Choosing an option opens the report details screen for mUserId and dismisses the
        // selection dialog, allowing state loss.
        reportSelectDialog.setOnClickListener(v -> onReportOptionClick(reportSelectDialog, v));
        reportSelectDialog.show();
    }

    private void onReportOptionClick(ReportSelectDialog reportSelectDialog, View v) {
        ReportDetailsActivity.start(this, mUserId);
        reportSelectDialog.dismissAllowingStateLoss();
    }

    private void showReportDialog() {
        // The dialog from the last details response is reused when there is one. Its listeners are
        // set again on each show, and dismissing it reloads the profile.
        if (reportDialog == null) {
            reportDialog = ReportDialog.create(getSupportFragmentManager());
        }
        reportDialog.setOnClickListener(this::onReportClick);
        reportDialog.setOnDisMissListener(this::onReportDismiss);
        reportDialog.show();
    }

    private void onReportDismiss(DialogInterface dialog) {
        mPresenter.loadDetails(mUserId);
    }

    private void onReportClick(View v) {
        // Tries dismissing with state loss allowed first, then falls back to a plain dismiss.
        // After either one, the report selection dialog opens.
        try {
            reportDialog.dismissAllowingStateLoss();
        } catch (Exception e) {
            try {
                reportDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        showReportSelectDialog();
    }
}
