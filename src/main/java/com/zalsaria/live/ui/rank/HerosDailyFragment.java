/*
 * Shows a daily ranking: the users ranked 1 to 3 go into a header with avatar, name, age and
 * score, and ranks 4 and up fill a paged list. fetchPage picks the page number and asks the
 * presenter for it. Replies come back through showRefresh, which rebuilds the header and list;
 * showLoadMore, which appends; and loadResponse, which fills the signed-in user's own rank bar.
 * currentPage is the state that request and reply share: it drops back to 1 on refresh and moves
 * forward only when a page is appended. Taps log analytics by VIP status and user type and may
 * open a profile, and event-bus messages mark a row as greeted and offer a chat through a toast.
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
import com.zalsaria.live.databinding.HerosDailyFramgmentBinding;
import com.zalsaria.live.databinding.RankHeardBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.EventTracker;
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

public class HerosDailyFragment extends BaseMvpFragment<HerosDailyFramgmentBinding, RankPresenter, RankView> implements RankView {
    /**
     * Header binding, inflated on the first showRefresh and reused after that, so the header view
     * is added to the adapter only once.
     */
    RankHeardBinding mHead;
    RankHreosAdapter rankAdapter;
    /**
     * Entries ranked 1 to 3 from the last refresh; it is cleared and refilled in place, and the
     * header click listeners keep a reference to this same list, so they always read the latest
     * contents.
     */
    ArrayList<RankData.RankItem> rankHeadList = new ArrayList<>();
    /**
     * Entries ranked 4 and above from the last refresh, handed to the adapter as its whole data
     * set.
     */
    ArrayList<RankData.RankItem> rankListBeans = new ArrayList<>();
    /**
     * Number of the last page shown; fetchPage asks for currentPage + 1, and showLoadMore moves it
     * forward.
     */
    private int currentPage = 1;

    @Override
    protected int getContentViewID() {
        return R.layout.heros_daily_framgment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViewsAndData(View view) {
        initRV();
    }

    /**
     * Load-more listener the adapter calls as the list nears its end; asks for the next page.
     */
    private void loadMore() {
        fetchPage(false);

    }

    /**
     * Swipe-to-refresh listener; reloads from page 1.
     */
    private void pullRefresh() {
        fetchPage(true);
    }

    /**
     * The page resets to 1 on refresh or while the adapter is empty; otherwise the next page is
     * asked for, and the counter advances once that page arrives. For
     * example, after page 1 a load-more asks for page 2, and a pull-to-refresh goes back to page
     * 1.
     */
    private void fetchPage(boolean isRefresh) {
        int page = 1;
        if (isRefresh || rankAdapter.getData().size() == 0) {
            currentPage = 1;
        } else {
            page = currentPage + 1;
        }
        // Pages hold 30 entries; isRefresh is passed on along with the page number.
        mPresenter.loadHerosDaily(page, 30, isRefresh);
    }

    @Override
    public void loadRequestCompleted() {
        // Clears both progress indicators; the adapter check covers a call that arrives before
        // initRV has built the adapter.
        mBinding.refresh.setRefreshing(false);
        if (null != rankAdapter) {
            rankAdapter.loadMoreComplete();
        }

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }


    /**
     * Appends a later page. currentPage goes up only when rows were already shown: with
     * currentPage 1 and rows present, an arriving page sets it to 2, so the next load-more asks
     * for page 3. A null or empty page calls loadMoreEnd, which stops further load-more requests.
     */
    @Override
    public void showLoadMore(List<RankData.RankItem> body) {
        if (body != null && body.size() > 0) {
            if (rankAdapter.getData().size() > 0) {
                currentPage += 1;
            }
            rankAdapter.addData(body);
        } else {
            rankAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    /**
     * Splits a refreshed page by rank: 1, 2 and 3 go to the header list, 4 and above to the
     * adapter, and ranks below 1 are dropped. Both lists are cleared first because they are reused
     * on every refresh, and body is iterated directly, so it must not be null.
     */
    @Override
    public void showRefresh(List<RankData.RankItem> body) {
        rankHeadList.clear();
        rankListBeans.clear();
        for (RankData.RankItem item : body) {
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
        // Passes rankHeadList itself, which the header listeners then read at click time.
        initHeader(rankHeadList);
    }

    /**
     * position indexes rankAdapter.getData(). A VIP user (vip status 1) whose type is neither 5
     * nor 3 only logs rank_charms_list_vip with the row's rank and opens nothing. Every other user
     * opens DetailsActivity for that row's user, and type 5 also logs rank_charms_list_vj. For
     * example, a non-VIP user tapping the rank 7 row logs e_view_profile with that user id and
     * opens the profile.
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<RankData.RankItem> data = rankAdapter.getData();
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
            HashMap<String, String> map = new HashMap<>();
            map.put("position",data.get(position).getRank()+"");
            MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
        }else {
            if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position",data.get(position).getRank()+"");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
            }
            // With photo preview on, the row's avatar URL goes to the details screen as a
            // one-element array; both branches pass the list position and 1003.
            if (ScreenUtils.isPhotoPreviewEnabled()) {
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position,
                        new String[]{data.get(position).getHeadPic()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), data.get(position).getUserId(), position, 1003);
                EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, data.get(position).getUserId());
            }
        }


    }

    /**
     * Sets up the top-three header. The three click listeners are replaced on every call, and each
     * returns early when the list is too short for its slot. llJin opens list entry 0, llYin entry
     * 1 and llTong entry 2, chosen by list index, while the fill loop below places each entry in a
     * slot by its rank value.
     */
    private void initHeader(final ArrayList<RankData.RankItem> list) {

        if (mHead == null) {
            // Inflated with no parent and added as an adapter header so it scrolls with the list;
            // the null check keeps later refreshes from adding a second header.
            mHead = RankHeardBinding.inflate(getLayoutInflater(), null, false);
            rankAdapter.addHeaderView(mHead.getRoot());
        }
        // Background and medal icons are set again on every refresh.
        mHead.rlHeadContent.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_rank_heros_head));
        mHead.imgYinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));
        mHead.imgTongIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));
        mHead.imgJinIcon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.rank_yin_icon));
        // Same VIP and user-type branching as onRankItemClick, applied to list entry 0; position
        // -1 goes to DetailsActivity because the header is not a data row.
        mHead.llJin.setOnClickListener(v -> {
            if (list == null || list.size() < 1) {
                return;
            }
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position",list.get(0).getRank()+"");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
            }else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position",list.get(0).getRank()+"");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (list != null && list.size() > 0) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(0).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(0).getUserId(), -1,
                                new String[]{list.get(0).getHeadPic()}, 1003);
                    } else {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(0).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(0).getUserId(), -1, 1003);
                    }
                }
            }


        });
        // Same handling for list entry 1; needs at least two header entries.
        mHead.llYin.setOnClickListener(v -> {
            if (list == null || list.size() < 2) {
                return;
            }
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position",list.get(1).getRank()+"");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
            }else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position",list.get(1).getRank()+"");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (list != null && list.size() >= 2) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(1).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(1).getUserId(), -1,
                                new String[]{list.get(1).getHeadPic()}, 1003);
                    } else {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(1).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(1).getUserId(), -1, 1003);
                    }
                }
            }


        });
        // Same handling for list entry 2; needs all three header entries.
        mHead.llTong.setOnClickListener(v -> {
            if (list == null || list.size() < 3) {
                return;
            }
            if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
                HashMap<String, String> map = new HashMap<>();
                map.put("position",list.get(2).getRank()+"");
                MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vip", map);
            }else {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("position",list.get(2).getRank()+"");
                    MobclickAgent.onEvent(SocialApplication.getContext(), "rank_charms_list_vj", map);
                }
                if (list != null && list.size() >= 3) {
                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(2).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(2).getUserId(), -1,
                                new String[]{list.get(2).getHeadPic()}, 1003);
                    } else {
                        EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1012, list.get(2).getUserId());
                        DetailsActivity.start(SocialApplication.getContext(), list.get(2).getUserId(), -1, 1003);
                    }

                }
            }

        });

        // Each entry's rank value picks its slot, so a rank missing from the page leaves that slot
        // showing what it held before.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRank() == 1) {
                    // imgJinHead
                    Glide.with(mHead.imgJinHead).load(list.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mHead.imgJinHead);
                    mHead.jinName.setText(list.get(i).getUserName());
                    // %d formats with the default locale, so the age digits follow the device
                    // language.
                    mHead.jinAge.setText(String.format("%d", list.get(i).getAge()));
                    mHead.tvJinCont.setText(list.get(i).getScore() + "");
                } else if (list.get(i).getRank() == 2) {
                    Glide.with(mHead.imgHead).load(list.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mHead.imgHead);
                    mHead.yinName.setText(list.get(i).getUserName());
                    mHead.yinAge.setText(String.format("%d", list.get(i).getAge()));
                    mHead.tvCont.setText(list.get(i).getScore() + "");
                } else if (list.get(i).getRank() == 3) {
                    Glide.with(mHead.imgTongHead).load(list.get(i).getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mHead.imgTongHead);
                    mHead.tongName.setText(list.get(i).getUserName());
                    mHead.tongAge.setText(String.format("%d", list.get(i).getAge()));
                    mHead.tvTongCont.setText(list.get(i).getScore() + "");
                }
            }
        }
    }

    /**
     * The order matters: the adapter must exist before initRequest, because fetchPage reads
     * rankAdapter.getData().
     */
    private void initRV() {
        rankAdapter = new RankHreosAdapter();
        // Load-more is switched on with ItemProvider as the footer view, and bindToRecyclerView
        // attaches the adapter to the same RecyclerView that the load-more listener is registered
        // on.
        rankAdapter.setEnableLoadMore(true);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext());
        rankAdapter.setLoadMoreView(new ItemProvider());
        rankAdapter.bindToRecyclerView(mBinding.recycleView);
        mBinding.recycleView.setLayoutManager(layoutManager);
        rankAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycleView);
        mBinding.refresh.setOnRefreshListener(this::pullRefresh);
        rankAdapter.setOnItemClickListener(this::onRankItemClick);
        initRequest();
    }

    private void initRequest() {
        fetchPage(true);
    }

    /**
     * Fills the bar for the signed-in user's own rank; body.getData() and its user rank are read
     * without checks. A null or empty rank list also ends load-more here.
     */
    @Override
    public void loadResponse(ApiResponse<RankData> body) {
        if (body.getData().getRankList() == null || body.getData().getRankList().size() <= 0) {
            rankAdapter.loadMoreEnd();
        }
        // A VIP user whose type is neither 5 nor 3 sees rlBottom and ll. Everyone else sees
        // llBottomMoney, and the refresh layout gets new params that fill the parent with zero
        // margins.
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
            mBinding.rlBottom.setVisibility(View.VISIBLE);
            mBinding.ll.setVisibility(View.VISIBLE);
            mBinding.llBottomMoney.setVisibility(View.GONE);

        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mBinding.refresh.setLayoutParams(layoutParams);
            mBinding.rlBottom.setVisibility(View.GONE);
            mBinding.ll.setVisibility(View.GONE);
            mBinding.llBottomMoney.setVisibility(View.VISIBLE);

        }
        // The score goes into both tvMoney and tvCoinItem, so whichever bottom layout is visible
        // shows it.
        mBinding.tvRankNum.setText(body.getData().getUserRank().getRank() + "");
        mBinding.tvMoney.setText(body.getData().getUserRank().getScore()+"");
        mBinding.tvCoinItem.setText(body.getData().getUserRank().getScore()+"");
        mBinding.tvName.setText(body.getData().getUserRank().getUserName()+"");
        mBinding.tvAge.setText(body.getData().getUserRank().getAge()+"");
        Glide.with(mBinding.imgHead).load(body.getData().getUserRank().getHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mBinding.imgHead);
    }


    @Override
    protected RankPresenterImpl initPresenter() {
        return new RankPresenterImpl();
    }


    @Subscribe
    public void onEvent(RankEntry event) {
        // Returns early when this page is not the visible one, so only the tab on screen reacts.
        if (!getUserVisibleHint()) {
            return;
        }
        if (event != null) {
            // The event's adapter position maps to data index position - 1. For example, position
            // 5 gives data index 4 and notifies position 5. The position must be at least 1 and
            // within the data size.
            int dataIndex = event.getAdapterPosition() - 1;
            long userid = event.getUserId();
            UserInfo user = event.getUser();
            if (null != rankAdapter) {
                // Marks the row as greeted and redraws just that row with a payload, which lets
                // the adapter update it in part instead of rebinding it fully.
                rankAdapter.getData().get(dataIndex).setIsSayHi(1);
                rankAdapter.notifyItemChanged(event.getAdapterPosition(), "payload");
            }
            //打点统计
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            //显示toast
            ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title), ResourceUtils
                            .getContext()
                            .getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast,
                    v -> {
                        // userid and user were captured before the toast, so its action opens a
                        // chat with the greeted user.
                        IMChatActivity.start(SocialApplication.getContext(), userid, user);
                    });

        }




    }

    @Subscribe
    public void onEvent(IMMessageEvent event) {
        // Unlike the RankEntry handler, this runs even when the tab is hidden; it acts only on
        // status 1003, the same value this fragment passes when it opens DetailsActivity.
        if (event != null) {

            if (event.getStatus() == 1003) {
                // getType() plays the role of the adapter position here: data index type - 1,
                // adapter position type.
                int dataIndex = event.getType() - 1;
                long userid = event.getUserId();
                UserInfo user = event.getTargetUser();
                if (null != rankAdapter) {
                    rankAdapter.getData().get(dataIndex).setIsSayHi(1);
                    rankAdapter.notifyItemChanged(event.getType(), "payload");
                }
                //打点统计
                AnalyticsTracker.getInstance().trackEvent("sayhi");
                //显示toast
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.say_hi_sent_title), ResourceUtils
                                .getContext()
                                .getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast,
                        v -> {
                            IMChatActivity.start(SocialApplication.getContext(), userid, user);
                        });
            }
        }
    }




    @Override
    protected void onVisible() {
        super.onVisible();


    }


}
