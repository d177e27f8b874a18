/*
 * Shows a paged, pull-to-refresh list of online users for scope 0, fetched 20 per page through
 * SquarePresenterImpl, and opens a profile or marks a greeting on a row. Rows are drawn by the
 * SquareAdapter from the adapter package. requestPage holds the page of the latest request, and
 * currentPage takes that value when showRefresh or showLoadMore reports back, so fetchPage can
 * derive the next page. Greetings arrive as a SquareClickEvent, or as an IMMessageEvent with
 * status 1003 after a profile is opened from this list; both mark the row, log the greeting and
 * show a toast that opens the chat.
 */
package com.zalsaria.live.ui.square.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.databinding.FragmentSquareNoVipBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.ui.square.adapter.SquareAdapter;
import com.zalsaria.live.ui.square.contract.SquarePresenter;
import com.zalsaria.live.ui.square.contract.SquareView;
import com.zalsaria.live.ui.square.presenter.SquarePresenterImpl;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 广场列表界面
 */
public class NoVIPSquareFragment extends BaseMvpFragment<FragmentSquareNoVipBinding, SquarePresenter, SquareView> implements SquareView {

	private SquareAdapter mSquareAdapter;
	private int currentPage = 1;
	/**
	 * Page of the most recent request; fetchPage sets it, and the show callbacks copy it into
	 * currentPage.
	 */
	private int requestPage = 1;

	@Override
	protected int getContentViewID() {
		return R.layout.fragment_square_no_vip;
	}

	private void onLoadMore() {
		fetchPage(false);
	}

	private void onRefresh() {
		fetchPage(true);
	}

	/**
	 * Opens the tapped user's profile with the row position and 1003, the status the
	 * IMMessageEvent handler accepts. Returns early on an empty list, a row without the head image
	 * view, or a null item.
	 */
	private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        View clickView = view.findViewById(R.id.img_head_item_square);
        ArrayList<OnlineUserItem> datas = (ArrayList<OnlineUserItem>) mSquareAdapter.getData();

        if (datas.size() == 0) {
            return;
        }

        if (clickView == null) {
            return;
        }

        OnlineUserItem bean = datas.get(position);

        if (null == bean) {
           return;
        }

        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), bean.getUserId(), position, new String[]{bean.getAvatar()}, 1003);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), bean.getUserId(), position, 1003);
        }
	}

	/**
	 * A refresh or an empty list requests page 1, otherwise the page after currentPage, e.g.
	 * currentPage 2 gives requestPage 3.
	 */
	private void fetchPage(boolean isRefresh) {
		if (isRefresh || mSquareAdapter.getData().size() == 0) {
			requestPage = 1;
		} else {
			requestPage = currentPage + 1;
		}
		mPresenter.loadSquareList(requestPage, 20, 0,isRefresh);
	}

	/**
	 * The adapter is created before fetchPage(true) reads its data, and change animations are off
	 * so single-row updates redraw in place.
	 */
	private void initRv() {
		mSquareAdapter = new SquareAdapter();
		CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext(),
				RecyclerView.VERTICAL, false);

		mSquareAdapter.setLoadMoreView(new ItemProvider());
		mSquareAdapter.bindToRecyclerView(mBinding.recycler);

		mBinding.recycler.setLayoutManager(layoutManager);
		mBinding.recycler.getItemAnimator().setChangeDuration(0);
		((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

		mSquareAdapter.setOnLoadMoreListener(() -> onLoadMore(), mBinding.recycler);
		mBinding.refresh.setOnRefreshListener(() -> onRefresh());

		fetchPage(true);

		mSquareAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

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
		initRv();
	}

	@Override
	public void loadRequestStarted() {

	}

	@Override
	public void loadRequestCompleted() {
		mBinding.refresh.setRefreshing(false);
		if (null != mSquareAdapter) {
			mSquareAdapter.loadMoreComplete();
		}
	}

	/**
	 * Ignored while this fragment is not visible, since the event is posted on the default bus to
	 * every subscriber; otherwise the row at the event's position gets hiStatus 1 and a payload
	 * rebind before the greeting is logged and toasted.
	 */
	@Subscribe
	public void onEvent(SquareClickEvent event){
		if (!getUserVisibleHint()) {
			return;
		}

		if (null == event) {
			return;
		}

		int position = event.getPosition();
		long userId = event.getUserId();
		UserInfo userInfo = event.getUser();

		if (null != mSquareAdapter) {
			// 标记为已打过招呼
			mSquareAdapter.getData().get(position).setHiStatus(1);
			mSquareAdapter.notifyItemChanged(position, "payload");
		}

        AnalyticsTracker.getInstance().trackEvent("sayhi");
		FirebaseTracker.getInstance().logEvent("sayhi");


		ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
                ResourceUtils.getResources().getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast,
                view -> IMChatActivity.start(SocialApplication.getContext(), userId, userInfo));
	}

	@Override
	public void showErrorNetwork() {
		ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
	}

	@Override
	public void showLoadingError() {

	}

	/**
	 * currentPage takes requestPage even when the page is empty: after a load-more for page 3
	 * returns no users, currentPage is 3 and loadMoreEnd stops further load-more calls.
	 */
	@Override
	public void showLoadMore(ApiResponse<ArrayList<OnlineUserItem>> response) {
		currentPage = requestPage;
		ArrayList<OnlineUserItem> data = response.getData();
		if (null != data && data.size() > 0) {
				mSquareAdapter.addData(data);
		} else {
			mSquareAdapter.loadMoreEnd();
		}
	}


	@Override
	public void showRefresh(ApiResponse<ArrayList<OnlineUserItem>> response) {
		// A refresh always asked for page 1, so currentPage returns to 1; an empty refresh keeps
		// the rows already shown, since setNewData runs only for a non-empty list.
		currentPage = requestPage;
		ArrayList<OnlineUserItem> data = response.getData();
		if (null != data && data.size() > 0) {
			mSquareAdapter.setNewData(data);
		}
	}

	@Override
	protected SquarePresenter initPresenter() {
		return new SquarePresenterImpl();
	}

	/**
	 * Only status 1003 is handled, and the event's type value is used as the row position.
	 */
	@Subscribe
	public void onEvent(IMMessageEvent event) {
		if (null == event) {
			return;
		}
		if (event.getStatus() != 1003) {
			return;
		}
		int position = event.getType();
		long userId = event.getUserId();
		UserInfo userInfo = event.getTargetUser();

		if (null != mSquareAdapter) {
			mSquareAdapter.getData().get(position).setHiStatus(1);
			mSquareAdapter.notifyItemChanged(position, "payload");
		}
		AnalyticsTracker.getInstance().trackEvent("sayhi");
		FirebaseTracker.getInstance().logEvent("sayhi");

		ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.say_hi_sent_title),
				ResourceUtils.getResources().getString(R.string.say_hi_sent_action), R.drawable.ic_say_hi_toast,
				view -> IMChatActivity.start(SocialApplication.getContext(), userId, userInfo));
	}
}
