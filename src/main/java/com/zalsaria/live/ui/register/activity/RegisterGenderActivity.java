/*
 * The gender step of sign-up. Tapping one of two panels sets manOrWomen, and continue writes that
 * value as a string into the shared RegisterInfo and opens the birthday screen. The progress bar
 * proportions follow the same AppPrefs and RegisterInfo.email check as the name screen. Analytics
 * events go through MobclickAgent when the screen appears and on continue.
 */
package com.zalsaria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.RegisterGenderActivityBinding;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class RegisterGenderActivity extends BaseActivity<RegisterGenderActivityBinding> {

    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterGenderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Defaults to 1, so continuing without tapping a panel stores "1". The panels are not redrawn
     * from this value until setViewCheck runs on the first tap.
     */
    private int manOrWomen = 1;//男1女2
    private RegisterInfo registerInfo;

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.register_gender_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.tvContinueBtn.setOnClickListener(this::onBtnClick);
        mBinding.rlManBg.setOnClickListener(this::onBtnClick);
        mBinding.rlWomanBg.setOnClickListener(this::onBtnClick);
        mBinding.imgBack.setOnClickListener(this::onBtnClick);
        mBinding.tvSkip.setOnClickListener(this::onBtnClick);
        registerInfo = RegisterInfo.getInstance();
        MobclickAgent.onEvent(this, "login_gender_page_show");


        // viewPStart gets 2 of 5 parts (40%) while the email step is pending, otherwise 2 of 4
        // (50%). Both views are 4 px high.
        if (AppPrefs.getInstance().getRegisterAddEmailShow() == 1 && TextUtils.isEmpty(registerInfo.email)) {
            mBinding.llProgress.setWeightSum(5);
            LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2);
            mBinding.viewPStart.setLayoutParams(start);
            LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 3);
            mBinding.viewPEnd.setLayoutParams(end);
        } else {
            mBinding.llProgress.setWeightSum(4);
            LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2);
            mBinding.viewPStart.setLayoutParams(start);
            LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, 4, 2);
            mBinding.viewPEnd.setLayoutParams(end);
        }
    }

    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Skip leaves registerInfo.gender as it was, possibly unset.
            case R.id.tv_skip:
                RegisterBirthdayActivity.start(this, 0);
                break;
            case R.id.tv_continue_btn:
                // Continue does nothing when ObjectUtils.isFastClick(2000L) returns true.
                if (!ObjectUtils.isFastClick(2000L)) {
                    RegisterBirthdayActivity.start(this, 0);
                    // Stored as "1" or "2", and the same string is sent as the "type" parameter of
                    // the analytics event.
                    registerInfo.gender = String.valueOf(manOrWomen);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", registerInfo.gender);// 类型：1-男 2-女
                    MobclickAgent.onEvent(SocialApplication.getContext(), "login_gender_continue", params);
                }
                break;
            // Each panel tap sets the value and then redraws both panels, so exactly one shows its
            // check mark.
            case R.id.rl_man_bg:
                manOrWomen = 1;
                setViewCheck();
                break;
            case R.id.rl_woman_bg:
                manOrWomen = 2;
                setViewCheck();
                break;
        }
    }

    /**
     * Any value other than 1 is drawn as the second panel selected. Both branches set all four
     * views, so no state from an earlier tap remains.
     */
    private void setViewCheck() {
        if (manOrWomen == 1) {
            mBinding.rlManBg.setBackground(getDrawable(R.drawable.register_man_select));
            mBinding.imgManCheck.setVisibility(View.VISIBLE);
            mBinding.rlWomanBg.setBackground(getDrawable(R.drawable.register_woman_unselect));
            mBinding.imgWomenCheck.setVisibility(View.GONE);
        } else {
            mBinding.rlWomanBg.setBackground(getDrawable(R.drawable.register_man_select));
            mBinding.imgWomenCheck.setVisibility(View.VISIBLE);
            mBinding.rlManBg.setBackground(getDrawable(R.drawable.register_woman_unselect));
            mBinding.imgManCheck.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
