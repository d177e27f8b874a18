package com.zalsaria.live.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A screen with a presenter: {@link #initPresenter()} runs before the views are set up, the
 * presenter gets this screen as its view and is detached in onDestroy. A lost network connection
 * is reported to {@link #onNetWorkDisconnection()}.
 */
public abstract class BaseMvpActivity<B extends ViewDataBinding, P extends BasePresenter<V>, V extends BaseView>
        extends BaseActivity<B> implements BaseView {
    protected P mPresenter;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                onNetWorkDisconnection();
            }
        }
    };

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkReceiver);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /** The network went away while this screen was alive. */
    protected void onNetWorkDisconnection() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
