/*
 * Shows a weekly ranking in a pull-to-refresh list that loads more pages as it scrolls, with the
 * top three entries in a header and the rest as rows. Requests go through the presenter's
 * loadCharmersWeekly and come back through the RankView callbacks: showRefresh splits a first page
 * between header and rows, showLoadMore appends rows, loadResponse fills the current user's own
 * rank panel, and loadRequestCompleted stops both spinners. currentPage is shared between
 * fetchPusherList, which moves it forward, and showErrorNetwork, which moves it back. Two EventBus
 * handlers mark a row as greeted and show a toast that opens a chat with that user.
 */
package com.zalsaria.live.ui.rank;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.CharmersDailyFragmentBinding;
import com.zalsaria.live.databinding.RankHeardBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.rank.adapter.RankAdapter;
import com.zalsaria.live.ui.rank.contract.RankPresenter;
import com.zalsaria.live.ui.rank.contract.RankView;
import com.zalsaria.live.ui.rank.entity.RankEntry;
import com.zalsaria.live.ui.rank.model.RankData;
import com.zalsaria.live.ui.rank.presenter.RankPresenterImpl;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 魅力周榜
 */
public class CharmersWeeklyFragment extends BaseMvpFragment<CharmersDailyFragmentBinding, RankPresenter, RankView> implements RankView {

    /**
     * Items ranked 1 to 3 from the latest refresh. The same list object is cleared and refilled on
     * each showRefresh and passed to initHeader, whose click lambdas read it, so header taps
     * always see the newest contents.
     */
    ArrayList<RankData.RankItem> rankHeadList = new ArrayList<>();
    /**
     * Items ranked 4 or higher from the latest refresh, handed to the adapter with setNewData.
     */
    ArrayList<RankData.RankItem> rankListBeans = new ArrayList<>();
    /**
     * Created in initRV. Callbacks that may run earlier check it for null first.
     */
    RankAdapter rankAdapter;

    /**
     * Header binding, inflated once on the first initHeader call and reused on every later
     * refresh.
     */
    RankHeardBinding mHead;

    /**
     * One-based number of the page most recently requested.
     */
    private int currentPage = 1;

    @Override
    protected int getContentViewID() {
        // Uses the layout that the CharmersDailyFragmentBinding type parameter is generated from.
        return R.layout.charmers_daily_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        // initRV also sends the first request, so the list loads as soon as the views exist.
        initRV();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        fetchPusherList(false);
    }

    /**
     * 下拉刷新
     */
    private void refreshList() {
        fetchPusherList(true);
    }

