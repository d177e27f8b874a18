/*
 * Shows a paged list of users who followed the current user, with pull-to-refresh and load-more.
 * Each fetch goes through SeeYouPresenter with a page number, a page size of 20 and a reload flag.
 * Results come back through showRefresh, which replaces the list, and showLoadMore, which appends
 * to it, and loadRequestCompleted stops both spinners. currentPage and requestedPage together
 * track where paging stands.
 */
package com.zalsaria.live.ui.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ActivitySeeMeBinding;
import com.zalsaria.live.databinding.ItemFollowBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.contract.SeeYouPresenter;
import com.zalsaria.live.ui.message.contract.SeeYouView;
import com.zalsaria.live.ui.message.presenter.SeeYouPresenterImpl;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

public class SeeMeActivity extends BaseMvpActivity<ActivitySeeMeBinding, SeeYouPresenter, SeeYouView> implements SeeYouView {

    /**
     * Created in initRv, so it is still null while initView runs its first fetch.
     */
    private VisitorAdapter mVisitorAdapter;
    /**
     * Last page number actually shown; it moves forward only when a load-more returns rows.
     */
    private int currentPage = 1;
    /**
     * Page number of the request in flight, kept so that showLoadMore can commit it once rows
     * arrive.
     */
    private int requestedPage = 1;

    private void loadNextPage() {
        fetchPage(false);
    }

    private void refreshList() {
        fetchPage(true);
    }

    /**
     * Pages start at 1. A reload, or a load-more while the adapter is empty, restarts at page 1.
     * Otherwise the next page is requested, and the page advances only once it arrives: with pages
     * 1 and 2 shown, the next call asks for page 3.
     */
    private void fetchPage(boolean reload) {
        if (!reload && mVisitorAdapter.getData().size() != 0) {
            requestedPage = currentPage + 1;
        } else {
            requestedPage = 1;
        }

        mPresenter.requestSeeYouList(requestedPage, 20, reload);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void initRv() {
        // Load-more uses ItemProvider as its footer view. The listener is bound to the recycler
        // view, so scrolling to the end calls loadNextPage.
        mVisitorAdapter = new VisitorAdapter();
        mVisitorAdapter.setEnableLoadMore(true);
        mVisitorAdapter.setLoadMoreView(new ItemProvider());

        mBinding.recycleView.setLayoutManager(new CustomLinearLayoutManager(this.getApplicationContext()));
        mBinding.recycleView.setAdapter(mVisitorAdapter);
        mVisitorAdapter.setOnLoadMoreListener(this::loadNextPage, mBinding.recycleView);

        mBinding.refresh.setOnRefreshListener(this::refreshList);
    }

    /**
     * Starting an activity from a context that is not an Activity, such as the application
     * context, requires FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SeeMeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(this::onBackClicked);
        // This runs before initRv has created the adapter. It works only because reload=true
        // short-circuits the adapter check in fetchPage; a non-reload fetch here would dereference
        // a null adapter.
        fetchPage(true);
        initRv();
    }

    @Override
    protected SeeYouPresenter initPresenter() {
        return new SeeYouPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_see_me;
    }

    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (mVisitorAdapter != null) {
            mVisitorAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorNetwork() {
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showLoadMore(ApiResponse<FollowListResponse> entity) {
        ArrayList<FollowListResponse.FollowUser> list = entity.getData().getList();
        if (list != null && list.size() > 0) {
            currentPage = requestedPage;
            mVisitorAdapter.addData(list);
        } else {
            mVisitorAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showRefresh(ApiResponse<FollowListResponse> entity) {
        // Replaces the whole list. This is the reload path, so the page returns to 1.
        currentPage = 1;
        mVisitorAdapter.setNewData(entity.getData().getList());
    }

    /**
     * Binds each FollowUser to an item_follow row through VisitorHolder.
     */
    class VisitorAdapter extends BaseQuickAdapter<FollowListResponse.FollowUser, VisitorAdapter.VisitorHolder> {

        public class VisitorHolder extends BaseQuickViewHolder<FollowListResponse.FollowUser, ItemFollowBinding> {

            public VisitorHolder(ItemFollowBinding vb) {
                super(vb);
            }

            @Override
            public void convert(FollowListResponse.FollowUser item) {
                super.convert(item);

                Glide
                        .with(mBinding.imgHead)
                        .load(item.getAvatar())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(mBinding.imgHead);

                // Nickname, the followed-your string and detail are joined with no spaces added,
                // so any spacing must come from the string resource.
                String statusDesc = (item.getNickname() + ResourceUtils.getContext().getString(R.string.followed_your) + item.getDetail());

                mBinding.tvContent.setText(statusDesc);

                if (item.isOnline()) {
                    mBinding.imStatus.setImageResource(R.drawable.ic_online);
                } else {
                    mBinding.imStatus.setImageResource(R.drawable.ic_offline);
                }

                // The chat button opens IMChatActivity for this user, passing the item converted
                // by ImChatConverter.
                mBinding.imChat.setOnClickListener(v -> {
                    IMChatActivity.start(SocialApplication.getContext(),
                            item.getUserId(),
                            ImChatConverter.fromGiftRecord(item));
                });

                // When photo preview is enabled, tapping the row opens details with the avatar as
                // a one-element array; otherwise it opens details without photos.
                itemView.setOnClickListener(v -> {

                    if (ScreenUtils.isPhotoPreviewEnabled()) {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1,
                                new String[]{item.getAvatar()}, 1010);
                    } else {
                        DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1010);
                    }

                });

            }
        }

        public VisitorAdapter() {
            // The adapter starts with no data; rows arrive through setNewData and addData.
            super(null);
        }

        @Override
        protected void convert(VisitorHolder helper, FollowListResponse.FollowUser item) {
            helper.convert(item);
        }

        @Override
        public VisitorHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return new VisitorHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }
}
