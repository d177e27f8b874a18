/*
 * Diamonds page of the wallet: shows currency exchange offers in a three-column grid and runs an
 * exchange after confirmation. At startup a cached exchange list from WalletCacheManager is shown
 * at once, then the presenter fetches a fresh one. When the cache was already shown, the fresh
 * list only replaces the cache. The exchange button toggles between the gem2silver and silver2gem
 * lists, animating the two labels past each other. Tapping an offer opens a confirmation dialog,
 * and exchange() either posts EventBus events so balances refresh or shows a failure toast.
 */
package com.zalsaria.live.ui.wallets;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.WalletCacheManager;
import com.zalsaria.live.databinding.FragmentWalletsDiamondsBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.ExchangeItem;
import com.zalsaria.live.network.bean.ExchangeListBean;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.wallets.adapter.WalletsAdapter;
import com.zalsaria.live.ui.wallets.contract.WalletsPresenter;
import com.zalsaria.live.ui.wallets.contract.WalletsView;
import com.zalsaria.live.ui.wallets.presenter.WalletsPresenterImpl;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WalletsDiamondsFragment extends BaseMvpFragment<FragmentWalletsDiamondsBinding, WalletsPresenter, WalletsView>
        implements WalletsView, BaseQuickAdapter.OnItemClickListener {

    private WalletsAdapter mWalletsAdapter;
    /**
     * True while the gem2silver list is meant to be shown; updateSelected flips it on every press.
     */
    private boolean selected = true;
    private ArrayList<ExchangeItem> gem2silver;
    private ArrayList<ExchangeItem> silver2gem;
    /**
     * Set once the cache has been displayed. After that, setData only refreshes the cache, so the
     * list does not change while the user is on it.
     */
    private boolean hasCache;
    /**
     * The offer last opened in the dialog; exchange() reads its type to decide whether to open
     * PayActivity on failure.
     */
    private ExchangeItem mWalletsData;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_wallets_diamonds;
    }

    @Override
    protected WalletsPresenter initPresenter() {
        return new WalletsPresenterImpl();
    }


    @Override
    protected void initData() {
        super.initData();
    }



    @Override
    protected void initViewsAndData(View contentView) {
        initRv();
        mBinding.clExchange.setOnClickListener(this::onExchangeClick);
        // initRv must run first because updateData writes to the adapter.
        ExchangeListBean exchangeListBean = WalletCacheManager.getInstance().getExchangeListCache();
        if (exchangeListBean != null) {
            hasCache = true;
            updateData(exchangeListBean);
        }
        mPresenter.loadExchangeList();
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_tab_show");
        // Shows the stored silver-coin count until updateDiamond supplies a refreshed one.
        mBinding.tvDiamond.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getSilverCoin()));

    }

    private void onExchangeClick(View view) {
        updateSelected();
    }

    private void initRv() {
        mWalletsAdapter = new WalletsAdapter();
        mBinding.recycler.setLayoutManager(new CustomGridLayoutManager(SocialApplication.getContext(), 3));
        mWalletsAdapter.bindToRecyclerView(mBinding.recycler);
        mWalletsAdapter.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The size check ignores taps while the adapter holds no data.
        List<ExchangeItem> datas = mWalletsAdapter.getData();
        if (datas.size() > 0) {
            showDialog(datas.get(position));
        }
    }

    private void showDialog(ExchangeItem item) {
        if (item == null) {
            return;
        }
        mWalletsData = item;

        String msg = "";
        // Type 1 passes from then to amounts, and type 2 passes them in the opposite order to its
        // own string. Any other type leaves msg empty.
        if (item.getType() == 1) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_to_diamonds");
            msg = ResourceUtils.getString(R.string.wallet_gems_to_diamonds, String.valueOf(item.getFromAmount()), String.valueOf(item.getToAmount()));
        }

        if (item.getType() == 2) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_diamonds_to_gems");
            msg = ResourceUtils.getString(R.string.wallet_diamonds_to_gems, String.valueOf(item.getToAmount()), String.valueOf(item.getFromAmount()));
        }

        PublicDialog publicDialog = PublicDialog.create(getChildFragmentManager(),
                true,
                false,
                getString(R.string.confirm_transaction),
                msg,
                getString(R.string.confirm), getString(com.zalsaria.live.R.string.cancel)
                , true);
        publicDialog.show();
        // The listener captures this item, so the confirmed exchange uses the offer the dialog was
        // opened for.
        publicDialog.setOKOnclickListener(view -> onExchangeConfirm(publicDialog, item, view));
        publicDialog.setCancelOnclickListener(view -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_cancel");

            publicDialog.dismissAllowingStateLoss();
        });
        publicDialog.setImgClickListener(view -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_cancel");
            publicDialog.dismissAllowingStateLoss();
        });

    }

    private void onExchangeConfirm(PublicDialog dialog, ExchangeItem item, View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_confirm_transactions_confirm");

        dialog.dismissAllowingStateLoss();
        // The dialog closes first; the result comes back through exchange().
        mPresenter.exchange(item.getId());

    }

    private void updateData(ExchangeListBean listBean) {
        gem2silver = listBean.getGem2Silver();
        silver2gem = listBean.getSilver2Gem();
        // Both lists are kept for toggling, but the adapter is replaced only when gem2silver has
        // items; otherwise it keeps its previous contents.
        if (gem2silver != null && gem2silver.size() > 0) {
            mWalletsAdapter.setNewData(gem2silver);
        }
    }

    private void updateSelected() {
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_exchange_button");
        // The labels swap places by moving half the container height toward each other. Example: a
        // height of 200 moves gems down 100 and diamonds up 100, and the next press returns both
        // to 0.
        float halfHeight = mBinding.clParent.getHeight() * 0.5f;
        if (selected) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_tab_show");

            mBinding.tvGems.animate().translationY(halfHeight)
                    .setDuration(250).setInterpolator(new LinearInterpolator());
            mBinding.tvDiamonds.animate().translationY(-halfHeight)
                    .setDuration(250).setInterpolator(new LinearInterpolator());

            // A null or empty target list leaves the adapter unchanged, although selected still
            // flips below.
            if (silver2gem != null && silver2gem.size() > 0){
                mWalletsAdapter.setNewData(silver2gem);
            }
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_diamonds_tab_show");

            mBinding.tvGems.animate().translationY(0)
                    .setDuration(250).setInterpolator(new LinearInterpolator());

            mBinding.tvDiamonds.animate().translationY(0)
                    .setDuration(250).setInterpolator(new LinearInterpolator());

            if (gem2silver != null && gem2silver.size() > 0){
                mWalletsAdapter.setNewData(gem2silver);

            }
        }
        selected = !selected;

    }



    @Override
    public void setData(ApiResponse<ExchangeListBean> data) {
        // A response without data is ignored and leaves both the cache and the list untouched.
        ExchangeListBean response = data.getData();
        if (response != null) {
            WalletCacheManager.getInstance().setExchangeListCache(response);
            if (hasCache) {
                return;
            }
            updateData(data.getData());
        }
    }

    @Override
    public void exchange(ApiResponse<String> data) {
        // Code 200 posts both events, which WalletsActivity handles identically by refreshing user
        // info. Code 1011 shows the failure toast. Any other code shows the gems error and, when
        // the last offer had type 1, opens PayActivity.
        if (data.getCode() == 200) {
            EventBus.getDefault().post("EVENT_EXCHANGE_SUCCESS");
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.exchange_success), R.drawable.tips_green);
        }else if(data.getCode() == 1011){
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.exchange_failed), R.drawable.tips_error);
        }else {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
            if (mWalletsData != null && mWalletsData.getType() == 1) {
                PayActivity.start(SocialApplication.getContext());
            }
        }
    }

    public void showErrorNetwork() {

    }

    public void loadRequestStarted() {

    }

    public void loadRequestCompleted() {

    }

    public void showLoadingError() {

    }

    @Override
    public Context getViewContext() {
        return mActivity;
    }

    /**
     * mBinding is checked because the activity may call this before the view is created.
     */
    public void updateDiamond(int diamond) {
        if (mBinding != null) {
            mBinding.tvDiamond.setText(String.valueOf(diamond));
        }
    }
}
