/*
 * Shows a four-column grid of the gifts for the user passed to getInstance, loaded through
 * GiftTabPresenter with the direction "SEND". initViewsAndData reads the DetailsData, works out
 * userPairType from the viewer's type and that user's type, builds the list, requests data and
 * then wires the button. The GiftTabView callbacks then move the MultiStateView between the
 * loading, content, empty and error states. userPairType is the state that setup and item taps
 * share, and it decides which records activity a tap opens.
 */
package com.zalsaria.live.ui.giftfeed.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.msg.type.MessageScene;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.base.recyclerview.view.MultiStateView;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.GiftToGiveFragmentBinding;
import com.zalsaria.live.databinding.ItemGiftFootBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.network.model.GiftItem;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.giftfeed.GiftRecordsActivity;
import com.zalsaria.live.ui.giftfeed.GiftUserRecordsActivity;
import com.zalsaria.live.ui.giftfeed.adpter.GiftsReceivedTabAdapter;
import com.zalsaria.live.ui.giftfeed.contract.GiftTabPresenter;
import com.zalsaria.live.ui.giftfeed.contract.GiftTabView;
import com.zalsaria.live.ui.giftfeed.presenter.GiftTabPresenterImpl;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;

import java.util.ArrayList;

/**
 * Gifts tab for the "SEND" direction of the user given to getInstance. Tapping an item opens a
 * records screen chosen by userPairType. The button under the list opens GiftUnRechargeDialog.
 */
