/*
 * Builds the anchor plaza screen: a tab strip and ViewPager over three child lists, a horizontal
 * row of nation filters, a rank button and a quick-live button. initViewsAndData wires everything
 * once the binding exists and then calls initAdapter. initAdapter loads the nation list from a
 * bundled JSON asset, picks a default from the device country, saves it to AppPrefs and scrolls it
 * into view after a short delay. Choosing a nation saves the new code and posts
 * "EVENT_NATION_CODE" on EventBus. The quick-live button starts an API request whose result opens
 * LiveActivity, and the disposable field is shared by that request and both of its callbacks.
 */
package com.zalsaria.live.ui.anchor;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.util.Logger;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.AnchorPlazaFragmentBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.LiveStartData;
import com.zalsaria.live.utils.DateFormatUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.cloud.im.util.JsonUtils;
import com.zalsaria.live.utils.AppInfo;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.anchor.adapter.AnchorPlazaNationAdapter;
import com.zalsaria.live.ui.anchor.bean.NationResponse;
import com.zalsaria.live.ui.anchor.fragment.BonusAnchorPlazaFragment;
import com.zalsaria.live.ui.anchor.fragment.HotAnchorPlazaFragment;
import com.zalsaria.live.ui.anchor.fragment.OnlinePlazaFragment;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AnchorPlazaFragment extends BaseFragment<AnchorPlazaFragmentBinding> {
    /**
     * Any device country code in this list maps to the single "ARABIC" nation in initAdapter;
     * other codes are matched against the explicit cases there or fall back to "GLOBAL".
     */
    public static final List<String> arabicAreas = Arrays.asList("DZ", "BH", "TD","KM","DJ","EG","ER","IQ","JO","KW","LB","LY","MR","MA","OM","PS","QA","SA","SO","SD","SY","TZ","TN","AE","YE");

    /**
     * Placeholder titles that initViewsAndData overwrites with string resources before the tab
     * entities are built. The three entries must stay aligned with the three fragments added to
     * mFragments, because MyPagerAdapter indexes this array by page position.
     */
    private String[] mTitles = {"Online", "Bonus", "Active"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The nation list handed to the adapter in initAdapter, which also searches it to find
     * defPosition.
     */
    List<NationResponse.NationItem> nationHeardData;

    private Disposable disposable;

    /**
     * Currently selected nation code; initAdapter derives it from the device country and
     * onNationSelected replaces it with the code of the tapped item.
     */
    private String nationName = "GLOBAL";

    /**
     * Index of the default nation in nationHeardData; it stays 0 when no item code matches
     * nationName.
     */
    private int defPosition = 0;
    private View viewByPosition;

    /**
     * Set only through the constructor; the start-live guide is considered in initViewsAndData
     * only when this is true.
     */
    private boolean showGuide = false;

    public AnchorPlazaFragment() {
    }

    public AnchorPlazaFragment(boolean showGuide) {
        this.showGuide = showGuide;
    }

    /**
     * Reads the tapped code from a fresh parse of the asset rather than from nationHeardData, so
     * position only lines up because both come from the same file in the same order. The code is
     * persisted before the event is posted, so listeners that read AppPrefs see the new value; the
     * highlight is then set by code and the row redrawn.
     */
    private void onNationSelected(AnchorPlazaNationAdapter nationAdapter, BaseQuickAdapter adapter, View view, int position) {
        nationName = getNationHeardData().get(position).getCode();
        AppPrefs.getInstance().setNationCode(nationName);
        EventBus.getDefault().post("EVENT_NATION_CODE");
        nationAdapter.setClickPosition(nationName);
        scrollToMiddleW(view, position);
        nationAdapter.notifyDataSetChanged();
    }

    /**
     * Runs 200 ms after initAdapter so the row has laid out its children. findViewByPosition
     * returns null for an item that isn't attached, and then nothing scrolls; a missing layout
     * manager throws from requireNonNull.
     */
    private void scrollToDefaultNation() {
        Objects.requireNonNull(mBinding.recyclerNationHeard.getLayoutManager());
        if (mBinding.recyclerNationHeard.getLayoutManager().findViewByPosition(defPosition) != null) {
            viewByPosition = mBinding.recyclerNationHeard.getLayoutManager().findViewByPosition(defPosition);
            if (viewByPosition != null) {
                scrollToBy(viewByPosition, defPosition, 0);
            }
        }
    }

    private void onRankClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "rank_online_vj");
        RankActivity.start(mActivity);
    }

    /**
     * Logs the user's country with the click event, then fires the start request.
     */
    private void onQuickLiveClick(View view) {
        Map<String, String> mapEventId = new HashMap<>();
        mapEventId.put("country", AppPrefs.getInstance().getUserInfo().getCountry());
        MobclickAgent.onEvent(mActivity, "live_start_click", mapEventId);

        requestStartLive();
    }

    /**
     * Returns an empty list if the asset can't be opened or parsed, because the exception is
     * caught and printed before dataList is replaced.
     */
    private List<NationResponse.NationItem> getNationHeardData() {
        List<NationResponse.NationItem> dataList = new ArrayList<>();
        try {
            InputStream inputStream = mActivity.getAssets().open(
                    "nation_heard_bean");
            String buffer = DateFormatUtils.streamToString(inputStream);
            NationResponse response = JsonUtils.parse(buffer, NationResponse.class);
            dataList = response.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * The room id is used only when ObjectUtils.isSuccess accepts the response; the disposable is
     * released in either case, so a finished request no longer holds its subscription.
     */
    private void onLiveStartSuccess(ApiResponse response) throws Exception {
        if (ObjectUtils.isSuccess(response)) {
            LiveStartData data = (LiveStartData) response.getData();

            LiveActivity.start(SocialApplication.getContext(), null, true, data.getRoomId());

        }
        RxUtils.dispose(disposable);
    }

    private void initAdapter() {
        AnchorPlazaNationAdapter nationAdapter = new AnchorPlazaNationAdapter();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recyclerNationHeard.setLayoutManager(layoutManager);
        mBinding.recyclerNationHeard.setAdapter(nationAdapter);

        nationHeardData = getNationHeardData();
        nationAdapter.setNewData(nationHeardData);

        // Upper-casing lets a lower-case code match the upper-case entries: "eg" becomes "EG",
        // which is in arabicAreas, so nationName becomes "ARABIC", while "FR" matches no case and
        // becomes "GLOBAL".
        String deviceCountryCode = AppInfo.getCountryCode(SocialApplication.getContext()).toUpperCase();

        if(arabicAreas.contains(deviceCountryCode)){
            nationName = "ARABIC";
        }else if("IN".equals(deviceCountryCode)){
            nationName = "IN";
        }else if("ID".equals(deviceCountryCode)){
            nationName = "ID";
        }else if("US".equals(deviceCountryCode)){
            nationName = "US";
        }else if("TR".equals(deviceCountryCode)){
            nationName = "TR";
        }else if("MY".equals(deviceCountryCode)){
            nationName = "MY";
        }else if("PK".equals(deviceCountryCode)){
            nationName = "PK";
        }
        else {
            nationName = "GLOBAL";
        }

        // The loop doesn't stop at a match, so if several items share the code ignoring case, the
        // last one becomes defPosition.
        for (int i = 0; i < nationHeardData.size(); i++){
            if (nationName.equalsIgnoreCase(nationHeardData.get(i).getCode())){
                defPosition = i;
            }
        }

        LogUtils.i("nation", "nation-old-" + deviceCountryCode + "-nation-name-" + nationName);
        // The derived code overwrites any stored nation code each time this runs.
        AppPrefs.getInstance().setNationCode(nationName);

        nationAdapter.setClickPosition(nationName);
        nationAdapter.notifyDataSetChanged();
        nationAdapter.setOnItemClickListener((adapter, view, position) -> onNationSelected(nationAdapter, adapter, view, position));

        // Delayed so the horizontal row has measured its items before scrollToDefaultNation looks
        // one up.
        new Handler(Looper.getMainLooper()).postDelayed(this::scrollToDefaultNation, 200L);

        LogUtils.d("adapterposition - > ", defPosition);
    }

    private void onLiveStartError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        RxUtils.dispose(disposable);
    }

    /**
     * Each request carries a new random UUID and the current time in milliseconds. The call runs
     * on the io scheduler and its callbacks on the main thread, where LiveActivity can be started;
     * each call replaces the disposable field.
     */
    private void requestStartLive() {
        long timestamp = System.currentTimeMillis();
        String uuid = UUID.randomUUID().toString();
        disposable = ApiClient
                .getApi()
                .requestLiveStart(uuid, timestamp)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLiveStartSuccess, this::onLiveStartError);
    }

    // Jumps the nation list so the item at position sits in the middle.
    private void scrollToBy(View view, int position, int destinationNum) {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mBinding.recyclerNationHeard.getLayoutManager();
        int itemWidth = view.getWidth();
        Rect r1 = new Rect();
        mBinding.recyclerNationHeard.getGlobalVisibleRect(r1);
        int recyclerViewWidth = r1.right - r1.left;
        // visibleSize is the row width left over once one item is placed. With a 1000 px row and a
        // 200 px item it is 800, so an item whose left edge is at 600 needs a scroll of 600 - 400
        // = 200, leaving its left edge at 400 with 400 px free on each side.
        int visibleSize = recyclerViewWidth - itemWidth;
        if (mLinearLayoutManager != null) {
            int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            // getChildAt takes an index among attached children, so the adapter position is turned
            // into an offset from the first visible item.
            int index = position - firstVisiblePosition;
            int shouldScroll = mBinding.recyclerNationHeard.getChildAt(index).getLeft()  - visibleSize / 2;
            mBinding.recyclerNationHeard.scrollBy(shouldScroll, 0);
        }
    }

    // Smoothly scrolls the nation list so the item at position sits in the middle.
    private void scrollToMiddleW(View view, int position) {
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mBinding.recyclerNationHeard.getLayoutManager();
        int itemWidth = view.getWidth();
        Rect r1 = new Rect();
        mBinding.recyclerNationHeard.getGlobalVisibleRect(r1);
        int recyclerViewWidth = r1.right - r1.left;
        int visibleSize = recyclerViewWidth - itemWidth;
        if (mLinearLayoutManager != null) {
            int firstVisiblePosition = mLinearLayoutManager.findFirstVisibleItemPosition();
            int index = position - firstVisiblePosition;
            int shouldScroll = mBinding.recyclerNationHeard.getChildAt(index).getLeft()  - visibleSize / 2;
            // The offset is computed exactly as in scrollToBy; only the final call differs,
            // animating the move instead of jumping.
            mBinding.recyclerNationHeard.smoothScrollBy(shouldScroll, 0);
        }
    }

    /**
     * Highlights the quick-live button with a rounded rectangle and overlays
     * layout_guide_start_live. When the guide is removed it posts "EVENT_SHOW_LIVE_START", the
     * string onMessageEvent handles by recomputing the quick-live button's visibility, and, when
     * hosted by HomeActivity, asks it to show the quick-call guide next.
     */
    private void showStartLiveGuide() {
        com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        builder.setLabel("start_live");
        builder.setShowCounts(1);
        builder.alwaysShow(true);
        com.app.hubert.guide.model.GuidePage controller = com.app.hubert.guide.model.GuidePage.newInstance();
        controller.addHighLight(mBinding.rlQuickLive, com.app.hubert.guide.model.HighLight.Shape.ROUND_RECTANGLE, 5, ScreenUtils.dp2px(10),null);
        controller.setLayoutRes(R.layout.layout_guide_start_live);
        builder.addGuidePage(controller);

        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {

            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                EventBus.getDefault().post("EVENT_SHOW_LIVE_START");
                FragmentActivity activity =  getLifecycleActivity();
                if (activity instanceof HomeActivity){
                    ((HomeActivity) activity).showGuide("EVENT_GUIDE_QUICK_CALL");
                }
            }
        });
        builder.show();
    }

    /**
     * Indexes at or above the fragment count are ignored, and any exception from the pager is
     * logged instead of propagated.
     */
    public void goPage(int index) {
        try {
            if (index < mFragments.size()) mBinding.viewpager.setCurrentItem(index);
        } catch (Exception e) {
            Logger.error("chat goPage()", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndData(View rootView) {

        mBinding.rankListPlay.setOnClickListener(this::onRankClick);

        mBinding.rlQuickLive.setOnClickListener(this::onQuickLiveClick);


        // Visibility is recomputed only when the quick-live check is enabled; otherwise the button
        // keeps its layout visibility. It is hidden when no quick-live id is stored or the user's
        // liveEnable flag is 0.
        if (AppPrefs.getInstance().isQuickLiveCheckEnabled()){
            if (AppPrefs.getInstance().getQuickLiveId() == 0){
                mBinding.rlQuickLive.setVisibility(View.GONE);
            }else if (AppPrefs.getInstance().getUserInfo().getLiveEnable() == 0){
                mBinding.rlQuickLive.setVisibility(View.GONE);
            }else {
                mBinding.rlQuickLive.setVisibility(View.VISIBLE);
            }
        }

        // The stored flag is cleared whenever this branch runs, even when the guide is skipped
        // because the quick-live check is enabled, so this path shows the guide at most once.
        if (showGuide && AppPrefs.getInstance().isShowStartLiveGuide()){
            if (!AppPrefs.getInstance().isQuickLiveCheckEnabled()){
                showStartLiveGuide();
            }
            AppPrefs.getInstance().setShowStartLiveGuide(false);
        }

        mTitles[0] = getString(R.string.str_online);
        mTitles[1] = getString(R.string.str_bonus);
        mTitles[2] = getString(R.string.str_active);

        // The rank button appears for user types 5 and 3, or when rankPermission is 1.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 || AppPrefs.getInstance().getUserInfo().getUserType() == 3 || AppPrefs.getInstance().getUserInfo().getRankPermission() == 1){
            mBinding.rankListPlay.setVisibility(View.VISIBLE);
        }else {
            mBinding.rankListPlay.setVisibility(View.GONE);
        }

        for (String titleString : mTitles) {
            mTabEntities.add(new TabEntity(titleString));
        }

        mFragments.add(OnlinePlazaFragment.newInstance());
        mFragments.add(BonusAnchorPlazaFragment.newInstance());
        mFragments.add(HotAnchorPlazaFragment.newInstance());

        // The page listener and the tab listener below keep both widgets in step: a swipe sets the
        // tab and a tab tap sets the page.
        mBinding.viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mBinding.viewpager.setCurrentItem(0);

        // Runs after the pager is set up and before the tab layout is bound to it.
        initAdapter();

        mBinding.tabLayout.setViewPager(mBinding.viewpager);
        mBinding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }
        });
        // Adds the bonus icon to the tab at index 1, the Bonus page.
        mBinding.tabLayout.showIcon(1, R.mipmap.ic_bonus_text, 20, 16, -2, 10);
    }

    /**
     * True when the first page is current, and also when reading the pager throws.
     */
    public boolean isChatting() {
        try {
            return !(mBinding.viewpager.getCurrentItem() != 0);
        } catch (Exception e) {
            Logger.error("chat isChatting()", e.getMessage());
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onMessageEvent(String event) {
        super.onMessageEvent(event);
        switch (event){
            case "EVENT_GUIDE_START_LIVE":
                showStartLiveGuide();
                break;
            case "EVENT_SHOW_LIVE_START":
                // Same visibility rules as the quick-live block in initViewsAndData, but applied
                // without checking isQuickLiveCheckEnabled.
                if (AppPrefs.getInstance().getQuickLiveId() == 0){
                    mBinding.rlQuickLive.setVisibility(View.GONE);
                }else if (AppPrefs.getInstance().getUserInfo().getLiveEnable() == 0){
                    mBinding.rlQuickLive.setVisibility(View.GONE);
                }else {
                    mBinding.rlQuickLive.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.anchor_plaza_fragment;
    }

    /**
     * Serves the fragment instances already built in mFragments instead of creating new ones, so
     * count and order follow that list.
     */
    private class MyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public MyPagerAdapter(androidx.fragment.app.FragmentManager fm) {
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
}
