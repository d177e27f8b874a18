/*
 * Shows ContactItem entries in a two-column grid fed by LocationPresenterImpl 20 per page, with
 * pull-to-refresh and load-more. fetchPusherList picks the page, the LocationView callbacks below
 * receive the results, and a network error steps currentPage back. The @Subscribe handlers either
 * mark a row's status and offer a chat shortcut, or redraw the row a VoicePlayingEvent names. The
 * shared AudioPlayerManager is reset after a long scroll and on pause, and released on destroy.
 */
package com.zalsaria.live.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.HomeNewLocationBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.AudioPlayerManager;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.common.contract.LocationPresenter;
import com.zalsaria.live.ui.common.contract.LocationView;
import com.zalsaria.live.ui.common.presenter.LocationPresenterImpl;
import com.zalsaria.live.ui.event.IMMessageEvent;
import com.zalsaria.live.ui.event.IMUserEvent;
import com.zalsaria.live.ui.event.VoicePlayingEvent;
import com.zalsaria.live.ui.home.adapter.LocationAdapter;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.widget.ItemProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class LocationHomeActivity extends BaseMvpActivity<HomeNewLocationBinding, LocationPresenter, LocationView> implements LocationView {

    /**
     * Created in initRv; its current item count decides whether a load-more advances the page.
     */
    private LocationAdapter mLocationAdapter;
    /**
     * One-based page requested last; showErrorNetwork steps it back after a failed load.
     */
    private int currentPage = 1;
    /**
     * Net vertical scroll in pixels since the list last went idle.
     */
    private int moveY;

    private void loadMore() {
        fetchPusherList(false);
    }

    private void refresh() {
        fetchPusherList(true);
    }

    /**
     * A refresh, or a load-more on an empty list, restarts at page 1; otherwise the page advances.
     * For example, with 20 items from page 1 a load-more asks for page 2, and if that fails
     * showErrorNetwork returns currentPage to 1.
     */
    private void fetchPusherList(boolean isRefresh) {
        if (!isRefresh && mLocationAdapter.getData().size() != 0) {
            ++currentPage;
        } else {
            currentPage = 1;
        }
        mPresenter.loadLocationList(currentPage,20,isRefresh);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Two-column grid. Change animations are off so that notifyItemChanged rebinds a row in place
     * without a crossfade.
     */
    private void initRv() {
        mLocationAdapter = new LocationAdapter();
        mLocationAdapter.setEnableLoadMore(true);
        mLocationAdapter.setLoadMoreView(new ItemProvider());
        CustomGridLayoutManager mLayoutManager = new CustomGridLayoutManager(getApplicationContext(), 2);
        mBinding.recycler.setLayoutManager(mLayoutManager);
        mBinding.recycler.setAdapter(mLocationAdapter);
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter calls loadMore near the end of the list and the refresh view calls refresh;
        // both lead into fetchPusherList.
        mLocationAdapter.setOnLoadMoreListener(this::loadMore, mBinding.recycler);
        mBinding.refresh.setOnRefreshListener(this::refresh);
        //滑动距离超过屏幕高度的 20% 时重置媒体播放
        mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // If the screen height is 2000 pixels the threshold is 400, so a 300-pixel
                    // scroll leaves playback alone while a 500-pixel one resets it.
                    if (Math.abs(moveY) > ScreenUtils.getScreenHeight() * 0.2) {
                        resetMedia();
                    }
                    // Cleared at every idle so each gesture is judged on its own.
                    moveY = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling 300 down and 250 back up nets only 50.
                moveY += dy;
            }
        });
    }

    private void releaseMedia() {
        AudioPlayerManager.getInstance().release();
    }

    /**
     * After the shared player is reset, every row is rebound so the grid reflects the reset
     * player.
     */
    private void resetMedia() {
        AudioPlayerManager.getInstance().reset();
        if (null != mLocationAdapter) {
            mLocationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.home_new_location;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * initRv must run before fetchPusherList, which reads the adapter's data to pick the page.
     */
    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        initRv();
        fetchPusherList(true);
        MobclickAgent.onEvent(SocialApplication.getContext(),"hot_nearby_page_show");

    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LocationHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void loadRequestStarted() {

    }

    /**
     * Called for refreshes and load-mores alike, so it clears both the refresh indicator and the
     * adapter's load-more state.
     */
    @Override
    public void loadRequestCompleted() {
        mBinding.refresh.setRefreshing(false);
        if (null != mLocationAdapter) {
            mLocationAdapter.loadMoreComplete();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(SocialApplication.getContext(),"hot_nearby_return");
    }

    @Override
    public void showLoadingError() {

    }

    /**
     * A null or empty first page keeps whatever the grid already shows.
     */
    @Override
    public void showRefresh(ApiResponse<ArrayList<ContactItem>> response) {
        ArrayList<ContactItem> result = response.getData();
        if (result != null && result.size() > 0) {
            mLocationAdapter.setNewData(result);  //成功的处理
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * An empty page tells the adapter there is no more data. currentPage keeps that empty page's
     * number until a refresh resets it.
     */
    @Override
    public void showLoadMore(ApiResponse<ArrayList<ContactItem>> response) {
        ArrayList<ContactItem> list = response.getData();
        if (list == null || list.size() <= 0) {
            mLocationAdapter.loadMoreEnd();
        } else {
            mLocationAdapter.addData(list);
        }
    }

    @Override
    protected LocationPresenter initPresenter() {
        return new LocationPresenterImpl();
    }

    /**
     * Only status 1001 is handled. The event's type is used as the adapter position: that item
     * gets status 1 and a payload rebind, and the toast's click opens a chat with the event's
     * user.
     */
    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if (event != null) {
            int status = event.getStatus();
            if (status == 1001) {
                int type = event.getType();
                long userId = event.getUserId();
                UserInfo userInfo = event.getTargetUser();
                if (mLocationAdapter != null) {
                    mLocationAdapter.getData().get(type).setStatus(1);
                    mLocationAdapter.notifyItemChanged(type, "payload");
                }
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.text_sista_tips), ResourceUtils.getContext().getString(R.string.text_sistb_tips), R.mipmap.ic_tip_block,
                        v -> IMChatActivity.start(SocialApplication.getContext(), userId, userInfo));
            }
        }
    }

    /**
     * Makes the same row update and chat toast as the message event, but without a status check.
     * Each event is also logged as "sayhi" to both trackers.
     */
    @Subscribe
    public void onEvent(IMUserEvent event) {
        if (event != null) {
            int type = event.getType();
            long userId = event.getUserId();
            UserInfo userInfo = event.getTargetUser();
            if (mLocationAdapter != null) {
                mLocationAdapter.getData().get(type).setStatus(1);
                mLocationAdapter.notifyItemChanged(type, "payload");
            }
            AnalyticsTracker.getInstance().trackEvent("sayhi");
            FirebaseTracker.getInstance().logEvent("sayhi");
            ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.text_sista_tips), ResourceUtils.getContext().getString(R.string.text_sistb_tips), R.mipmap.ic_tip_block,
                    v -> IMChatActivity.start(SocialApplication.getContext(), userId, userInfo));
        }
    }

    /**
     * Rebinds only the row at the event's position.
     */
    @Subscribe
    public void onMediaEvent(VoicePlayingEvent event) {
        if (event != null) {
            if (null != mLocationAdapter) {
                mLocationAdapter.notifyItemChanged(event.getPosition());
            }
        }
    }

    /**
     * Leaving the screen resets playback; onDestroy goes further and releases the player.
     */
    @Override
    public void onPause() {
        super.onPause();
        resetMedia();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(SocialApplication.getContext(),"tab_nearby");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMedia();
    }

    @Override
    public void showErrorNetwork() {
        // A failed load-more gives back its page so the next attempt asks for it again.
        if (currentPage > 1) {
            --currentPage;
        }
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    }
}
