/*
 * Runs the home screen: a two-page pager with a discover page and a nearby page, a country picker
 * popup and a boost button. The country picked in the popup is kept in countryId and posted on the
 * EventBus as an IntWrapper. A CountryInfo event received from the bus sets the picker's icon and
 * id. When the parent's visibility changes, it is passed to the current page through
 * updateVisible, using the fragments list that the pager adapter keeps pointed at the instances it
 * attaches. The boost icon is refreshed from the stored user info at setup and on each resume.
 */
package com.zalsaria.live.ui.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zalsaria.live.databinding.FragmentHomeBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.helper.VipPopupHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.boost.BoostActivity;
import com.zalsaria.live.ui.boost.BoostCancelActivity;
import com.zalsaria.live.ui.event.CountryPopup;
import com.zalsaria.live.ui.event.IntWrapper;
import com.zalsaria.live.ui.message.LikesActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    /**
     * Pager pages in tab order. The adapter holds this same list object and overwrites its entries
     * with the instances it attaches.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles, indexed the same way as fragments.
     */
    private String[] mTitles;

    /**
     * Id of the country currently selected. It is handed to the popup so the popup opens on it,
     * and it is compared with each new pick to decide whether to show the "region changed" toast.
     */
    private int countryId;


    @Override
    protected int getContentViewID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndData(View view) {
        // The flag icon, the surrounding location container and the arrow animation all belong to
        // the country picker.
        mBinding.imgLocation.setOnClickListener(v -> clickSelectCountry(v));
        mBinding.imgBoost.setOnClickListener(v -> clickBoost(v));
        // Done here at setup and again in onResume, so the icon also reflects changes made in the
        // boost screens.
        updateBoost();
        initViewpager();


        mBinding.imgLocationIcon.setOnClickListener(v -> {
            LikesActivity.start(SocialApplication.getContext(), LikesActivity.FORM_VIEW);
        });

        mBinding.clLocation.setOnClickListener(v -> clickSelectCountry(v));

    }

    /**
     * Boost status 1 means a boost is already active, so the user is sent to the cancel screen
     * instead of the purchase screen.
     */
    private void clickBoost(View view) {

        MobclickAgent.onEvent(SocialApplication.getContext(), "boost_menu");

        if (AppPrefs.getInstance().getUserInfo().getBoostStatus() == 1) {
            BoostCancelActivity.start(SocialApplication.getContext());
        } else BoostActivity.start(SocialApplication.getContext());

    }

    private void clickSelectCountry(View view) {
        // Flips the arrow open. onDismiss flips it back.
        animationIvOpen();
        // Anonymous listener methods can capture only effectively final locals, so the mutable
        // flag sits in a holder object. It records whether any pick during this popup session
        // differed from the id the popup opened with.
        AtomicBoolean change = new AtomicBoolean(false);
        int x = ScreenUtils.getScreenHeight(mActivity);
        int y = ScreenUtils.getScreenWidth(mActivity);
        // Receives a third of the screen width and then a third of the height. For example, a 1080
        // x 2340 screen gives 360 and 780.
        CountryPopup countryPopup = new CountryPopup(mActivity, y / 3, x / 3, countryId);
        countryPopup.setListener(new CountryPopup.CountrySelectListener() {
            @Override
            public void onCountrySelected(CountryInfo info) {
                // Picking the current country again leaves the flag unchanged, yet the id is still
                // stored and an event is still posted.
                if (countryId != info.getId()) {
                    change.set(true);
                }
                countryId = info.getId();
                EventBus.getDefault().post(new IntWrapper(countryId));
            }

            @Override
            public void onDismiss() {
                animationIvClose();
                // The toast waits until the popup closes, and it appears at most once even if
                // several different countries were picked.
                if (change.get()) {
                    ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.region_changed), R.drawable.toast_true);
                }

            }
        });
        countryPopup.show(mBinding.imgLocation);
    }

    /**
     * Must run only once per view, because it appends to fragments and the adapter takes the
     * list's size as its page count.
     */
    private void initViewpager() {

        fragments.add(new HomeDiscoverFragment());
        fragments.add(new LocationFragment());

        mTitles = new String[2];

        mTitles[0] = ResourceUtils.getString(R.string.home_tab_discover);
        mTitles[1] = ResourceUtils.getString(R.string.home_tab_nearby);


        PagerAdapter mAdapter = new PagerAdapter(getChildFragmentManager());
        // Has to come before setAdapter, because getCount dereferences the adapter's list.
        mAdapter.setFragments(fragments);

        // With only two pages, a limit of 2 keeps both pages alive however the user swipes.
        mBinding.viewPager.setOffscreenPageLimit(2);
        mBinding.viewPager.setAdapter(mAdapter);
        mBinding.tabLayout.setViewPager(mBinding.viewPager);

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The flag icon is clickable only on the first (discover) tab. Any later page
                // disables it.
                if (position > 0) {
                    mBinding.imgLocation.setEnabled(false);
                } else mBinding.imgLocation.setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * A null country is ignored and the previous icon and id stay. Otherwise the flag is drawn
     * with 8 dp rounded corners, and DiskCacheStrategy.RESOURCE caches the transformed image
     * rather than the source.
     */
    private void updateLocation(CountryInfo countyObj) {
        if (countyObj != null) {
            Glide.with(mBinding.imgLocation)
                    .load(countyObj.getIconUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(8))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.imgLocation);
            countryId = countyObj.getId();
        }
    }

    @Subscribe
    public void onLocationEvent(CountryInfo countyObj) {
        updateLocation(countyObj);
    }


    @Override
    public void onResume() {
        super.onResume();
        updateBoost();
    }

    /**
     * Only "EVENT_SHOW_SUBSCRIPTION" is handled. It refreshes the stored country list, and every
     * other event string falls through with no effect.
     */
    @Override
    public void onMessageEvent(String event) {
        switch (event) {
            case "EVENT_SHOW_SUBSCRIPTION":
                // A random UUID and the current time are sent with each request. The network call
                // runs on the io scheduler and its result is delivered on the main thread.
                ApiClient.getApi().getCountryList(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(apiResponse -> {
                            ArrayList<CountryInfo> countryList = apiResponse.getData();
                            // A null or empty response keeps the previously stored list, and
                            // failures only print their stack trace.
                            if (countryList != null && countryList.size() > 0) {
                                AppPrefs.getInstance().setCountryList(countryList);
                            }
                        }, Throwable::printStackTrace);

                break;
        }
    }

    private void animationIvOpen() {
        // Rotates the arrow 180 degrees about its own centre in 100 ms. setFillAfter keeps it
        // turned once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    private void animationIvClose() {
        // Mirror of the open animation: it turns the arrow from 180 back to 0 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        mBinding.imgCountyFill.startAnimation(rotateAnimation);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Requested each time the home screen becomes visible. Whether the popup actually appears
        // is decided by the helper.
        VipPopupHelper.getInstance().showNewUserVipPopup();

        if (mBinding != null) {
            // Relies on fragments holding the attached instances, which instantiateItem maintains.
            Fragment fragment = fragments.get(mBinding.viewPager.getCurrentItem());
            if (fragment instanceof HomeDiscoverFragment) {
                ((HomeDiscoverFragment) fragment).updateVisible(true);
            } else if (fragment instanceof LocationFragment) {
                ((LocationFragment) fragment).updateVisible(true);
            }
        }

    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (mBinding != null) {
            Fragment fragment = fragments.get(mBinding.viewPager.getCurrentItem());
            if (fragment instanceof HomeDiscoverFragment) {
                ((HomeDiscoverFragment) fragment).updateVisible(false);
            } else if (fragment instanceof LocationFragment) {
                ((LocationFragment) fragment).updateVisible(false);
            }
        }
    }

    /**
     * Serves pages and titles from lists held elsewhere. getCount and getItem use the list passed
     * to setFragments, and getPageTitle indexes mTitles, so both need the same length.
     */
    class PagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> mFragments;

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The manager may return a fragment it restored instead of the one in the list.
            // Writing it back keeps getItem and HomeFragment's visibility forwarding pointed at
            // the live instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            this.mFragments = fragments;
        }
    }

    private void updateBoost() {
        // Status 1 shows the "on" icon and any other value shows "off", matching the branch in
        // clickBoost.
        if (AppPrefs.getInstance().getUserInfo().getBoostStatus() == 1) {
            mBinding.imgBoost.setImageResource(R.drawable.ic_boost_on);
        } else mBinding.imgBoost.setImageResource(R.drawable.ic_boost_off);
    }
}
