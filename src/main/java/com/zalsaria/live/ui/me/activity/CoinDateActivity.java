/*
 * Shows the user's coin level progress and a tabbed set of coin detail pages, each filled from its
 * own request started in initView. The task-info response drives setupTimelineUI, which loads the
 * avatar and coin total and builds a horizontal level list and a card ViewPager. Page changes on
 * the card pager scroll the level list so the indicator follows the selected card. The
 * wallet-criteria response fills the tab titles and CoinDetailFragment pages, then initTableLayout
 * links the tab strip to the page ViewPager. Shared state ties these together: mScreenWidth, set
 * in initData, sizes every scroll step, and mLastPosition records which level the list is centred
 * on.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.CoinDateActivityBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.LevelTask;
import com.zalsaria.live.network.bean.TaskInfo;
import com.zalsaria.live.net.bean.WalletCriteria;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.me.adapter.TaskBannerAdapter;
import com.zalsaria.live.ui.me.adapter.TaskLevelAdapter;
import com.zalsaria.live.ui.me.fragment.CoinDetailFragment;
import com.zalsaria.live.ui.me.view.AlphaPageTransformer;
import com.zalsaria.live.ui.me.view.SmoothScrollLayoutManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CoinDateActivity extends BaseActivity<CoinDateActivityBinding> {

    /**
     * Each disposable holds the in-flight request of one kind; it is disposed when a newer request
     * replaces it, when its handler finishes, and in onDestroy.
     */
    private Disposable walletCriteriaDisposable;
    private Disposable walletTaskDisposable;
    /**
     * Titles and fragments are filled in the same loop, so index i of each describes the same
     * criteria entry.
     */
    private List<String> mTitlesList = new ArrayList<>();
    private ArrayList<CoinDetailFragment> mFragments = new ArrayList<>();
    /**
     * Index of the level the list is currently centred on; scroll distances are measured from this
     * item's arrow.
     */
    private int mLastPosition = 0;
    /**
     * Last clamped scroll offset, between 0 and the fade distance, used to set the bottom bar's
     * alpha.
     */
    private int mScrollY = 0;

    /**
     * Stays false until the card pager first reports a scroll-state change; page selections only
     * move the level list after that.
     */
    private boolean isDragPager;
    /**
     * Height of clTop, read once after layout; it stays 0 until then.
     */
    private int mTopBarHeight = 0;
    private int mScreenWidth;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoinDateActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.coin_date_activity;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    protected void initData() {
        // 计算屏幕宽度，用于RecyclerView居中
        mScreenWidth = ScreenUtils.getScreenWidth();
    }

    @Override
    protected void initView() {
        systemBar(true);
        this.mBinding.imgRule.setOnClickListener(v -> onRuleClick(v));
        this.mBinding.imgBottomRule.setOnClickListener(v -> onBottomRuleClick(v));
        this.mBinding.imgBack.setOnClickListener(v -> onBackClick(v));
        this.mBinding.imgBottomBack.setOnClickListener(v -> onBottomBackClick(v));


        // 请求levels数据
        requestUpgradeTaskInfo();
        // The two requests run independently, and neither depends on the other's result.
        requestWalletCriteria();

        MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_view");
    }

    private void onRuleClick(View v) {
        // Both rule icons open the same page and log the same event.
        WebViewActivity.start(CoinDateActivity.this, "https://docs.example/level-description/english");
        MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_level_click");
    }

    private void onBottomRuleClick(View view) {
        WebViewActivity.start(CoinDateActivity.this, "https://docs.example/level-description/english");
        MobclickAgent.onEvent(SocialApplication.getContext(), "livereport_level_click");
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 根据TaskInfo获取指示器应该显示的位置。
     * 核心逻辑：如果当前等级是最后一级，则指示器指向当前等级。
     * 否则，指示器指向下一级。
     */
    private int getIndicatorPosition(TaskInfo taskInfo) {
        // Example: with 5 tasks, level 2 gives 3 (the next level), and level 4 (the last) gives 4.
        int currentLevel = taskInfo.getCurrentLevel();
        // 如果当前等级小于最后一级，则指向下一级。否则（大于或等于），指向当前等级。
        if (currentLevel < taskInfo.getTaskList().size() - 1) {
            return currentLevel + 1;
        }
        return currentLevel;
    }

    /**
     * 获取View相对于屏幕的X坐标
     */
    private int getXLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Only the x coordinate is used, to measure horizontal distances between arrow icons.
        return location[0];
    }

    private void onBottomBackClick(View v) {
        finish();
    }

    private void initTableLayout() {
        // The adapter reads mFragments directly, so the fragments must be added before this call.
        this.mBinding.viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        this.mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_list_slide");
                // Keeps the tab strip in step when the page is changed by swiping.
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        this.mBinding.viewpager.setCurrentItem(0);

        String[] titlesArray = mTitlesList.toArray(new String[mTitlesList.size()]);

        // Tabs are labelled from titlesArray in the same order as the pager's fragments.
        mBinding.tabLayout.setViewPager(mBinding.viewpager, titlesArray);

        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; the page listener above then updates the selected tab.
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Getting title view 0 is safe here because this method only runs after a non-empty
        // criteria list has been loaded.
        mBinding.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The adapter holds no list of its own; its count and pages always reflect the current
         * mFragments.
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
    }

    public void requestUpgradeTaskInfo() {
        if (ObjectUtils.isNotEmpty(walletTaskDisposable)) {
            RxUtils.dispose(walletTaskDisposable);
        }
        // Each call carries a fresh UUID and timestamp, and results arrive on the main thread.
        walletTaskDisposable = ApiClient.getApi()
                .getUpgradeTaskInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onUpgradeTaskInfoSuccess(response);
                }, throwable -> {
                    onUpgradeTaskInfoError(throwable);
                });

    }

    private void onUpgradeTaskInfoSuccess(ApiResponse response) throws Exception {
        // The untyped response data is cast to TaskInfo; a null response leaves the timeline
        // unbuilt.
        if (ObjectUtils.isNotEmpty(response)) {
            setupTimelineUI((TaskInfo) response.getData());
        }

        RxUtils.dispose(walletTaskDisposable);
    }

    private void onUpgradeTaskInfoError(Throwable error) throws Exception {
        // Failures are only logged; the timeline section stays empty.
        error.printStackTrace();
        RxUtils.dispose(walletTaskDisposable);
    }

    public void requestWalletCriteria() {
        if (ObjectUtils.isNotEmpty(walletCriteriaDisposable)) {
            RxUtils.dispose(walletCriteriaDisposable);
        }
        walletCriteriaDisposable = ApiClient.getApi()
                .getWalletCriteriaList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onWalletCriteriaSuccess(response);
                }, throwable -> {
                    onWalletCriteriaError(throwable);
                });


    }

    private void onWalletCriteriaSuccess(ApiResponse response) throws Exception {
        // The data is cast to a list of WalletCriteria without checking.
        ArrayList<WalletCriteria> list = (ArrayList<WalletCriteria>) ((ArrayList) response.getData());

        if (ObjectUtils.isNotEmpty(list) && list.size() > 0) {
            mTitlesList.clear();
            for (WalletCriteria bean : list) {
                // An entry whose type equals "100", compared ignoring case, shows the localized
                // hot string in place of its server title.
                if ("100".equalsIgnoreCase(bean.getType())) {
                    mTitlesList.add(getResources().getString(R.string.hot));
                } else {
                    mTitlesList.add(bean.getTitle());
                }

                // Each entry gets one fragment created for its type.
                mFragments.add(CoinDetailFragment.newInstance(bean.getType()));
            }
            initTableLayout();
        }
        RxUtils.dispose(walletCriteriaDisposable);
    }

    private void onWalletCriteriaError(Throwable error) throws Exception {
        error.printStackTrace();
        // Only the titles are cleared on error; fragments and tabs are left unchanged.
        mTitlesList.clear();
        RxUtils.dispose(walletCriteriaDisposable);
    }

    /**
     * 初始化指示器位置。
     * @param indicatorPosition 指示器的位置
     */
    private void scrollToIndicatorPosition(int indicatorPosition) {
        scrollToPosition(mBinding.reportTaskRv, indicatorPosition);
    }

    /**
     * RecyclerView居中
     */
    private void scrollToPosition(RecyclerView rv, int position) {
        // A step is half the screen width minus 10% of it. Example: 1080 px gives 540 − 108 = 432,
        // so position 3 scrolls 1296 px, or −1296 in right-to-left layouts.
        int itemStep = mScreenWidth / 2 - (int) (mScreenWidth * 0.1);
        rv.scrollBy(ScreenUtils.isRtl() ? -itemStep * position : itemStep * position, 0);
        mLastPosition = position;
    }

    private void setupTimelineUI(TaskInfo taskInfo) {
        int totalCoins = taskInfo.getTotalCoins();
        List<LevelTask> taskList = taskInfo.getTaskList();

        // 获取指示器位置
        int indicatorPosition = getIndicatorPosition(taskInfo);

        // Caches on disk with every strategy, keeps the memory cache on, and skips animation and
        // transformation.
        RequestOptions myoOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .dontTransform()
                .skipMemoryCache(false);
        Glide.with(this)
                .load(taskInfo.getAvatar())
                .apply(myoOptions)
                .into(mBinding.profileImage);

        mBinding.totalCoinsTv.setText(String.valueOf(totalCoins));

        // The adapter receives the task info, the indicator position and the screen width.
        TaskLevelAdapter indicatorAdapter = new TaskLevelAdapter(taskInfo, indicatorPosition, mScreenWidth);
        // 自定义布局管理器
        SmoothScrollLayoutManager smoothScrollLayoutManager = new SmoothScrollLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mBinding.reportTaskRv.setHasFixedSize(true);
        mBinding.reportTaskRv.setLayoutManager(smoothScrollLayoutManager);
        mBinding.reportTaskRv.setAdapter(indicatorAdapter);
        // The level data is added after the adapter is attached, so the list fills from this call.
        indicatorAdapter.addData(taskList);

        // Keeps one card on each side of the current card loaded.
        mBinding.cardViewPager.setOffscreenPageLimit(1);
        mBinding.cardViewPager.setAdapter(new TaskBannerAdapter(taskInfo, indicatorPosition, this));
        mBinding.cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 操控ViewPager
             */
            @Override
            public void onPageScrollStateChanged(int state) {
                isDragPager = true;
            }

            @Override
            public void onPageSelected(int position) {
                // Only after the pager has reported a scroll-state change does a selection scroll
                // the level list; the starting position is applied separately by the posted scroll
                // below.
                if (isDragPager) {
                    smoothScrollToPosition(mBinding.reportTaskRv, smoothScrollLayoutManager, indicatorAdapter, position);
                }
            }
        });
        mBinding.cardViewPager.setPageMargin(ScreenUtils.dp2px(5));
        mBinding.cardViewPager.setPageTransformer(true, new AlphaPageTransformer());

        // 将ViewPager滚动到指示器位置
        mBinding.cardViewPager.setCurrentItem(indicatorPosition);

        // 初始居中
        mBinding.reportTaskRv.post(() -> {
            scrollToIndicatorPosition(indicatorPosition);
        });
        // Highlights the indicator level in the list.
        indicatorAdapter.updateIndicator(indicatorPosition);
        // 监听滚动变化
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            int startScrollY = 0;
            // Scroll distance over which the bottom bar fades from transparent to opaque.
            int maxScrollY = ScreenUtils.dp2px(170); // 最大滚动距离
            // Masking with 0xFFFFFF drops the colour's alpha, so the alpha can be supplied from
            // the scroll offset.
            int bgColor = ContextCompat.getColor(getApplicationContext(), R.color.color_FFF7F9FA) & 0xFFFFFF;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] topClLoc = new int[2];
                mBinding.clTop.getLocationOnScreen(topClLoc);
                // The bottom bar appears once clTop's top edge moves above the measured top bar
                // height.
                if (topClLoc[1] < mTopBarHeight) {
                    mBinding.clBottom.setVisibility(View.VISIBLE);
                } else {
                    mBinding.clBottom.setVisibility(View.INVISIBLE);
                }
                if (this.startScrollY < this.maxScrollY) {
                    // Offsets beyond the fade distance are clamped, so the bar stays fully opaque
                    // past it.
                    scrollY = Math.min(this.maxScrollY, scrollY);

                    mScrollY = (scrollY <= this.maxScrollY ? scrollY : this.maxScrollY);
                    // 以最大值计算百分比
                    mBinding.clBottom.setBackgroundColor((mScrollY * 255 / this.maxScrollY << 24) | bgColor);
                }

                // At offset 0, the top area shows with a white title and light rule icon; once
                // scrolled, the top area is hidden and the title and rule icon turn black.
                if (scrollY == 0) {
                    mBinding.clTop.setVisibility(View.VISIBLE);
                    mBinding.titleBottom.setTextColor(Color.WHITE);
                    mBinding.imgBottomBack.setImageResource(R.mipmap.icon_back_report);
                    mBinding.imgBottomRule.setImageResource(R.mipmap.icon_report_problem);
                } else {
                    mBinding.clTop.setVisibility(View.INVISIBLE);
                    mBinding.titleBottom.setTextColor(Color.BLACK);
                    mBinding.imgBottomBack.setImageResource(R.mipmap.icon_back_report);
                    mBinding.imgBottomRule.setImageResource(R.mipmap.icon_report_problem_black);
                }
            }

        });

        mBinding.clTop.post(new Runnable() {
            @Override
            public void run() {
                // Read after layout, because the height is 0 before the view has been measured.
                mTopBarHeight = mBinding.clTop.getHeight();
            }
        });
    }

    /**
     * 平滑滚动，支持居中效果
     */
    private void smoothScrollToPosition(RecyclerView rv, SmoothScrollLayoutManager layoutManager, TaskLevelAdapter adapter, int position) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // If either the target item or the current item is off screen, nothing happens: the
        // indicator and mLastPosition are left unchanged.
        boolean invisible = position < first || position > last;
        boolean lastOffScreen = mLastPosition < first || mLastPosition > last;

        if (invisible || lastOffScreen) {
            return;
        }

        View targetItem = layoutManager.findViewByPosition(position);
        View lastItem = layoutManager.findViewByPosition(mLastPosition);

        ImageView targetArrow = targetItem.findViewById(R.id.arrowIv);
        ImageView lastArrow = lastItem.findViewById(R.id.arrowIv);

        // Distances are taken between the arrow icons' screen positions, not between the item
        // edges.
        int targetX = getXLocation(targetArrow);
        int lastX = getXLocation(lastArrow);

        // Both branches scroll by targetX − lastX. Example: arrows at x=700 and x=300 scroll by
        // −400.
        if (mLastPosition >= position) {
            rv.smoothScrollBy(-(lastX - targetX), 0);
        } else {
            rv.smoothScrollBy(targetX - lastX, 0);
        }

        // The indicator and mLastPosition change only after a scroll has been started.
        adapter.updateIndicator(position);
        mLastPosition = position;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops both requests so their handlers do not run after the activity is destroyed.
        RxUtils.dispose(walletTaskDisposable);
        RxUtils.dispose(walletCriteriaDisposable);
    }
}
