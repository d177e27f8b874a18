/*
 * Hosts the audio room list screen: a tab strip and a view pager with one VoiceFragment per topic
 * fetched from the server, plus a country flag button and a create-room button. initViewsAndData
 * picks the first cached country, shows its flag and calls requestTitle, whose response handler
 * fills mTabEntities, titlesList and mFragments in step and then wires pager and tabs in
 * initTableLayout. If the topic list fails or comes back empty, a refresh panel replaces the
 * content, and its button clears the three lists and asks again. The country popup changes the
 * stored country and posts an event bus message, and visibility changes of this fragment are
 * passed on to the VoiceFragment on the current page.
 */
package com.zalsaria.live.ui.audio.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.AudioFragmentBinding;
import com.zalsaria.live.helper.RoomEnterHelper;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.network.model.Topic;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.audio.AudioRoomPermission;
import com.zalsaria.live.ui.event.CountryPopup;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioFragment extends BaseFragment<AudioFragmentBinding> {


    /**
     * Id of the selected country as returned by getId, 0 until one is known; it is handed to
     * CountryPopup as the current choice and compared with the picked one to detect a change.
     */
    private int countryId = 0;

    /**
     * Page titles returned by MyPagerAdapter.getPageTitle, indexed by page position; the visible
     * tab labels come from titlesList instead.
     */
    private String[] mTitles = {"Online", "Active", "Online", "Active", "Online", "Active", "Active", "Active", "Active", "Active"};
    /**
     * titlesList, mTabEntities and mFragments are filled together, one entry per topic, so index i
     * of each refers to the same topic.
     */
    private List<String> titlesList = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<VoiceFragment> mFragments = new ArrayList<>();
    private CommonLoadingDialog mCommonLoadingDialog;
    private Disposable disposable;
    /**
     * Country whose flag is shown; null until the cached list or the popup provides one.
     */
    private CountryInfo mCountryResponse;

    @Override
    protected int getContentViewID() {
        return R.layout.audio_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        mBinding.imgLocation.setOnClickListener(this::clickBtn);
        mBinding.imgCreatHome.setOnClickListener(this::clickBtn);
        mBinding.tvRefresh.setOnClickListener(this::onRefreshClick);
        // The first entry of the cached country list becomes the default. countryId keeps getId,
        // while the preference stores getCountryId as a string, so the two ids come from different
        // fields.
        if ((AppPrefs.getInstance().getCountryList() != null && AppPrefs.getInstance().getCountryList().size() > 0)) {
            mCountryResponse = AppPrefs.getInstance().getCountryList().get(0);
            countryId = mCountryResponse.getId();
            AppPrefs.getInstance().setCountryId(String.valueOf(mCountryResponse.getCountryId()));
        }
        updateLocation();
        requestTitle();
    }

    private void onRefreshClick(View view) {
        // Clears the old tabs, titles and pages before reloading, since onTopicsLoaded only
        // appends to these lists.
        mTabEntities.clear();
        titlesList.clear();
        mFragments.clear();
        requestTitle();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands off the topic request when the view goes away, since its handlers touch the view
        // binding.
        RxUtils.dispose(disposable);
    }

    private void animationIvOpen() {
        // Turns the arrow 180 degrees about its own centre; fill-after keeps it turned while the
        // popup is open, and animationIvClose turns it back from 180 to 0.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);//设置动画持续时间
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    private void animationIvClose() {
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);//设置动画持续时间
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    private void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.img_creat_home:
                // Only the analytics events depend on VIP status 1; entering the room depends only
                // on the audio room permission check.
                if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_vip");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_click_nonvip");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_vip_show");
                }
                if (AudioRoomPermission.checkPermission(mActivity)) {
                    RoomEnterHelper.getInstance().prepareAndEnterRoom(getChildFragmentManager());
                }
                break;
            case R.id.img_location:
                if (!AudioRoomPermission.checkPermission(mActivity)) {
                    break;
                } else {
                    animationIvOpen();
                    // An AtomicBoolean serves as a flag the anonymous listener can change, since a
                    // captured local must be effectively final; it is set in onCountrySelected and
                    // read in onDismiss.
                    AtomicBoolean countryChanged = new AtomicBoolean(false);
                    int screenHeight = ScreenUtils.getScreenHeight(mActivity);
                    int screenWidth = ScreenUtils.getScreenWidth(mActivity);
                    // The popup is a third of the screen in each direction, e.g. 360 by 780 pixels
                    // on a 1080 by 2340 screen, and opens with countryId as the current choice.
                    CountryPopup countryPopup = new CountryPopup(mActivity, screenWidth / 3, screenHeight / 3, countryId);
                    countryPopup.setListener(new CountryPopup.CountrySelectListener() {
                        @Override
                        public void onCountrySelected(CountryInfo country) {
                            // The change flag is set only for a different country, but the state,
                            // the preference and the event below are updated on every selection,
                            // the same country included.
                            if (countryId != country.getId()) {
                                countryChanged.set(true);
                            }
                            countryId = country.getId();
                            mCountryResponse = country;
                            AppPrefs.getInstance().setCountryId(String.valueOf(mCountryResponse.getCountryId()));
                            // Other subscribers learn of the new country through this string
                            // event; onMessageEvent here does not handle it.
                            EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
                        }
                        @Override
                        public void onDismiss() {
                            animationIvClose();
                            // The flag is reloaded and the toast shown only after the popup
                            // closes, and only if the country really changed.
                            if (countryChanged.get()) {
                                updateLocation();
                                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.lg_country_changed), R.drawable.ic_tip_success);
                            }
                        }
                    });
                    countryPopup.show(mBinding.clTop);
                }
                break;
            default:
                break;
        }

    }


    private void onTopicsLoaded(ApiResponse<ArrayList<Topic>> response) throws Exception {
        if (ObjectUtils.isValid(response)) {
            // Tabs are built only for a valid response with code 200 and at least one topic; any
            // other valid response shows the refresh panel. A response that fails
            // ObjectUtils.isValid leaves both panels as they were and only closes the loading
            // dialog.
            if (response.getCode() == 200) {
                if (response.getData() != null && response.getData().size() > 0) {
                    mBinding.llContent.setVisibility(View.VISIBLE);
                    mBinding.llRefresh.setVisibility(View.GONE);
                    for (Topic topics : response.getData()) {
                        // The tab entity always uses the server name, while the title list prefers
                        // the local text found for the topic id and falls back to the server name
                        // when none exists.
                        String topicText = StringResourceHelper.getTopicText(String.valueOf(topics.getId()));
                        if (TextUtils.isEmpty(topicText)) {
                            mTabEntities.add(new TabEntity(topics.getName()));
                            titlesList.add(topics.getName());
                        } else {
                            mTabEntities.add(new TabEntity(topics.getName()));
                            titlesList.add(topicText);
                        }
                        // Each topic gets its own VoiceFragment keyed by topic id, at the same
                        // index as its title.
                        mFragments.add(VoiceFragment.getInstance(topics.getId()));
                    }
                    // initTableLayout is reached only with at least one page, which its bolding of
                    // tab 0 relies on.
                    initTableLayout();
                } else {
                    mBinding.llContent.setVisibility(View.GONE);
                    mBinding.llRefresh.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.llContent.setVisibility(View.GONE);
                mBinding.llRefresh.setVisibility(View.VISIBLE);
            }
        }
        // The loading dialog shown by requestTitle is closed on every path of a delivered
        // response.
        mCommonLoadingDialog.dismissAllowingStateLoss();
    }


    private void onTopicsError(Throwable throwable) throws Exception {
        // A failed request hides the tabs and shows the refresh panel, and the loading dialog is
        // closed just as on success.
        throwable.printStackTrace();
        mCommonLoadingDialog.dismissAllowingStateLoss();
        mBinding.llContent.setVisibility(View.GONE);
        mBinding.llRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        // Passes the hidden state down to the page being shown, so only that VoiceFragment is
        // told.
        VoiceFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onInVisible();
        }
    }

    @Subscribe
    @Override
    public void onMessageEvent(String message) {
        // Only EVENT_UPDATE_AUDIO_ROOM_ICON is handled; any other string has no effect.
        switch (message) {
            case "EVENT_UPDATE_AUDIO_ROOM_ICON":
                // The event can arrive when the view is gone, so a null binding ends the call.
                if (mBinding == null) {
                    return;
                }
                // A room id above 0 switches the create button to the other icon.
                if (AppPrefs.getInstance().getUserInfo().getRoomId() > 0) {
                    mBinding.imgCreatHome.setImageResource(R.drawable.ic_bg_audio_creat_home_1);
                } else {
                    mBinding.imgCreatHome.setImageResource(R.drawable.ic_bg_audio_creat_home);
                }
                break;
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        VoiceFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.onVisible();
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_button_click");
    }

    private VoiceFragment getCurrentFragment() {
        try {
            // Returns the page at the pager's current index once pages exist; any exception raised
            // here is logged and yields null.
            if (mBinding.viewpager.getCurrentItem() >= 0 && mFragments.size() > 0) {
                return mFragments.get(mBinding.viewpager.getCurrentItem());
            }

        } catch (Exception e) {
            LogUtils.logError(e);
        }
        return null;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Pages come straight from mFragments, so getCount and getItem follow that list.
         */
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    private void initTableLayout() {
        // The adapter uses the child fragment manager, so the VoiceFragment pages are children of
        // this fragment.
        mBinding.viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                // Swiping the pager moves the tab strip, and onTabSelect below moves the pager, so
                // both stay on the same index.
                mBinding.tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        mBinding.viewpager.setCurrentItem(0);

        // Labels come from titlesList, one per page in the same order as mFragments.
        String strings[] = titlesList.toArray(new String[titlesList.size()]);

        mBinding.tabLayout.setViewPager(mBinding.viewpager, strings);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mBinding.viewpager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        // Bolds the first tab's title; tab 0 exists because this method runs only with a non-empty
        // topic list.
        mBinding.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    private void requestTitle() {

        // The loading dialog is created once and reused.
        if (mCommonLoadingDialog == null) {
            mCommonLoadingDialog = CommonLoadingDialog.create(getChildFragmentManager());
        }
        // While the dialog is showing, a request is already running, so a second call returns
        // without starting another.
        if (mCommonLoadingDialog.isShow()) {
            return;
        }
        mCommonLoadingDialog.show();
        // Fetches the topic list with a fresh random UUID, the current time and the fixed argument
        // 2; the subscription is kept in disposable.
        disposable = ApiClient.getInstance().getTopics(UUID.randomUUID().toString(), System.currentTimeMillis(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    onTopicsLoaded(s);
                }, e -> {
                    onTopicsError(e);
                });
    }

    private void updateLocation() {
        // Does nothing until a country is known.
        if (mCountryResponse != null) {

            // Loads the flag with 4 dp rounded corners, and DiskCacheStrategy.RESOURCE caches the
            // transformed image on disk.
            Glide.with(mBinding.imgLocation).load(mCountryResponse.getFlagUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(4))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);
        }
    }
}
