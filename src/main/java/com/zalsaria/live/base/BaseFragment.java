package com.zalsaria.live.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's pages. The layout of {@link #getContentViewID()} gives {@link #mBinding};
 * {@link #initViewsAndData(View)} runs once the view exists and {@link #initData()} after it.
 * {@link #onVisible()} / {@link #onInVisible()} follow the page being shown to the user (resumed
 * and, inside a pager, the current page).
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected B mBinding;
    protected FragmentActivity mActivity;
    private boolean visible;
    /** True from onDestroyView until the view is created again. */
    protected boolean isViewDestroyed;

    protected abstract int getContentViewID();

    protected abstract void initViewsAndData(View view);

    protected void initData() {
    }

    /** Loads (or reloads) the page's data; pages that have any override it. */
    protected void loadData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getContentViewID(), container, false);
        return mBinding != null ? mBinding.getRoot() : inflater.inflate(getContentViewID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewDestroyed = false;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewsAndData(view);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible();
    }

    private void updateVisible() {
        boolean now = isResumed() && getUserVisibleHint() && !isHidden();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    /** Whether the page is currently shown to the user. */
    public boolean isVisable() {
        return visible;
    }

    protected void onVisible() {
    }

    protected void onInVisible() {
    }

    @Override
    public void onDestroyView() {
        isViewDestroyed = true;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** String events posted on EventBus ("EVENT_..."); pages override what they handle. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
    }

    public Context getApplicationContext() {
        return mActivity != null ? mActivity.getApplicationContext() : requireContext().getApplicationContext();
    }

    /** The hosting activity, or null once detached. */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
