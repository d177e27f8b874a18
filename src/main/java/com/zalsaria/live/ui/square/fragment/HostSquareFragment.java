/*
 * Shows a paged, pull-to-refresh list of online users and lets the user greet, call or open each
 * one. The fragment asks SquarePresenterImpl for 20 users per page with scope 3, and the presenter
 * calls showRefresh or showLoadMore and then loadRequestCompleted on the main thread. currentPage
 * records the last page appended, and fetchPage derives the next request from it. A greeting
 * starts in the inner SquareHolder, which sends it and posts a SquareClickEvent on the default
 * EventBus; the fragment's subscriber then marks the row, logs the greeting and shows a toast that
 * opens the chat. An IMMessageEvent with status 1004, the value a row click passes to
 * DetailsActivity, runs the same steps.
 */
package com.zalsaria.live.ui.square.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.FragmentSquareVipBinding;
import com.zalsaria.live.databinding.ItemSquareBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.square.SquareClickEvent;
import com.zalsaria.live.ui.square.contract.SquarePresenter;
import com.zalsaria.live.ui.square.contract.SquareView;
import com.zalsaria.live.ui.square.presenter.SquarePresenterImpl;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.zalsaria.live.widget.ItemProvider;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 广场列表界面
 */
public class HostSquareFragment extends BaseMvpFragment<FragmentSquareVipBinding, SquarePresenter, SquareView> implements SquareView {

	/**
	 * Created in initRv; fetchPage and the show callbacks read its data, so none of them may run
	 * before initRv.
	 */
	private SquareAdapter mSquareAdapter;
	/**
	 * Last page whose users were appended, reset to 1 by a refresh; fetchPage requests the page
	 * after it.
	 */
	private int currentPage = 1;

	@Override
	protected int getContentViewID() {
		return R.layout.fragment_square_vip;
	}

	private void onLoadMore() {
		fetchPage(false);
	}

	private void onRefresh() {
		fetchPage(true);
	}

	/**
	 * Opens the tapped user's profile, passing the row position and 1004 so a later IMMessageEvent
	 * with status 1004 is handled by this list. Returns without action when the list is empty, the
	 * row has no head image view, or the row's item is null.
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

        // When photo preview is enabled, the avatar URL is also passed as a one-element array.
        if (ScreenUtils.isPhotoPreviewEnabled()) {
            DetailsActivity.start(SocialApplication.getContext(), bean.getUserId(), position, new String[]{bean.getAvatar()}, 1004);
        } else {
            DetailsActivity.start(SocialApplication.getContext(), bean.getUserId(), position, 1004);
        }
	}

	/**
	 * A refresh or an empty list always starts at page 1; otherwise the next page follows
	 * currentPage, e.g. currentPage 3 requests page 4. Each request asks for 20 users with scope
	 * 3.
	 */
	private void fetchPage(boolean isRefresh) {
		int page;
		if (isRefresh || mSquareAdapter.getData().size() == 0) {
			page = 1;
		} else {
			page = currentPage + 1;
		}
		mPresenter.loadSquareList(page, 20, 3, isRefresh);
	}

