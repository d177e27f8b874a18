/*
 * Runs a screen that cancels a boost. It plays an SVGA animation and, on tap, sends the same
 * supportBoost request that BoostActivity uses, but with flag 0. On code 200 it refetches the user
 * profile and stores it, then shows a success toast and finishes. Unlike BoostActivity, there is
 * no membership check before the request.
 */
package com.zalsaria.live.ui.boost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityBoostCancelBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.bean.AnchorProfile;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class BoostCancelActivity extends BaseActivity<ActivityBoostCancelBinding> {

    /**
     * Set by supportBoost; disposed by the result and error handlers, the non-200 branch and
     * onDestroy.
     */
    private Disposable mBoostDisposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, BoostCancelActivity.class);
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_boost_cancel;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        systemBar();
        setStatusBar(true);
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        mBinding.tvBoost.setOnClickListener(this::onCancelClick);
        // Loads the boost_cancel.svga asset into the svgImage view when the screen opens.
        SvgaLoader.load("boost_cancel.svga", mBinding.svgImage);
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * The cancel button calls supportBoost, which sends flag 0 where BoostActivity sends 1.
     */
    private void onCancelClick(View view) {
        supportBoost();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposal keeps onCancelResult from calling finish or showing a toast after the activity
        // is gone.
        RxUtils.dispose(mBoostDisposable);
    }

    private void supportBoost() {
        // A fresh UUID and the current time go with each request. The cast mapper lets flatMap
        // read the response code, with network work on io and the handlers on the main thread.
        mBoostDisposable = ApiClient.getApi().supportBoost(UUID.randomUUID().toString(),
                System.currentTimeMillis(), 0)
                .map(BoostCancelResultMapper.INSTANCE).flatMap(this::loadUserInfo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(this::onCancelResult,
                        this::onCancelError);

    }

    private ObservableSource<? extends ApiResponse> loadUserInfo(ApiResponse response) throws Exception {
        // Any code other than 200 shows an error toast, disposes the request and ends it empty.
        if (response.getCode() == 200) {
            return ApiClient.getApi().userInfo(UUID.randomUUID().toString(),
                    System.currentTimeMillis());
        } else {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
            RxUtils.dispose(mBoostDisposable);
            return io.reactivex.Observable.empty();
        }
    }

    /**
     * The result here comes from the profile request. The profile is saved only on 200, but the
     * toast and finish run for any code.
     */
    private void onCancelResult(ApiResponse result) throws Exception {
        if (result.getCode() == 200) {
            AppPrefs.getInstance().setUserInfo((AnchorProfile) result.getData());
        }
        ToastPopupUtils.show(false, getString(R.string.cancel_boost_toast), R.drawable.icon_toast_success);
        finish();
        RxUtils.dispose(mBoostDisposable);
    }

    /**
     * Only an error toast is shown and the activity stays open for another attempt.
     */
    private void onCancelError(Throwable error) throws Exception {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        RxUtils.dispose(mBoostDisposable);
    }

}
