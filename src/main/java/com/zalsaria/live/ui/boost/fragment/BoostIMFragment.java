/*
 * Shows only the inflated boost IM layout. initViewsAndData is empty, so nothing on screen is
 * bound or filled at runtime.
 */
package com.zalsaria.live.ui.boost.fragment;

import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.databinding.FragmentBoostImBinding;

public class BoostIMFragment extends BaseFragment<FragmentBoostImBinding> {
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_im;
    }

    @Override
    protected void initViewsAndData(View view) {

    }
}