	private void initRv() {
		// The adapter must exist before fetchPage(true) below, because fetchPage reads its data
		// size.
		mSquareAdapter = new SquareAdapter();
		CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(getApplicationContext(),
				RecyclerView.VERTICAL, false);

		mSquareAdapter.setLoadMoreView(new ItemProvider());
		// The adapter is attached to the list here, and the load-more listener below is registered
		// against the same RecyclerView.
		mSquareAdapter.bindToRecyclerView(mBinding.recycler);

		mBinding.recycler.setLayoutManager(layoutManager);
		// Change animations are turned off so notifyItemChanged on a greeted row redraws it in
		// place instead of cross-fading.
		mBinding.recycler.getItemAnimator().setChangeDuration(0);
		((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);

		// The adapter calls onLoadMore when the list scrolls to its end; pulling the refresh
		// layout calls onRefresh.
		mSquareAdapter.setOnLoadMoreListener(() -> onLoadMore(), mBinding.recycler);
		mBinding.refresh.setOnRefreshListener(() -> onRefresh());

		// The first load runs as a refresh, so it asks for page 1.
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
		// Stops the pull-to-refresh spinner and ends the adapter's load-more state so the next
		// scroll to the end can ask again; the presenter calls this after both success and error.
		mBinding.refresh.setRefreshing(false);
		if (null != mSquareAdapter) {
			mSquareAdapter.loadMoreComplete();
		}
	}

	/**
	 * Handles a greeting sent from a row. The visibility check keeps a fragment that is not shown
	 * from reacting, since every subscriber on the default bus receives the event. The row at the
	 * event's position gets hiStatus 1 and a payload rebind, then the greeting is counted in both
	 * trackers and a toast is shown.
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

        // The toast's action opens the chat with the greeted user, using the id and UserInfo taken
        // from the event.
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
	 * Appends a further page. currentPage advances only when the response carries users: with 2
	 * pages shown, a non-empty page 3 sets it to 3, while a null or empty list leaves it unchanged
	 * and calls loadMoreEnd so the adapter stops asking for more.
	 */
	@Override
	public void showLoadMore(ApiResponse<ArrayList<OnlineUserItem>> response) {
		ArrayList<OnlineUserItem> data = response.getData();
		if (null != data && data.size() > 0) {
			// If the list was empty, the page just received was page 1, because fetchPage asks for
			// page 1 in that case.
			currentPage = mSquareAdapter.getData().size() == 0 ? 1 : currentPage + 1;
			mSquareAdapter.addData(data);
		} else {
			mSquareAdapter.loadMoreEnd();
		}
	}

	/**
	 * Resets to page 1 even when the response is empty; the rows already shown then stay, since
	 * setNewData runs only for a non-empty list.
	 */
	@Override
	public void showRefresh(ApiResponse<ArrayList<OnlineUserItem>> response) {
		currentPage = 1;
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
	 * Handles a greeting reported through IMMessageEvent. Only status 1004, the value onItemClick
	 * passes to DetailsActivity, is handled, and the event's type value is used as the row
	 * position. The row is then marked, and the greeting logged and toasted, as in the
	 * SquareClickEvent handler.
	 */
	@Subscribe
	public void onEvent(IMMessageEvent event) {
		if (null == event) {
			return;
		}

		if (event.getStatus() != 1004) {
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

	/**
	 * Binds OnlineUserItem rows through SquareHolder; it starts with no data and is filled by
	 * setNewData and addData in the fragment.
	 */
	public class SquareAdapter extends BaseQuickAdapter<OnlineUserItem, SquareAdapter.SquareHolder> {

		public SquareAdapter() {
			super(null);
		}


		@Override
		protected void convert(SquareHolder helper, OnlineUserItem item) {
			helper.convert(item);
		}

		@Override
		public SquareHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
			return new SquareHolder(ItemSquareBinding.inflate(LayoutInflater.from(parent
					.getContext()), parent, false));
		}

		public class SquareHolder extends BaseQuickViewHolder<OnlineUserItem, ItemSquareBinding> {

			/**
			 * Set while the greeting animation runs, so taps on the greet button during its 700 ms
			 * are ignored.
			 */
			private boolean isHiRunning;

			public SquareHolder(ItemSquareBinding bind) {
				super(bind);
			}

			/**
			 * hasMessage is the hiStatus captured when the row was bound. A greeted row opens the
			 * chat; otherwise the greeting is sent, a SquareClickEvent carrying this row's adapter
			 * position lets the fragment mark the row, and the button plays its animation.
			 */
			private void onHiClick(boolean hasMessage, OnlineUserItem item, View view){
				if (isHiRunning) {
					return;
				}
				if (hasMessage) {
					IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromOnlineUser(item));
				} else {
					ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromOnlineUser(item));
					EventBus.getDefault().post(new SquareClickEvent(getAdapterPosition(), item.getUserId(), ImChatConverter.fromOnlineUser(item)));
					hiAnim();
				}
			}

			/**
			 * Applies the animated value as a uniform scale to the greet icon. The four keyframes
			 * from hiAnim sit at fractions 0, 1/3, 2/3 and 1, so the scale reaches 0 at fraction
			 * 1/3, which is where the icon is swapped.
			 */
			private void updateHiScale(ValueAnimator animation) {
				float scale = (float)animation.getAnimatedValue();
				mBinding.imgHi.setScaleX(scale);
				mBinding.imgHi.setScaleY(scale);
				// Swap the icon once the button has fully shrunk.
				if (animation.getAnimatedFraction() >= 1f / 3f) {
					mBinding.imgHi.setImageResource(R.drawable.ic_square_hi_sent);
				}
			}

			private void hiAnim() {
				// The icon shrinks from 1 to 0, grows to 1.3 and settles at 1, with the three
				// segments sharing the 700 ms duration.
				ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0f, 1.3f, 1.0f);
				keepAnimation(valueAnimator, mBinding.imgHi);
				valueAnimator.addUpdateListener(animation -> updateHiScale(animation));
				// isHiRunning follows the animator's start and end callbacks, which is what blocks
				// onHiClick while the animation plays.
				valueAnimator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationStart(Animator animator) {
						super.onAnimationStart(animator);
						isHiRunning = true;
					}

					@Override
					public void onAnimationEnd(Animator animator) {
						super.onAnimationEnd(animator);
						isHiRunning = false;
					}
				});
				valueAnimator.setDuration(700);
				valueAnimator.start();
			}

