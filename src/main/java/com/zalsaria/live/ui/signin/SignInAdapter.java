/*
 * List adapter for sign-in reward rows that starts empty. Each holder is created from an inflated
 * AdapterItemSigninBinding, and binding each row is left to SignInHolder.convert.
 */
package com.zalsaria.live.ui.signin;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.databinding.AdapterItemSigninBinding;
import com.zalsaria.live.ui.signin.bean.SignInReward;

public class SignInAdapter extends BaseQuickAdapter<SignInReward, SignInHolder> {

    public SignInAdapter() {
        super(null);
    }

    @Override
    protected void convert(SignInHolder helper, SignInReward item) {
        helper.convert(item);
    }


    @Override
    protected SignInHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates into the parent without attaching, which RecyclerView requires because it adds
        // the view itself.
        return new SignInHolder(AdapterItemSigninBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));

    }


}
