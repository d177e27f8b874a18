/*
 * Collects a display name, either as a step of sign-up or, when the "start_type" extra is 1, to
 * edit the signed-in user's name. initView sizes the progress bar, fills the field in edit mode,
 * and adds a watcher that strips text rejected by TextCheckUtils.filterName and keeps continue
 * enabled while text is present. onClick enforces the length limit. It then either saves the
 * trimmed name to MeInfo and posts an EventBus string before closing, or stores it as
 * RegisterInfo.nickname and opens the email or gender screen. The email screen is used only when
 * AppPrefs enables it and RegisterInfo.email is still empty, and that same check sets the bar's
 * proportions.
 */
package com.zalsaria.live.ui.register.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FirstNameActivityBinding;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.TextCheckUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.register.bean.RegisterInfo;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class RegisterFirstNameActivity extends BaseActivity<FirstNameActivityBinding> {


    public static void start(Context context, int type) {
        Intent intent = new Intent(context, RegisterFirstNameActivity.class).putExtra("start_type", type);
        context.startActivity(intent);
    }


    RegisterInfo registerInfo;

    int start_type;

    MeInfo meInfo;

    @Override
    protected boolean needCheckIMConnect() {
        return false;
    }

    @Override
    protected int getContentView() {
        return R.layout.first_name_activity;
    }

    @Override
    protected void initView() {
        systemBar();
        // Only 1 is treated as edit mode; 0 (the default when the extra is missing) and any other
        // value run the sign-up variant.
        start_type = getIntent().getIntExtra("start_type", 0);

        registerInfo = RegisterInfo.getInstance();
        meInfo = MeInfo.getInstance();
        if (start_type == 1) {
            mBinding.llProgress.setVisibility(View.INVISIBLE);
        } else {
            mBinding.llProgress.setVisibility(View.VISIBLE);
            // The bar is two weighted views whose weights add up to the weight sum. viewPStart
            // gets 4 of 5 parts (80%) while the email step is pending, otherwise 3 of 4 (75%).
            // Both views are 4 px high.
            if (AppPrefs.getInstance().getRegisterAddEmailShow() ==  1 && TextUtils.isEmpty(registerInfo.email)) {
                mBinding.llProgress.setWeightSum(5);
                LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 4);
                mBinding.viewPStart.setLayoutParams(start);
                LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 1);
                mBinding.viewPEnd.setLayoutParams(end);
            } else {
                mBinding.llProgress.setWeightSum(4);
                LinearLayout.LayoutParams start = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 3);
                mBinding.viewPStart.setLayoutParams(start);
                LinearLayout.LayoutParams end = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, 4, 1);
                mBinding.viewPEnd.setLayoutParams(end);
            }
            // This analytics event is logged only in sign-up mode, and the email screen logs the
            // same event name.
            MobclickAgent.onEvent(this, "login_name_page_show");
        }
        mBinding.imgBack.setOnClickListener(this::onClick);
        mBinding.tvContinueBtn.setOnClickListener(this::onClick);
        mBinding.tvSkip.setOnClickListener(this::onClick);
        if (start_type == 1) {
            mBinding.edtName.setText(meInfo.getUserName());
        }
        // A filled-in name enables continue right away; an empty field starts disabled.
        if (TextUtils.isEmpty(mBinding.edtName.getText().toString())) {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_e1e1e1_corners);
            mBinding.tvContinueBtn.setEnabled(false);
        } else {
            mBinding.tvContinueBtn.setBackgroundResource(R.drawable.register_blue_bg);
            mBinding.tvContinueBtn.setEnabled(true);
        }

        // Enter is routed to handleEditorAction so it hides the keyboard.
        mBinding.edtName.setOnEditorActionListener((v, actionId, event) -> {
            return handleEditorAction(v, actionId, event);
        });
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("TAG", "beforeTextChanged--------------->");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editable = s.toString();
                // filterName runs on the whole text on every change. If it removed anything, the
                // field is replaced with the filtered text and the cursor moves to the end. That
                // setText call fires this watcher again with the filtered text.
                String str = TextCheckUtils.filterName(editable);
                LogUtils.d("TAG", "onTextChanged--------------->" + s + " editable " + str);
                if (!editable.equals(str)) {
                    mBinding.edtName.setText(str);
                    //新字符串的长度
                    int newLen = str.length();
                    mBinding.edtName.setSelection(newLen);
                    ToastPopupUtils.show(false, getString(R.string.emoji_not_valid), R.drawable.icon_toast_bad);
                }
                // The over-length branch only shows a toast. The empty check below runs last and
                // enables the button for any non-empty text, so the limit that blocks saving is
                // the one in onClick. This toast fires above 31 characters: a 31-character name
                // gets no toast here but is rejected on continue.
                if (s.toString().length() > 31) {
                    ToastPopupUtils.show(false, getString(R.string.name_length_limit), R.drawable.icon_toast_bad);
                } else {
                    mBinding.tvContinueBtn.setEnabled(true);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.register_blue_bg);
                }
                if (s.toString().length() <= 0) {
                    mBinding.tvContinueBtn.setEnabled(false);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.bg_e1e1e1_corners);
                } else {
                    mBinding.tvContinueBtn.setEnabled(true);
                    mBinding.tvContinueBtn.setBackgroundResource(R.drawable.register_blue_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("TAG", "afterTextChanged--------------->");
            }
        });
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        /*event.getKeyCode == ENTER 且 event.getAction == ACTION_DOWN 时触发，event 可能为 null*/
        boolean enterFlag = false;
        // Only an Enter key-down hides the keyboard and returns true, which consumes the event. A
        // null event or a key-up returns false, so the default editor handling runs.
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && event.getAction() == KeyEvent.ACTION_DOWN) {//修改回车键功能
            LogUtils.i("TAG", "editor action");
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            enterFlag = true;
        }
        return enterFlag;
    }

    @Override
    protected void initData() {

    }


    public void onClick(View v) {
        switch (v.getId()) {
            // Skipping stores no nickname.
            case R.id.tv_skip:
                RegisterGenderActivity.start(this);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_continue_btn:
                // The whole continue path does nothing when ObjectUtils.isFastClick(2000L) returns
                // true.
                if (!ObjectUtils.isFastClick(2000L)) {
                    // The length is checked on the untrimmed text, so leading and trailing spaces
                    // count. For example, 30 characters pass, while 31 are rejected with a toast
                    // and the screen stays open.
                    if (mBinding.edtName.getText().toString().length() > 30) {
                        ToastPopupUtils.show(false, getString(R.string.name_length_limit), R.drawable.icon_toast_bad);
                        return;
                    }
                    // Edit mode sets status 1 on MeInfo, posts "EVENT_ME_USERNAME" and closes. Any
                    // refresh is left to subscribers of that event.
                    if (start_type == 1) {
                        meInfo.setUserName(mBinding.edtName.getText().toString().trim());
                        meInfo.setStatus(1);
                        EventBus.getDefault().post("EVENT_ME_USERNAME");
                        finish();
                    } else {
                        registerInfo.nickname = mBinding.edtName.getText().toString().trim();
                        // Routing works as follows. If the email step is enabled and an email is
                        // already set, the gender screen opens. If it is enabled with no email,
                        // the email screen opens in sign-up mode (type 0). If it is disabled, the
                        // gender screen opens directly.
                        if (AppPrefs.getInstance().getRegisterAddEmailShow() ==  1) {
                            if (!TextUtils.isEmpty(registerInfo.email)) {
                                RegisterGenderActivity.start(this);
                            } else {
                                // 去添加邮箱页面
                                RegisterEmailActivity.start(this, 0);
                            }
                        } else {
                            RegisterGenderActivity.start(this);
                        }
                        MobclickAgent.onEvent(this, "login_name_continue");
                    }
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