public class GiftToGiveFragment extends BaseMvpFragment<GiftToGiveFragmentBinding, GiftTabPresenter, GiftTabView> implements
        GiftTabView {
    /**
     * Created in initRv, and the view callbacks read it. Of those callbacks, only
     * loadRequestCompleted checks it for null.
     */
    GiftsReceivedTabAdapter giftsReceivedTabAdapter;
    /**
     * The direction value passed to every requestGiftTabs call in this class.
     */
    private String SEND = "SEND";
    private DetailsData mDetails;
    /**
     * Bundle key that getInstance writes the DetailsData under and that initViewsAndData reads it
     * back from.
     */
    private static String USER_ID = "userDetails";
    /**
     * Always one of 0 to 3. resolveUserPairType sets it and onGiftItemClick reads it, and it stays
     * 0 when no rule matches.
     */
    private int userPairType = 0;

    /**
     * Converts the shown user with ImChatConverter.fromVisitor and opens the dialog with true and
     * the REQUEST scene code. The unused View parameter lets the method serve as a click listener.
     */
    private void showRechargeDialog(View view) {
        GiftUnRechargeDialog.create(getFragmentManager(),
                ImChatConverter.fromVisitor(mDetails),
                true,
                MessageScene.REQUEST.getCode())
                .show();
    }

    private void btnClick() {
        // The listener is attached even when resolveUserPairType has hidden the button.
        mBinding.tvClick.setOnClickListener(this::showRechargeDialog);
    }

    private void refreshList() {
        // Pull-to-refresh handler that repeats the initial request with isRefresh set to true.
        fetchPusherList(true);
    }

    private void onGiftItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes getData() directly. In this class setNewData only ever receives
        // GiftItem lists, which is why the cast holds.
        GiftItem giftItem = (GiftItem) adapter.getData().get(position);
        // A gift with a count of zero or less opens nothing.
        if (giftItem.getCount() <= 0) {
            return;
        }
        // Example: a price of 5 and a count of 3 give a total of 15, which both records screens
        // receive.
        final double total = giftItem.getPrice() * giftItem.getCount();
        // Pairs 1 and 2 open GiftRecordsActivity, which also gets the count. Pairs 0 and 3 open
        // GiftUserRecordsActivity without it. resolveUserPairType only assigns 0 to 3, so the
        // default branch never runs.
        switch (userPairType) {
            case 1:
            case 2: {
                GiftRecordsActivity.start(getContext(),
                        mDetails,
                        String.valueOf(giftItem.getGiftId()),
                        1, giftItem.getIconUrl(),
                        total,
                        giftItem.getCount());
                break;
            }
            case 0:
            case 3: {
                GiftUserRecordsActivity.start(getContext(),
                        mDetails,
                        String.valueOf(giftItem.getGiftId()),
                        1, giftItem.getIconUrl(),
                        total);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void fetchPusherList(boolean isRefresh) {
        // Needs mDetails to be set. getInstance always supplies it, but without arguments
        // getUserId would be called on null.
        mPresenter.requestGiftTabs(String.valueOf(mDetails.getUserId()), SEND, 1, isRefresh);
    }

    public static GiftToGiveFragment getInstance(DetailsData data) {
        // Use this factory so the DetailsData travels in the arguments Bundle, which the framework
        // restores when it recreates the fragment.
        GiftToGiveFragment listFragment = new GiftToGiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_ID, data);
        listFragment.setArguments(bundle);
        return listFragment;
    }

    /**
     * 初始化recyclerview
     */
    private void initRv() {
        giftsReceivedTabAdapter = new GiftsReceivedTabAdapter();
        CustomGridLayoutManager msLayoutManager = new CustomGridLayoutManager(getLifecycleActivity(), 4);

        // The adapter is bound to this RecyclerView before the layout manager and adapter are set
        // explicitly.
        giftsReceivedTabAdapter.bindToRecyclerView(mBinding.recycler);
        mBinding.recycler.setLayoutManager(msLayoutManager);
        mBinding.recycler.setAdapter(giftsReceivedTabAdapter);
        // Change animations are turned off so that replacing the data on refresh redraws the cells
        // without a cross-fade.
        mBinding.recycler.getItemAnimator().setChangeDuration(0);
        ((DefaultItemAnimator) mBinding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.refresh.setOnRefreshListener(this::refreshList);
        giftsReceivedTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            onGiftItemClick(adapter, view, position);
        });
        // The footer is added as a footer view and is not part of getData(). The size checks below
        // therefore count gift rows only.
        ItemGiftFootBinding itemGiftFootBinding = ItemGiftFootBinding.inflate(getLayoutInflater(), null, false);
        giftsReceivedTabAdapter.addFooterView(itemGiftFootBinding.getRoot());
    }

    /**
     * && binds tighter than ||, so a user type of 4 takes the first branch whatever the viewer's
     * role is. If no branch matches, userPairType stays 0 and tvClick keeps its layout visibility.
     */
    private void resolveUserPairType() {
        // The viewer's type comes from AppPrefs and the shown user's type from mDetails. Example:
        // a viewer of type 5 looking at a user of type 1 gets pair 3, which is the only pair here
        // that shows the button.
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && mDetails.getUserType() == 5
                || mDetails.getUserType() == 4) {
            userPairType = 1;
            mBinding.tvClick.setVisibility(View.GONE);
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 1 && mDetails.getUserType() == 1) {
            userPairType = 0;
            mBinding.tvClick.setVisibility(View.GONE);
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && mDetails.getUserType() == 5) {
            userPairType = 2;
            mBinding.tvClick.setVisibility(View.GONE);
        } else if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 && mDetails.getUserType() == 1) {
            userPairType = 3;
            mBinding.tvClick.setVisibility(View.VISIBLE);
            mBinding.tvClick.setText(getString(R.string.send_a_message));
        }
    }


    @Override
    public Context getViewContext() {
        return mActivity;
    }

    @Override
    protected void initViewsAndData(View rootView) {
        // Order matters. mDetails must be read before resolveUserPairType() uses it. The adapter
        // must exist before fetchPusherList, because loadRequestStarted reads its item count.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mDetails = (DetailsData) bundle.getSerializable(USER_ID);
        }
        resolveUserPairType();
        initRv();
        fetchPusherList(true);
        btnClick();
    }

    @Override
    public void showRefresh(ApiResponse<ArrayList<GiftItem>> response) {
        // Replaces the whole list with the response data, so a refresh never merges with older
        // rows.
        giftsReceivedTabAdapter.setNewData(response.getData());
    }

    public void showLoadMore(ApiResponse<ArrayList<GiftItem>> response) {

    }

    @Override
    protected GiftTabPresenter initPresenter() {
        return new GiftTabPresenterImpl();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.gift_to_give_fragment; // 创建视图
    }

    @Override
    public void loadRequestCompleted() {
        // Stops the spinner before the null check, so it stops even if the adapter has not been
        // built yet.
        mBinding.refresh.setRefreshing(false);
        if (giftsReceivedTabAdapter != null) {
            giftsReceivedTabAdapter.loadMoreComplete();
        } else {
            return;
        }
        // A successful load with no gift rows shows the empty state rather than an error.
        if (giftsReceivedTabAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_EMPTY);
        }
    }

    @Override
    public void loadRequestStarted() {
        // The loading state shows only on a first load with no rows. During pull-to-refresh, or
        // when rows are shown, the content state keeps the list visible.
        if (!mBinding.refresh.isRefreshing() && giftsReceivedTabAdapter.getData().size() <= 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_LOADING);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        }
    }

    @Override
    public void showLoadingError() {
        // Keeps the grid when it has items and shows the error state otherwise.
        // GiftsReceivedFragment shows the empty state in this case instead.
        if (giftsReceivedTabAdapter.getItemCount() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }

    @Override
    public void showErrorNetwork() {
        // The toast shows on every network failure. Only an empty list also switches to the error
        // state.
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        if (giftsReceivedTabAdapter.getData().size() > 0) {
            mBinding.multiView.setViewState(MultiStateView.STATE_CONTENT);
        } else {
            mBinding.multiView.setViewState(MultiStateView.STATE_ERROR);
        }
    }
}
