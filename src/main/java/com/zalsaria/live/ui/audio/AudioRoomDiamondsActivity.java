/*
 * Shows a bottom-sheet wallet screen where the user converts between two currencies by picking a
 * package from a three-column grid. On start it fills the grid from a cached exchange list if one
 * exists, then asks the presenter for a fresh list; the fresh list is always cached but only
 * displayed when no cached list was shown. Tapping a package opens a confirmation dialog, and
 * confirming calls the presenter's exchange, whose result arrives in exchange(). A successful
 * exchange posts EventBus strings that onMessageEvent handles by requesting user info, which
 * refreshes the stored profile and both balance labels. The selected flag decides which of the two
 * lists is shown and is flipped by the exchange button.
 */
package com.zalsaria.live.ui.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.WalletCacheManager;
import com.zalsaria.live.databinding.ActivityAudioRoomDiamondsBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.ExchangeItem;
import com.zalsaria.live.network.bean.ExchangeListBean;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.dialog.PublicBottomDialog;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.wallets.adapter.WalletsAdapter;
import com.zalsaria.live.ui.wallets.contract.WalletsPresenter;
import com.zalsaria.live.ui.wallets.contract.WalletsView;
import com.zalsaria.live.ui.wallets.presenter.WalletsPresenterImpl;
import com.zalsaria.live.widget.CustomGridLayoutManager;
import com.live.game.manager.GameManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AudioRoomDiamondsActivity extends BaseMvpActivity<ActivityAudioRoomDiamondsBinding, WalletsPresenter, WalletsView> implements WalletsView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Both directions from the last ExchangeListBean applied through updateData; either may be
     * null until a list arrives.
     */
    private ArrayList<ExchangeItem> gem2silver;
    private ArrayList<ExchangeItem> silver2gem;
    /**
     * True while the gem2silver list is the one shown and the labels sit at rest; only
     * updateSelected flips it.
     */
    private boolean selected = true;
    /**
     * Set when initView shows a cached list, so that setData caches the fresh list without
     * redrawing the grid.
     */
    private boolean hasCache;
    private WalletsAdapter mWalletsAdapter;
    /**
     * The pending user-info request; it is disposed before a new one starts, on reply, on error
     * and in onDestroy.
     */
    private Disposable mUpdateUserInfoDisposable;
    /**
     * Last item passed to showDialog; exchange() reads its type on failure to decide whether to
     * open the payment screen.
     */
    private ExchangeItem mWalletsData;

    private void onExchangeClick(View v){
        updateSelected();
    }

    private void onBuyGemsClick(View v){
        PayActivity.start(this);
    }

    private void onBackgroundClick(View v){
        finish();
    }

    private void onCloseClick(View v){
        finish();
    }

    /**
     * Three columns, and the activity itself receives item clicks through onItemClick.
     */
    private void initRv() {
        mWalletsAdapter = new WalletsAdapter();
        mBinding.recycler.setLayoutManager(new CustomGridLayoutManager(SocialApplication.getContext(), 3));
        mWalletsAdapter.bindToRecyclerView(mBinding.recycler);
        mWalletsAdapter.setOnItemClickListener(this);
    }

    /**
     * Only a non-null response with code 200 updates the stored profile and the labels: getDiamond
     * goes into the gems label and getSilverCoin into the diamonds label. Disposal runs whatever
     * the outcome.
     */
    private void onUserInfoResponse(ApiResponse apiResponse) throws Exception{
        if (ObjectUtils.isNotNull(apiResponse) && apiResponse.getCode() == 200) {
            AppPrefs.getInstance().setUserInfo((AnchorProfile) apiResponse.getData());
            mBinding.tvGemsValue.setText(String.valueOf(((AnchorProfile) apiResponse.getData()).getDiamond()));
            mBinding.tvDiamondsValue.setText(String.valueOf(((AnchorProfile) apiResponse.getData()).getSilverCoin()));
        }
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    private void onUserInfoError(Throwable throwable) throws Exception{
        RxUtils.dispose(mUpdateUserInfoDisposable);
    }

    /**
     * The dialog closes before the request is sent; the server's answer comes back through
     * exchange().
     */
    private void onRechargeConfirm(PublicBottomDialog dialog, ExchangeItem data, View v) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge_confirm");
        dialog.dismissAllowingStateLoss();
        mPresenter.exchange(data.getId());
    }

    /**
     * Type 1 and type 2 use different message strings with amount and price in opposite order; any
     * other type leaves the message empty, but the dialog still shows.
     */
    private void showDialog(ExchangeItem data) {
        if (data == null) return;
        mWalletsData = data;
        String message = "";
        if (data.getType() == 1) {
            message = ResourceUtils.getString(R.string.game_wallets_diamonds_purchase_cost_message, String.valueOf(data.getAmount()), String.valueOf(data.getPrice()));
        }
        if (data.getType() == 2) {
            message = ResourceUtils.getString(R.string.game_wallets_diamonds_recharge_message, String.valueOf(data.getPrice()), String.valueOf(data.getAmount()));
        }
        PublicBottomDialog purchaseDialog = PublicBottomDialog.create(getSupportFragmentManager(), true, false, getString(R.string.game_wallets_purchase_recharge_tips), message, getString(R.string.confirm), getString(R.string.cancel), false);
        purchaseDialog.show();
        // Listeners are attached after show(); the cancel button and the image both log the same
        // cancel event and close the dialog.
        purchaseDialog.setOKOnclickListener(v -> onRechargeConfirm(purchaseDialog, data, v));
        purchaseDialog.setCancelOnclickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge_cancel");
            purchaseDialog.dismissAllowingStateLoss();
        });
        purchaseDialog.setImgClickListener(v -> {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge_cancel");
            purchaseDialog.dismissAllowingStateLoss();
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AudioRoomDiamondsActivity.class);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void updateData(ExchangeListBean exchangeListBean) {
        gem2silver = exchangeListBean.getGem2Silver();
        silver2gem = exchangeListBean.getSilver2Gem();
        // The grid is replaced only when the list for the current direction is non-empty, so a
        // null or empty list leaves the previous items on screen.
        ArrayList<ExchangeItem> shown = selected ? gem2silver : silver2gem;
        if (shown != null && shown.size() > 0) {
            mWalletsAdapter.setNewData(shown);
        }
    }

    // Swaps the two currency labels and shows the list for the other exchange direction
    private void updateSelected() {
        MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_exchange_button");
        // The labels move half the parent height in opposite directions over 250 ms so they trade
        // places; with a 400 px parent the gems label moves down 200 px and the diamonds label up
        // 200 px. The else branch returns both to 0.
        float height = 0.5f * mBinding.clParent.getHeight();
        if (selected) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_gems_tab_show");
            mBinding.tvGems.animate().translationY(height).setDuration(250).setInterpolator(new LinearInterpolator());
            mBinding.tvDiamonds.animate().translationY(-height).setDuration(250).setInterpolator(new LinearInterpolator());
            // If the target list is empty, the labels still swap while the old items stay in the
            // grid.
            if (silver2gem != null && silver2gem.size() > 0) {
                mWalletsAdapter.setNewData(silver2gem);
            }
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "wallet_diamonds_tab_show");
            mBinding.tvGems.animate().translationY(0).setDuration(250).setInterpolator(new LinearInterpolator());
            mBinding.tvDiamonds.animate().translationY(0).setDuration(250).setInterpolator(new LinearInterpolator());
            if (gem2silver != null && gem2silver.size() > 0) {
                mWalletsAdapter.setNewData(gem2silver);
            }
        }
        // The flip comes last so that the branch above acts on the state from before the click.
        selected = !selected;
    }

    @Override
    protected WalletsPresenter initPresenter() {
        return new WalletsPresenterImpl();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_room_diamonds;
    }

    /**
     * Loading states and errors from the presenter produce no visible change on this screen.
     */
    @Override
    public void showLoadingError() {

    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    protected boolean isTransparent() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the default transition with the slide animations named here for the enter and
        // exit sides.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops a late reply from writing to the binding after the screen
        // is gone.
        RxUtils.dispose(mUpdateUserInfoDisposable);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        systemBar();
        initRv();
        mBinding.clExchange.setOnClickListener(this::onExchangeClick);
        // A cached list fills the grid before loadExchangeList() returns.
        ExchangeListBean exchangeListBean = WalletCacheManager.getInstance().getExchangeListCache();
        if (exchangeListBean != null) {
            updateData(exchangeListBean);
            hasCache = true;
        }
        mPresenter.loadExchangeList();
        // These labels first show the stored profile; the event posted at the end asks subscribers
        // to fetch fresh values.
        mBinding.tvGemsValue.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getDiamond()));
        mBinding.tvDiamondsValue.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getSilverCoin()));

        mBinding.tvBuyGems.setOnClickListener(this::onBuyGemsClick);
        mBinding.clClick.setOnClickListener(this::onBackgroundClick);
        mBinding.imgClose.setOnClickListener(this::onCloseClick);
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reading the adapter's own data keeps the position matched to whichever direction is
        // currently shown; the size check covers an empty grid.
        List<ExchangeItem> data = mWalletsAdapter.getData();
        if (data.size() > 0) {
            showDialog(data.get(position));
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String eventType) {
        // Strings are matched exactly; any other event string is ignored.
        switch (eventType) {
            case "EVENT_PAYPAL_SUCCESS":
            case "EVENT_EXCHANGE_SUCCESS":
            case "EVENT_ME_UPDATE_USER_INFO":
                // Every one of these events disposes any pending user-info request and starts a
                // new one. A random UUID and the current time are sent with each call,
                // so no two requests carry the same values.
                RxUtils.dispose(mUpdateUserInfoDisposable);
                mUpdateUserInfoDisposable = ApiClient.getInstance().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onUserInfoResponse, this::onUserInfoError);
                break;
            default:
        }
    }

    @Override
    public void setData(ApiResponse<ExchangeListBean> exchangeListBeanApiResponse) {
        // With null data nothing is cached or shown.
        ExchangeListBean exchangeListBean = exchangeListBeanApiResponse.getData();
        if (exchangeListBean != null) {
            // The cache is refreshed even when the cached copy is on screen, so the next opening
            // shows this list.
            WalletCacheManager.getInstance().setExchangeListCache(exchangeListBean);
            // Cached list is already on screen
            if (hasCache) return;
            updateData(exchangeListBeanApiResponse.getData());
        }
    }

    @Override
    public void exchange(ApiResponse<String> stringApiResponse) {
        // Code 200 posts both events, and each starts a user-info request in onMessageEvent. With
        // EventBus's default synchronous delivery, the second request disposes the first, so one
        // refresh remains.
        if (stringApiResponse.getCode() == 200) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge_succ");
            EventBus.getDefault().post("EVENT_EXCHANGE_SUCCESS");
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.exchange_success), R.drawable.ic_tips_success);
            GameManager.getInstance().refresh();
        } else if (stringApiResponse.getCode() == 1011) {
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.wallets_exchange_insufficient_balance), R.drawable.ic_tips_alert);
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge_fail");
            ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
            // On any other code, a generic error is shown, and if the chosen item was type 1 the
            // payment screen opens with the application context, which start() handles by adding
            // FLAG_ACTIVITY_NEW_TASK.
            if (mWalletsData != null && mWalletsData.getType() == 1) {
                com.zalsaria.live.ui.pay.PayActivity.start(SocialApplication.getContext());
            }
        }
    }
}
