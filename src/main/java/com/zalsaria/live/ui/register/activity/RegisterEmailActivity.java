/*
 * Collects an email address for one of two purposes, chosen by the "start_type" extra that start()
 * puts on the intent: a step of the sign-up flow, or changing the signed-in user's email. initView
 * reads that extra once. It then sets the header, progress bar and skip link to match, fills the
 * field from MeInfo in edit mode, and adds a watcher that enables the continue button only while
 * TextCheckUtils.isEmail accepts the text. onClick writes the trimmed address either into the
 * shared RegisterInfo and opens the gender screen, or into the shared MeInfo, posting an EventBus
 * string event before closing.
 */
package com.zalsaria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FirstEmailActivityBinding;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.TextCheckUtils;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RegisterEmailActivity extends BaseActivity<FirstEmailActivityBinding> {


    /**
     * Any type other than 1 or 2 runs the sign-up variant, including the default 0 that is read
     * when the extra is absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterEmailActivity.class).putExtra("start_type", type);
        context.startActivity(intent);
    }


    /**
     * Shared sign-up holder; only the sign-up path writes its email.
     */
    RegisterInfo registerInfo;

    int start_type;

    /**
     * Shared profile holder; it is read to fill the field and written on save when start_type is 1
     * or 2.
     */
    MeInfo meInfo;

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.first_email_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        start_type = getIntent().getIntExtra("start_type", 0);
        if (start_type == 1) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvTitle.setText(R.string.update_email);
            mBinding.tvSkip.setVisibility(View.INVISIBLE);
        } else if (start_type == 2) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
            mBinding.tvTitle.setText(R.string.update_email);
            mBinding.tvSkip.setVisibility(View.INVISIBLE);
        } else {
            MobclickAgent.onEvent(this, "login_name_page_show");
            mBinding.llProgress.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(R.string.email_name);
            mBinding.tvSkip.setVisibility(View.VISIBLE);
        }
        // The AppPrefs flag overrides the skip visibility set above. With value 1 the link shows
        // only in sign-up mode and is INVISIBLE for types 1 and 2, so it still takes space. Any
        // other value removes it with GONE.
        if (AppPrefs.getInstance().getRegisterAddEmailSkipShow() ==  1) {
            mBinding.tvSkip.setVisibility(View.VISIBLE);
            if(start_type == 1 || start_type == 2){
                mBinding.tvSkip.setVisibility(View.INVISIBLE);
            }else {
                mBinding.tvSkip.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.tvSkip.setVisibility(View.GONE);
        }
        mBinding.imgBack.setOnClickListener(this::onClick);
        mBinding.tvContinueBtn.setOnClickListener(this::onClick);
        mBinding.tvSkip.setOnClickListener(this::onClick);
        registerInfo = RegisterInfo.getInstance();
        meInfo = MeInfo.getInstance();
        // Both edit modes fill the field with the current email; sign-up starts empty.
        if (start_type == 1) {
            mBinding.edtEmail.setText(meInfo.getEmail());
        } else if (start_type == 2) {
            mBinding.edtEmail.setText(meInfo.getEmail());
        }
        // This initial check only looks for non-empty text, so a filled-in address enables the
        // button without passing isEmail. Validation starts with the first edit.
        if (TextUtils.isEmpty(mBinding.edtEmail.getText().toString())) {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_e1e1e1_corners);
            mBinding.tvContinueBtn.setEnabled(false);
        } else {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.register_blue_bg);
            mBinding.tvContinueBtn.setEnabled(true);
        }

        mBinding.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("TAG", "beforeTextChanged--------------->");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // There are three outcomes. Empty text disables the button and hides the error. An
                // address that isEmail accepts enables the button and hides the error. Anything
                // else disables the button and shows the error.
                if (s.toString().length() <= 0) {
                    mBinding.tvContinueBtn.setEnabled(false);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_e1e1e1_corners);
                    mBinding.tvEmailError.setVisibility(View.GONE);
                } else {
                    if (TextCheckUtils.isEmail(s.toString())) {
                        mBinding.tvContinueBtn.setEnabled(true);
                        mBinding.tvContinueBtn.setBackgroundResource(R.drawable.register_blue_bg);
                        mBinding.tvEmailError.setVisibility(View.GONE);
                    } else {
                        mBinding.tvContinueBtn.setEnabled(false);
                        mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_e1e1e1_corners);
                        mBinding.tvEmailError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("TAG", "afterTextChanged--------------->");
            }
        });
    }


    @Override
    protected void initData() {

    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Skipping moves on without writing registerInfo.email, so it keeps whatever value it
            // already had.
            case R.id.tv_skip:
                RegisterGenderActivity.start(this);
                break;
            case R.id.tv_continue_btn:
                // Types 1 and 2 differ only in the event string they post. Both set status 5 on
                // MeInfo and close this screen, leaving any refresh to subscribers of that event.
                if (start_type == 1) {
                    meInfo.setEmail(mBinding.edtEmail.getText().toString().trim());
                    meInfo.setStatus(5);
                    EventBus.getDefault().post("EVENT_ME_UPDATE_EMAIL");
                    finish();
                } else if (start_type == 2) {
                    meInfo.setEmail(mBinding.edtEmail.getText().toString().trim());
                    meInfo.setStatus(5);
                    EventBus.getDefault().post("EVENT_ME_USERNAME_ADD_EAMIL");
                    finish();
                } else {
                    // The name screen checks this field to decide whether the email step is still
                    // pending, so storing a non-empty address here removes that step.
                    registerInfo.email = mBinding.edtEmail.getText().toString().trim();
                    RegisterGenderActivity.start(this);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
