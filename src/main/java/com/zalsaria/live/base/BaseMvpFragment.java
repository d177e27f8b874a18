package com.zalsaria.live.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * A page with a presenter: {@link #initPresenter()} runs in onCreate and the presenter gets this
 * page as its view until the page is destroyed.
 */
public abstract class BaseMvpFragment<B extends ViewDataBinding, P extends BasePresenter<V>, V extends BaseView>
        extends BaseFragment<B> implements BaseView {
    protected P mPresenter;

    protected abstract P initPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        return mActivity != null ? mActivity : getContext();
    }
}