			/**
			 * Binds one user row: avatar and location icon load through Glide with decoded
			 * resources cached on disk, the nickname and age are joined by a comma, the status
			 * icon follows isOnline, and the proportion label is hidden unless the value is above
			 * 0.
			 */
			@Override
			public void convert(OnlineUserItem item) {
				super.convert(item);
				Glide.with(mBinding.imgHead).load(item.getAvatar()).
						apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).
						into(mBinding.imgHead);

                String content = item.getNickname() + "," + item.getAge();

				mBinding.tvContent.setText(content);

				if (item.isOnline()) {
					mBinding.imStatus.setImageResource(R.drawable.ic_status_online);
				} else {
					mBinding.imStatus.setImageResource(R.drawable.ic_status_offline);
				}

                ResourceUtils.setStartDrawable(mBinding.tvProportion, R.drawable.ic_proportion);

				Glide.with(mBinding.imgLocation).load(item.getLocationIcon()).
						apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).
						into(mBinding.imgLocation);

				mBinding.tvLocation.setText(item.getLocation());

				if (item.getProportion() > 0.0){
					mBinding.tvProportion.setVisibility(View.VISIBLE);
					mBinding.tvProportion.setText(String.valueOf(item.getProportion()));
				} else {
					mBinding.tvProportion.setVisibility(View.GONE);
				}

				// 状态为 1 表示已打过招呼，点击直接进入聊天
				boolean status = item.getHiStatus() == 1;

				// Both branches set the icon on every bind because holders are reused for other
				// rows.
				if (status) {
					mBinding.imgHi.setImageResource(R.drawable.ic_square_hi_sent);
				} else {
					mBinding.imgHi.setImageResource(R.drawable.ic_square_hi);
				}
				// The listener captures status at bind time, so the button's action changes only
				// after the row is bound again.
				mBinding.imgHi.setOnClickListener(v -> onHiClick(status, item, v));

				// The video and voice buttons post an IMCallEvent for this user on the default
				// bus, with 2 for video and 1 for voice, along with the converted user info.
				mBinding.imgVideo.setOnClickListener(v -> EventBus.getDefault().post(new IMCallEvent(item.getUserId(), 2,
						ImChatConverter.fromOnlineUser(item))));

				mBinding.imgVoice.setOnClickListener(v -> EventBus.getDefault().post(new IMCallEvent(item.getUserId(), 1,
						ImChatConverter.fromOnlineUser(item))));
			}
		}

	}
}
