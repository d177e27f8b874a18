/*
 * Shows a paged weekly ranking: initViewsAndData calls initRV, which builds the adapter and then
 * requests page 1 through fetchPage. Results arrive through the RankView callbacks: showRefresh
 * splits a list into the top-three header and the adapter rows, showLoadMore appends later pages,
 * and loadResponse fills the bottom bar with the current user's own rank. currentPage is shared
 * state: fetchPage advances or resets it and showErrorNetwork steps it back after a failed
 * request. Taps on rows or header slots send analytics and open the profile screen, and say-hi
 * events from the event bus mark the matching row and show a toast that opens chat.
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
import com.zalsaria.live.databinding.HerosDailyFramgmentBinding;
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
import com.zalsaria.live.ui.rank.adapter.RankHreosAdapter;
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

public class HerosWeeklyFragment extends BaseMvpFragment<HerosDailyFramgmentBinding, RankPresenter, RankView> implements RankView {
    /**
     * Created in initRV; the event handlers check it for null because they can run before
     * initViewsAndData.
     */
    RankHreosAdapter rankAdapter;
    /**
     * Entries with rank 1 to 3 from the latest refresh. The field is never reassigned, so the
     * header click listeners, which capture this same list, always read the current contents after
     * showRefresh clears and refills it.
     */
    ArrayList<RankData.RankItem> rankHeadList = new ArrayList<>();
    /**
     * Entries with rank 4 and above from the latest refresh, handed to the adapter by setNewData.
     */
    ArrayList<RankData.RankItem> rankListBeans = new ArrayList<>();
    /**
     * 1-based page number of the last page requested.
     */
    private int currentPage = 1;
    /**
     * Header binding, inflated once by initHeader and reused on later refreshes so only one header
     * view is ever added to the adapter.
     */
    RankHeardBinding mHead;

    private void loadMore() {
        fetchPage(false);
    }

    private void refresh() {
        fetchPage(true);
    }

    /**
     * Chooses the page to request. A load-more with rows already in the adapter asks for the next
     * page (after page 1 is loaded, it requests 2); a refresh, or a load-more while the adapter
     * data is empty, restarts at 1. Header entries are not in the adapter data, so a first page
     * holding only ranks 1 to 3 leaves the data empty and a load-more requests page 1 again.
     */
    private void fetchPage(boolean isRefresh) {
        if (!isRefresh && rankAdapter.getData().size() != 0) {
            currentPage += 1;
        } else {
            currentPage = 1;
        }

        // Requests 30 entries per page and passes isRefresh through to the presenter.
        mPresenter.loadHerosWeekly(currentPage, 30, isRefresh);
    }

    /**
     * Reads the tapped row from the adapter data by position, and also passes that position to the
     * profile screen.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RankData.RankItem> rankListBean = rankAdapter.getData();
        // True exactly when the user type is 1; those users only send the vip analytics event and
        // no profile screen opens.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5
                && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
            HashMap<String, String> map = new HashMap<>();
            map.put("position", "" + rankListBean.get(position).getRank());
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
        } else {
            // Type 5 users send the vj event before the profile opens; every other type apart from
            // 1 opens the profile without an analytics event.
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position", "" + rankListBean.get(position).getRank());
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            // With photo preview enabled, the row's head picture is passed along as a one-element
            // array.
            if (ScreenUtils.isPhotoPreviewEnabled()) {
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankListBean.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(),
                        rankListBean.get(position).getUserId(), position, new String[]{rankListBean.get(position).getHeadPic()},
                        1003);
            } else {
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, rankListBean.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), rankListBean.get(position).getUserId(), position,
                        1003);
            }
        }
    }

    /**
     * Builds or updates the top-three header. Click listeners pick entries by list index, while
     * the display loop below picks them by rank value.
     */
    private void initHeader(ArrayList<RankData.RankItem> rankHeadList) {
        if (mHead == null) {
            // The first call inflates the header and adds it above the rows. That header shifts
            // every adapter position by one, which is why the say-hi handlers subtract 1 before
            // indexing the data.
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        // Background and icons are applied again on each refresh.
        mHead.rlHeadContent.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_rank_heros_head));
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));

        // Index 0 is the first rank 1 to 3 entry in response order, not looked up by rank value.
        // The profile is opened with position -1 because header entries are not in the adapter
        // data.
        mHead.llJin.setOnClickListener(v -> {
            // Same user-type split as onRankItemClick: type 1 only logs the vip event, and other
            // types open the profile of entry 0.
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5
                    && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (rankHeadList.size() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(0).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                }
            } else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && rankHeadList.size() > 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(0).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (rankHeadList != null && rankHeadList.size() > 0) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(0).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1,
                                new String[]{rankHeadList.get(0).getHeadPic()}, 1003);
                    } else {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(0).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(0).getUserId(), -1,
                                1003);
                    }
                }
            }
        });

        // Second slot: reads entry 1 and does nothing unless the list holds at least two entries.
        mHead.llYin.setOnClickListener(v -> {
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5
                    && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (rankHeadList.size() >= 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(1).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                }
            } else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && rankHeadList.size() >= 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(1).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (rankHeadList != null && rankHeadList.size() >= 2) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(1).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1,
                                new String[]{rankHeadList.get(1).getHeadPic()}, 1003);
                    } else {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(1).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(1).getUserId(), -1,
                                1003);
                    }
                }
            }

        });

        // Third slot: reads entry 2 and needs at least three entries. This one starts the profile
        // screen before sending the tracking event.
        mHead.llTong.setOnClickListener(v -> {
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5
                    && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                if (rankHeadList.size() >= 3) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(2).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
                }
            } else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && rankHeadList.size() >= 3) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position", "" + rankHeadList.get(2).getRank());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (rankHeadList != null && rankHeadList.size() >= 3) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1,
                                new String[]{rankHeadList.get(2).getHeadPic()}, 1003);
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(2).getUserId());
                    } else {
                        DetailsActivity.start(SocialApplication.getContext(), rankHeadList.get(2).getUserId(), -1,
                                1003);
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012,
                                rankHeadList.get(2).getUserId());
                    }
                }
            }
        });

        // Fills the three slots by each entry's rank value, so the order of the list does not
        // matter here. Entries with any other rank are ignored.
        if (rankHeadList != null && rankHeadList.size() > 0) {
            for (int i = 0; i < rankHeadList.size(); i++) {
                if (rankHeadList.get(i).getRank() == 1) {
                    Glide.with(mHead.imgJinHead)
                            .load(rankHeadList.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.placeholder_avatar))
                            .into(mHead.imgJinHead);
                    mHead.jinName.setText(rankHeadList.get(i).getUserName());
                    mHead.jinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvJinCont.setText("" + rankHeadList.get(i).getScore());
                } else if (rankHeadList.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead)
                            .load(rankHeadList.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.placeholder_avatar))
                            .into(mHead.imgHead);
                    mHead.yinName.setText(rankHeadList.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvCont.setText("" + rankHeadList.get(i).getScore());
                } else if (rankHeadList.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead)
                            .load(rankHeadList.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .placeholder(R.drawable.placeholder_avatar))
                            .into(mHead.imgTongHead);
                    mHead.tongName.setText(rankHeadList.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", rankHeadList.get(i).getAge()));
                    mHead.tvTongCont.setText("" + rankHeadList.get(i).getScore());
                }
            }
        }

    }

    /**
     * Builds the list. The adapter is bound to the RecyclerView before the load-more listener is
     * registered with that same view. initRequest comes last because fetchPage reads
     * rankAdapter.getData() and needs the adapter to exist.
     */
    private void initRV() {
        rankAdapter = new RankHreosAdapter();
        // Load-more is enabled so that scrolling to the end triggers loadMore; loadMoreEnd later
        // stops it.
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new ItemProvider());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(customLinearLayoutManager);
        rankAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mBinding.recycleView);
        // Pull-to-refresh always goes back to page 1 through fetchPage(true).
        mBinding.refresh.setOnRefreshListener(() -> {
            refresh();
        });
        // BaseQuickAdapter reports the position of the tapped row, which onRankItemClick uses to
        // index getData().
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            onRankItemClick(adapter, view, position);
        });
        initRequest();


    }

    private void initRequest() {
        fetchPage(true);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.heros_daily_framgment;
    }

    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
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
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Runs for both refresh and load-more requests: it stops the pull-to-refresh spinner and
     * releases the load-more footer so the next scroll can load again.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (rankAdapter != null) {
            rankAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadResponse(ApiResponse<RankData> apiResponse) {
        // A null or empty rank list marks the end of the data, so no more pages are requested.
        if (apiResponse.getData().getRankList() == null || apiResponse.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }
        // Type 1 users see rlBottom and ll and do not see llBottomMoney. All other types get the
        // reverse, and the refresh layout is reset to fill its parent with zero margins.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5
                && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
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
        // The current user's own rank entry. Its score is written to both tvMoney and tvCoinItem
        // because only one of the two bottom layouts is visible.
        mBinding.tvRankNum.setText("" + apiResponse.getData().getUserRank().getRank());
        mBinding.tvMoney.setText("" + apiResponse.getData().getUserRank().getScore());
        mBinding.tvCoinItem.setText("" + apiResponse.getData().getUserRank().getScore());
        mBinding.tvName.setText("" + apiResponse.getData().getUserRank().getUserName());
        mBinding.tvAge.setText("" + apiResponse.getData().getUserRank().getAge());
        Glide.with(mBinding.imgHead)
                .load(apiResponse.getData().getUserRank().getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.placeholder_avatar))
                .into(mBinding.imgHead);
    }

    /**
     * Rolls back the increment made by fetchPage so the next load-more retries the failed page.
     * For example, if page 3 fails, currentPage goes back to 2 and the next load-more requests 3
     * again. It never drops below 1.
     */
    @Override
    public void showErrorNetwork() {
        if (currentPage > 1) currentPage--;
    }

    @Override
    public void showLoadingError() {

    }

    /**
     * Skipped unless getUserVisibleHint() is true, so an instance that is not on screen neither
     * updates its rows nor shows the toast.
     */
    @Subscribe
    public void onEvent(RankEntry event) {
        if (!getUserVisibleHint()) {
            return;
        }
        if (event != null) {
            int positon = event.getAdapterPosition();
            long userId = event.getUserId();
            UserInfo userInfo = event.getUser();

            if (rankAdapter != null) {

                List<RankData.RankItem> rankListBean = rankAdapter.getData();
                // The event's adapter position counts the header row, so the data index is
                // position - 1, while notifyItemChanged takes the raw adapter position.
                LogUtils.log("rankListBean", rankListBean.get(positon - 1));

                rankAdapter.getData().get(positon - 1).setIsSayHi(1);
                // The "payload" argument asks the adapter for a partial rebind of that one row
                // instead of a full redraw.
                rankAdapter.notifyItemChanged(positon, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            // Tapping the toast action opens chat with the user id and UserInfo captured from the
            // event.
            ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getContext().getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast,
                    v -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, userInfo);
                    });
        }
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * A non-empty page is appended to the rows as it is, with no split by rank. A null or empty
     * page ends load-more.
     */
    @Override
    public void showLoadMore(List<RankData.RankItem> getUsers) {
        if (getUsers != null && getUsers.size() > 0) {
            rankAdapter.addData(getUsers);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    /**
     * Replaces all content on refresh. Both lists are cleared first so entries from an earlier
     * refresh do not remain. For example, ranks 1, 2, 3, 4 and 5 give three header entries and two
     * rows; a rank below 1 lands in neither list.
     */
    @Override
    public void showRefresh(List<RankData.RankItem> getUsers) {
        rankHeadList.clear();
        rankListBeans.clear();
        // ranks 1 to 3 go to the header, the rest to the list
        for (RankData.RankItem item : getUsers) {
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
        // Called after setNewData; on the first refresh this also inflates and adds the header.
        initHeader(rankHeadList);
    }

    /**
     * Handles only status 1003. The event's type field carries the adapter position, and the data
     * index is that position minus one for the header. Unlike the RankEntry handler, it runs
     * whether or not the fragment is visible.
     */
    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if (event == null) {
            return;
        }
        if (event.getStatus() == 1003) {
            int position = event.getType();
            long userId = event.getUserId();
            UserInfo userInfo = event.getTargetUser();
            if (rankAdapter != null) {
                RankData.RankItem finUser = rankAdapter.getData().get(position - 1);
                finUser.setIsSayHi(1);
                rankAdapter.notifyItemChanged(position, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");

            ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title),
                    ResourceUtils.getContext().getString(R.string.say_hi_sent_action),
                    R.drawable.ic_say_hi_toast,
                    v -> {
                        IMChatActivity.start(SocialApplication.getContext(), userId, userInfo);
                    });
        }
    }
}