    /**
     * 分页查询主播列表
     *
     * @param refresh 是否从第一页重新加载
     */
    private void fetchPusherList(boolean refresh) {
        // A refresh, or a load-more on an empty adapter, starts again at page 1. Otherwise the
        // page moves forward by one. For example, a refresh asks for page 1 and two load-mores
        // then ask for pages 2 and 3.
        if (refresh || rankAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Pages hold 30 items. The refresh flag is passed through to the presenter unchanged.
        mPresenter.loadCharmersWeekly(currentPage, 30, refresh);
    }

    /**
     * position is used directly as an index into the adapter's data list, which holds only the
     * rows ranked 4 and up.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View v, int position) {
        List<RankData.RankItem> beans = rankAdapter.getData();
        // For user type 5 the tap is only counted under "rank_heros_list_vj" with the item's rank,
        // and the method returns without opening a profile.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("position", "" + beans.get(position).getRank());
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", hashMap);
            return;
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1){
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("position", "" + beans.get(position).getRank());
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", hashMap);
        }

        // Both branches record the same view-profile event for the tapped user. When photo preview
        // is on, the DetailsActivity.start overload that takes a one-element array holding the
        // head picture URL is used.
        if (ScreenUtils.isPhotoPreviewEnabled()) {

            EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(position).getUserId());

            DetailsActivity.start(SocialApplication.getContext(),
                    beans.get(position).getUserId(),
                    position,
                    new String[]{beans.get(position).getHeadPic()},
                    1003);
        } else {
            EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(position).getUserId());
            DetailsActivity.start(SocialApplication.getContext(),
                    beans.get(position).getUserId(),
                    position,
                    1003);
        }
    }


    /**
     * Attaches the header and binds its three podium slots from beans. The three slot click
     * handlers capture beans itself, not a copy of its items.
     */
    private void initHeader(final ArrayList<RankData.RankItem> beans) {
        if (mHead == null) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
        }
        // Runs on every refresh with the same root view, because mHead is inflated only once.
        rankAdapter.setHeaderView(mHead.getRoot());
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.silver_medal));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.silver_medal));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.silver_medal));
        // The gold slot opens beans.get(0), chosen by list order. The texts below are placed by
        // getRank(), so the tapped user matches the shown user only when the items arrive in rank
        // order.
        mHead.llJin.setOnClickListener(v -> {
            // With an empty list the tap does nothing, not even counting.
            if (beans.size() < 1) {
                return;
            }

            // Counting follows the same user-type and VIP rules as onRankItemClick. A header tap
            // passes -1 as the position, because header entries are not adapter rows.
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(0).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", hashMap);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1){
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(0).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", hashMap);
            }

            if (beans != null && beans.size() > 0) {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(0).getUserId(),
                            -1,
                            new String[]{beans.get(0).getHeadPic()},
                            1003);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(0).getUserId(),
                            -1,
                            1003);

                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(0).getUserId());
                }
            }
        });

        // The silver slot needs at least two items and opens the second one.
        mHead.llYin.setOnClickListener(v -> {
            if (beans.size() < 2) {
                return;
            }

            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(1).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", hashMap);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1){
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(1).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", hashMap);
            }

            if (beans != null && beans.size() >= 2) {

                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(1).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(1).getUserId(),
                            -1,
                            new String[]{beans.get(1).getHeadPic()},
                            1003);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(1).getUserId(),
                            -1,
                            1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(1).getUserId());
                }

            }
        });


        // The bronze slot needs at least three items and opens the third one.
        mHead.llTong.setOnClickListener(v -> {
            if (beans.size() < 3) {
                return;
            }

            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(2).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", hashMap);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1){
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("position", "" + beans.get(2).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", hashMap);
            }

            if (beans != null && beans.size() >= 3) {

                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(2).getUserId(),
                            -1,
                            new String[]{beans.get(2).getHeadPic()},
                            1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(2).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(),
                            beans.get(2).getUserId(),
                            -1,
                            1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, beans.get(2).getUserId());
                }

            }
        });


        // Each item is placed in the slot matching its rank, and items with other ranks are
        // skipped. If two items share a rank, the later one wins. A rank missing from this refresh
        // leaves the values from an earlier refresh in place, because the header binding is
        // reused.
        if (beans != null && beans.size() > 0) {


            for (int i = 0; i < beans.size(); i++) {

                if (beans.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead).load(beans.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.avg_default1))
                            .into(mHead.imgJinHead);
                    mHead.jinName.setText(beans.get(i).getUserName());
                    // The age is formatted with the default locale's digits.
                    mHead.jinAge.setText(String.format("%d", beans.get(i).getAge()));
                    mHead.tvJinCont.setText(beans.get(i).getScore() + "");

                } else if (beans.get(i).getRank() == 2) {

                    Glide.with(mHead.imgHead).load(beans.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.avg_default1))
                            .into(mHead.imgHead);
                    mHead.yinName.setText(beans.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", beans.get(i).getAge()));
                    mHead.tvCont.setText(beans.get(i).getScore() + "");

                } else if (beans.get(i).getRank() == 3) {

                    Glide.with(mHead.imgTongHead).load(beans.get(i).getHeadPic())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.avg_default1))
                            .into(mHead.imgTongHead);
                    mHead.tongName.setText(beans.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", beans.get(i).getAge()));
                    mHead.tvTongCont.setText(beans.get(i).getScore() + "");

                }
            }
        }


    }


    /**
     * The adapter is bound to the RecyclerView before the load-more listener, which is given that
     * same view, is set. initRequest runs last, so the adapter exists before any response arrives.
     */
    private void initRV() {

        rankAdapter = new RankAdapter();
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager mLinearLayouManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new ItemProvider());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(mLinearLayouManager);
        // The adapter calls this when the user scrolls near the end, and it requests the next
        // page.
        rankAdapter.setOnLoadMoreListener(() -> loadMore(), mBinding.recycleView);

        // Pull-to-refresh reloads from page 1.
        mBinding.refresh.setOnRefreshListener(() -> refreshList());
        rankAdapter.setOnItemClickListener((adapter, view, position) -> onRankItemClick(adapter, view, position));
        initRequest();

    }

    private void initRequest() {
        // The first load counts as a refresh, so it fills both the header and the rows.
        fetchPusherList(true);
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {

        // Runs after each request, so both the pull spinner and the load-more footer are cleared,
        // whichever one started it.
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null) {
            rankAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadResponse(ApiResponse<RankData> response) {

        LogUtils.i("loadResponse", "loadResponse");
        // A response whose rank list is null or empty stops further load-more. The lines below
        // expect getData() and getUserRank() to be non-null.
        if (response.getData().getRankList() == null || response.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }

        // User type 5 sees the rlBottom and ll panels and not the money bar. Every other user gets
        // the refresh layout stretched to full size with zero margins, those panels hidden and the
        // money bar shown.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(params);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }
        // The user's score goes into both tvMoney and tvCoinItem, so whichever bottom bar is
        // visible shows it.
        mBinding.tvRankNum.setText(response.getData().getUserRank().getRank() + "");
        mBinding.tvMoney.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvCoinItem.setText(response.getData().getUserRank().getScore() + "");
        mBinding.tvName.setText(response.getData().getUserRank().getUserName() + "");
        mBinding.tvAge.setText(response.getData().getUserRank().getAge() + "");
        Glide.with(mBinding.imgHead).load(response.getData().getUserRank().getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.avg_default1))
                .into(mBinding.imgHead);
    }

    @Override
    public void showRefresh(List<RankData.RankItem> beans) {
        // Both lists are emptied first, so a refresh replaces the data and does not add to it.
        // Ranks 1 to 3 go to the header and ranks 4 and up to the rows, while a rank of 0 or below
        // is dropped. For example, a page ranked 1 to 30 gives 3 header entries and 27 rows.
        rankHeadList.clear();
        rankListBeans.clear();
        for (RankData.RankItem item : beans) {
            if (item.getRank() == 1) {
                rankHeadList.add(item);
            } else if (item.getRank() == 2) {
                rankHeadList.add(item);
            } else if (item.getRank() == 3) {
                rankHeadList.add(item);
            } else if (item.getRank() >= 4) {
                rankListBeans.add(item);
            }
        }
        rankAdapter.setNewData(rankListBeans);
        initHeader(rankHeadList);
    }

    @Override
    public void showLoadMore(List<RankData.RankItem> beans) {
        // A null or empty page stops load-more. Otherwise its items are added after the existing
        // rows.
        if (beans != null && beans.size() > 0)
            rankAdapter.addData(beans);
        else
            rankAdapter.loadMoreEnd();
    }

    @Override
    public void showErrorNetwork() {
        // Takes back the step made by fetchPusherList, so the next load-more asks for the same
        // page again. For example, if page 3 fails, currentPage becomes 2 and the next load-more
        // asks for 3. Page 1 stays at 1.
        if (currentPage > 1) currentPage--;
    }

    @Override
    public void showLoadingError() {

    }


    @Subscribe
    public void onEvent(RankEntry msg) {

        // A fragment not marked visible to the user ignores the event.
        if (!getUserVisibleHint()) {
            return;
        }

        if (msg != null) {
            // This is an adapter position, which counts the header.
            int position = msg.getAdapterPosition();

            long userId = msg.getUserId();
            UserInfo targetUser = msg.getUser();
            if (rankAdapter != null) {
                List<RankData.RankItem> rankBeans = rankAdapter.getData();
                LogUtils.logObject("rankListBean", rankBeans.get(position - 1));
                rankAdapter.getData().get(position - 1).setIsSayHi(1);
                // The data index is the adapter position minus one, because the header view added
                // in initHeader shifts every adapter position up by one. The payload asks for a
                // partial rebind of that row.
                rankAdapter.notifyItemChanged(position, "payload");
            }

            // The greeting is logged to both analytics trackers before the toast appears.
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            // Tapping the toast opens a chat with the userId and user captured from the event.
            ToastPopupUtils.show(true,
                    ResourceUtils.getContext().getString(R.string.status_hit_say_hi_title),
                    ResourceUtils.getContext().getString(R.string.status_hit_say_hi_msg),
                    R.drawable.hongniangsmall,
                    view -> IMChatActivity.start(SocialApplication.getContext(),
                            userId, targetUser));

        }
    }


    @Subscribe
    public void onEvent(IMMessageEvent event) {

        // Only events with status 1003 are handled. This is the same value passed to
        // DetailsActivity.start when a profile is opened from this list.
        if (event == null || event.getStatus() != 1003) {
            return;
        }

        int type = event.getType();
        long userId = event.getUserId();
        UserInfo targetUser = event.getTargetUser();
        if (rankAdapter != null) {

            // type is treated as an adapter position: the data index is type minus one, and the
            // notify call uses type itself, with the same header offset as in the RankEntry
            // handler.
            rankAdapter.getData().get(type - 1).setIsSayHi(1);
            rankAdapter.notifyItemChanged(type, "payload");
        }

        AnalyticsTracker.getInstance().trackEvent("sayhi");
        FirebaseTracker.getInstance().logEvent("sayhi");

        ToastPopupUtils.show(true,
                ResourceUtils.getContext().getString(R.string.status_hit_say_hi_title),
                ResourceUtils.getContext().getString(R.string.status_hit_say_hi_msg),
                R.drawable.hongniangsmall,
                view -> IMChatActivity.start(SocialApplication.getContext(),
                        userId, targetUser));
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public Context getViewContext() {
        // The host activity serves as the view's context.
        return mActivity;
    }



}
