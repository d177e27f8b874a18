/*
 * Shows a daily ranking: the presenter loads pages of 30 entries, a refresh puts ranks 1 to 3 into
 * a three-slot header and ranks 4 and up into the list, and load-more appends further pages. Each
 * response also fills a bottom bar with the current user's own rank, and which bar is shown
 * depends on the user type. Swipe-refresh, load-more and item clicks all go through
 * fetchPusherList or onRankItemClick, and currentPage is the state they share. Two event-bus
 * handlers mark a list row as greeted and show a toast that opens a chat with that user.
 */
package com.zalsaria.live.ui.rank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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

public class CharmersDailyFragment extends BaseMvpFragment<CharmersDailyFragmentBinding, RankPresenter, RankView> implements RankView {
    /**
     * Created in initRV, so initRV must run before any fetch, click or event handler uses it; it
     * holds only ranks 4 and up, with the header view attached above them.
     */
    RankAdapter rankAdapter;
    /**
     * Reused on each refresh: showRefresh clears both lists and refills them, and the same header
     * list instance is what the header click listeners read.
     */
    ArrayList<RankData.RankItem> rankHeadList = new ArrayList<>();
    ArrayList<RankData.RankItem> rankListBeans = new ArrayList<>();
    /**
     * Inflated once on first use and then reused, so values bound by an earlier refresh stay in
     * place until a later refresh overwrites them.
     */
    RankHeardBinding mHead;
    /**
     * One-based page index: it goes up on load-more, resets on refresh and steps back on a network
     * error.
     */
    private int currentPage = 1;

    private void loadMoreList() {
        fetchPusherList(false);
    }

    private void refreshList() {
        fetchPusherList(true);
    }

    /**
     * A load-more with rows already shown asks for the next page; a refresh, or a load-more while
     * the adapter is empty, restarts at page 1. Example: refresh loads page 1, then two load-mores
     * request pages 2 and 3. isRefresh is passed on to the presenter unchanged.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (!isRefresh && rankAdapter.getData().size() != 0)
            currentPage++;
        else {
            currentPage = 1;
        }
        mPresenter.loadCharmersDaily(currentPage, 30, isRefresh);
    }

    /**
     * position is used directly as an index into getData(), the list of rank-4-and-up rows.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RankData.RankItem> data = rankAdapter.getData();
        // User type 5 only logs an analytics event and returns, so no profile opens. Types other
        // than 5 and 3 also log an event, but only when vipStatus is 1. Type 3 logs nothing, and
        // every user type except 5 goes on to open the profile.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            HashMap<String, String> params = new HashMap<>();
            params.put("position", "" + data.get(position).getRank());
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", params);
            return;
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "" + data.get(position).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", params);
            }
        }
        // The photo-preview flag picks the DetailsActivity overload that also receives the head
        // picture. Both branches log the same profile-view event and pass 1003, which is the same
        // value the IMMessageEvent handler checks as a status.
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
            DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, new String[]{data.get(position).getHeadPic()}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, 1003);
            EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
        }
    }

    /**
     * Called on every refresh with rankHeadList. The listeners it installs hold that list
     * instance, so a click always reads the entries of the latest refresh.
     */
    private void initHeader(ArrayList<RankData.RankItem> rankList) {
        if (mHead == null) {
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
        }
        rankAdapter.setHeaderView(mHead.getRoot());
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.img_rv_up));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.img_rv_up));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.img_rv_up));
        // The gold slot opens entry 0 by list order, while the text binding further down matches
        // entries by their rank value. The position passed is -1 because a header slot is not a
        // list row.
        mHead.llJin.setOnClickListener(view -> {
            // Returns unless at least one entry exists, so get(0) below cannot go out of range.
            // The same user-type rules as onRankItemClick follow.
            if (rankList == null || rankList.size() < 1) return;
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "" + rankList.get(0).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", params);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("position", "" + rankList.get(0).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", params);
                }
            }
            if (rankList != null && rankList.size() > 0) {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(0).getUserId(), -1, new String[]{rankList.get(0).getHeadPic()}, 1003);
                } else {
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(0).getUserId());
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(0).getUserId(), -1, 1003);
                }
            }
        });
        // The silver slot uses entry 1 and needs at least two entries.
        mHead.llYin.setOnClickListener(view -> {
            if (rankList == null || rankList.size() < 2) return;
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "" + rankList.get(1).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", params);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("position", "" + rankList.get(1).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", params);
                }
            }
            if (rankList != null && rankList.size() >= 2) {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(1).getUserId(), -1, new String[]{rankList.get(1).getHeadPic()}, 1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(1).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(1).getUserId(), -1, 1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(1).getUserId());
                }
            }
        });
        // The bronze slot uses entry 2 and needs at least three entries.
        mHead.llTong.setOnClickListener(view -> {
            if (rankList == null || rankList.size() < 3) return;
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> params = new HashMap<>();
                params.put("position", "" + rankList.get(2).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vj", params);
                return;
            } else if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("position", "" + rankList.get(2).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_heros_list_vip", params);
                }
            }
            if (rankList != null && rankList.size() >= 3) {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(2).getUserId(), -1, new String[]{rankList.get(2).getHeadPic()}, 1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(2).getUserId());
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), rankList.get(2).getUserId(), -1, 1003);
                    EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankList.get(2).getUserId());
                }
            }
        });
        // Each slot is filled by matching getRank() to 1, 2 or 3. A slot with no matching entry
        // keeps what a previous refresh put there, because mHead is reused. For example, a
        // response with only ranks 1 and 2 leaves the bronze slot unchanged.
        if (rankList != null && rankList.size() > 0) {
            for (int i = 0; i < rankList.size(); i++) {
                if (rankList.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead).
                            load(rankList.get(i).getHeadPic()).
                            apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_size_koula)).
                            into(mHead.imgJinHead);
                    mHead.jinName.setText(rankList.get(i).getUserName());
                    // "%d" needs an integral age value; the score line uses string concatenation
                    // instead.
                    mHead.jinAge.setText(String.format("%d", rankList.get(i).getAge()));
                    mHead.tvJinCont.setText("" + rankList.get(i).getScore());
                } else if (rankList.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead).
                            load(rankList.get(i).getHeadPic()).
                            apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_size_koula)).
                            into(mHead.imgHead);
                    mHead.yinName.setText(rankList.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", rankList.get(i).getAge()));
                    mHead.tvCont.setText("" + rankList.get(i).getScore());
                } else if (rankList.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead).
                            load(rankList.get(i).getHeadPic()).
                            apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_size_koula)).
                            into(mHead.imgTongHead);
                    mHead.tongName.setText(rankList.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", rankList.get(i).getAge()));
                    mHead.tvTongCont.setText("" + rankList.get(i).getScore());
                }
            }
        }
    }

    /**
     * The order matters: the adapter is built, bound and given its listeners before initRequest,
     * because fetchPusherList reads rankAdapter.getData().
     */
    private void initRV() {
        rankAdapter = new RankAdapter();
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new ItemProvider());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(layoutManager);
        // Reaching the list end calls fetchPusherList(false) with the next page.
        rankAdapter.setOnLoadMoreListener(
                () -> loadMoreList(), mBinding.recycleView);
        // A pull-to-refresh reloads from page 1.
        mBinding.refresh.setOnRefreshListener(() -> refreshList());
        rankAdapter.setOnItemClickListener((adapter, view, position) -> onRankItemClick(adapter, view, position));
        initRequest();
    }

    private void initRequest() {
        fetchPusherList(true);
    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRV();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.charmers_daily_fragment;
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Runs whether the request succeeded or failed. It stops the swipe spinner and clears the
     * load-more state so that another load can start.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        // Guarded with a null check, unlike loadResponse and showLoadMore.
        if (rankAdapter != null)
            rankAdapter.loadMoreComplete();
    }

    /**
     * An empty or null rank list ends load-more. The bottom area and the own-rank fields are then
     * refreshed on every response, including refreshes and later pages.
     */
    @Override
    public void loadResponse(ApiResponse<RankData> response) {
        if (response.getData().getRankList() == null || response.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }
        // User types 5 and 3 get the rank bar. Every other type gets the money bar instead, and
        // the refresh layout is reset to fill its parent.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 || AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);
        } else {
            // The new params replace whatever margins and rules the layout XML gave the refresh
            // view, with all four margins set to 0.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(params);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns the numbers into text; a null field would show as "null".
        mBinding.tvRankNum.setText("" + response.getData().getUserRank().getRank());
        mBinding.tvMoney.setText("" + response.getData().getUserRank().getScore());
        mBinding.tvCoinItem.setText("" + response.getData().getUserRank().getScore());
        mBinding.tvName.setText("" + response.getData().getUserRank().getUserName());
        mBinding.tvAge.setText("" + response.getData().getUserRank().getAge());
        Glide.with(mBinding.imgHead)
                .load(response.getData().getUserRank().getHeadPic())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.img_size_koula)).into(mBinding.imgHead);
    }

    @Subscribe
    public void onEvent(RankEntry rankEntry) {
        if (getUserVisibleHint()) {
            if (rankEntry != null) {
                int position = rankEntry.getAdapterPosition();
                long userId = rankEntry.getUserId();
                UserInfo targetUser = rankEntry.getUser();
                if (rankAdapter != null) {
                    LogUtils.log("rankListBean", rankAdapter.getData().get(position - 1));
                    rankAdapter.getData().get(position - 1).setIsSayHi(1);
                    rankAdapter.notifyItemChanged(position, "payload");
                }
                // The greeting is tracked in two analytics services before the toast appears. The
                // toast's button starts a chat with the greeted user.
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                FirebaseTracker.getInstance().logEvent("sayhi");
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_title), ResourceUtils.getContext().getString(R.string.say_hi_no_btn),
                        R.drawable.ic_alert_dialog_success, view -> IMChatActivity.start(SocialApplication.getContext(), userId, targetUser));
            }
        }
    }

    @Override
    public void showLoadingError() {}

    /**
     * Undoes the increment made by fetchPusherList, so the next load-more asks for the same page
     * again. Example: fetching page 3 fails, the page goes back to 2, and the next load-more
     * requests 3 again. At page 1 it stays at 1.
     */
    @Override
    public void showErrorNetwork() {
        if (currentPage > 1) currentPage--;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void showLoadMore(List<RankData.RankItem> rankItems) {
        if (rankItems != null && rankItems.size() > 0) {
            rankAdapter.addData(rankItems);
        } else rankAdapter.loadMoreEnd();
    }

    @Override
    public void showRefresh(List<RankData.RankItem> rankItems) {
        rankHeadList.clear();
        rankListBeans.clear();
        // Ranks 1 to 3 go to the header, the rest to the list
        for (RankData.RankItem bean : rankItems) {
            if (bean.getRank() == 1)
                rankHeadList.add(bean);
            else if (bean.getRank() == 2)
                rankHeadList.add(bean);
            else if (bean.getRank() == 3)
                rankHeadList.add(bean);
            else if (bean.getRank() >= 4)
                rankListBeans.add(bean);
        }
        // The list gets its data first, then the header is rebuilt from the ranks 1 to 3 just
        // collected.
        rankAdapter.setNewData(rankListBeans);
        initHeader(rankHeadList);
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if (event != null) {
            if (event.getStatus() == 1003) {
                int position = event.getType();
                long userId = event.getUserId();
                UserInfo targetUser = event.getTargetUser();
                if (rankAdapter != null) {
                    rankAdapter.getData().get(position - 1).setIsSayHi(1);
                    rankAdapter.notifyItemChanged(position, "payload");
                }
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                FirebaseTracker.getInstance().logEvent("sayhi");
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_title), ResourceUtils.getContext().getString(R.string.say_hi_no_btn),
                        R.drawable.ic_alert_dialog_success, view -> IMChatActivity.start(SocialApplication.getContext(), userId, targetUser));
            }
        }
    }
}
