/*
 * Edits a free-text profile description of up to 500 characters. The startType extra chooses the
 * mode: 1 returns the text to the caller by posting a ContentEvent on EventBus, while any other
 * value preloads the saved description and submits it to the server. A text watcher keeps
 * description and the submit button's state in step with the field and trims overflow. On submit,
 * sensitive words are masked before either path runs.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.EditextActivityBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SensitiveTextUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.ui.event.ContentEvent;

import io.reactivex.disposables.Disposable;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * subscribe holds the profile request so onDestroy and the error path can dispose it; startType is
 * read once in initView.
 */
public class MeEditextActivity extends BaseActivity<EditextActivityBinding> {
    Disposable subscribe;
    int startType;
    private String description;

    /**
     * 检查启用
     *
     * @param value 输入内容
     */
    private void checkEnable(String value) {

        // Every text change stores the latest text here, and this is what submit sends; an empty
        // field disables the submit button.
        description = value;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(value));
    }

    /**
     * 当简档响应
     *
     * @param response 响应
     * @throws Exception 例外
     */
    private void onProfileResponse(ApiResponse response) throws Exception {
        LogUtils.info("response ", "updateInfo suc");
        // Code 200 counts as success and closes the screen; any other code shows the failure toast
        // and keeps the screen open.
        if (response.getCode() != 200) {
            ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
        } else {
            ToastPopupUtils.show(false, getString(R.string.global_updated_successfully), R.drawable.toast_true);
            finish();
        }
        // Posted on both outcomes, so listeners refresh the user info either way.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    /**
     * 当简档错误
     *
     * @param throwable throwable
     * @throws Exception 例外
     */
    private void onProfileError(Throwable throwable) throws Exception {
        // Network errors show the failure message and dispose.
        ToastPopupUtils.show(false, getString(R.string.global_data_failure_errors), R.drawable.toast_false);
        RxUtils.dispose(subscribe);
    }

    /**
     * 初始编辑
     */
    private void initEdit() {
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //编辑框内容变化之前
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //编辑框内容变化时
                MeEditextActivity.this.checkEnable(charSequence.toString());
                Editable editable = mBinding.edit.getText();
                int length = editable.length();
                mBinding.tvFz.setText(String.valueOf(length));
                //超过 500 字时截断
                if (length > 500) {
                    // Example: pasting until the field holds 502 characters with the cursor at the
                    // end keeps the first 500 and clamps the cursor from 502 to 500. The setText
                    // below fires this watcher again with length 500, which is not above the
                    // limit, so it goes no deeper.
                    ToastUtil.show(getString(R.string.content_too_long));
                    int selEndIndex = Selection.getSelectionEnd(editable);//获取光标所在位置
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, 500);
                    mBinding.edit.setText(newStr);
                    // The editable is fetched again because setText replaced the old one.
                    editable = mBinding.edit.getText();
                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //编辑框内容变化之后
            }
        });
    }

    /**
     * 点击
     *
     * @param v v
     */
    private void onClick(View v) {

        int resId = v.getId();

        if (resId == R.id.img_back) {
            finish();
        } else if (resId == R.id.tv_submit) {
            // The keyboard is hidden before the text is checked and sent.
            SensitiveTextUtils.hideKeyboard(this);
            // Detection runs on an upper-cased copy, while masking runs on the original so its
            // case is kept; the masked text replaces both the field and description, and the
            // cursor moves to the end.
            if (SensitiveTextUtils.containsSensitive(this.description.toUpperCase(), 2)) {
                String goodText = SensitiveTextUtils.maskSensitive(this.description, "*", 2);
                mBinding.edit.setText(goodText);
                mBinding.edit.setSelection(goodText.length());
                description = goodText;
            }
            // Mode 1 hands the text back through a ContentEvent and closes without a network call;
            // other modes submit to the server and close only on success.
            if (startType != 1)
                requestDate();
            else {
                ContentEvent contentEvent = new ContentEvent();
                contentEvent.setContent(description);
                EventBus.getDefault().post(contentEvent);
                finish();
            }

        }
    }

    /**
     * 提交个人简介
     */
    private void requestDate() {
        // Sends description with a fresh UUID and timestamp; the result is handled on the main
        // thread.
        subscribe = ApiClient.getService()
                .profileMeAbout(UUID.randomUUID().toString(), System.currentTimeMillis(), description)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onProfileResponse(response), error -> onProfileError(error));
    }

    /**
     * 初始视图
     */
    @Override
    protected void initView() {
        systemBar();
        // A missing extra gives 0, the server-submit mode.
        startType = getIntent().getIntExtra("startType", 0);
        mBinding.imgBack.setOnClickListener(view -> onClick(view));
        mBinding.tvSubmit.setOnClickListener(view -> onClick(view));
        initEdit();
        if (startType != 1) {
            // Preloading the saved description fires the watcher, which fills description and
            // enables submit when the text is non-empty.
            mBinding.edit.setText(AppPrefs.getInstance().getUserInfo().getDescription());
            mBinding.tvTitle.setText(R.string.global_about);
            mBinding.edit.setHint(new SpannableString(getString(R.string.global_entry_about)));
        } else {
            mBinding.tvTitle.setText(R.string.global_personal_profile_text);
            mBinding.edit.setHint(new SpannableString(getString(R.string.me_personal_profile)));
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {

    }

    /**
     * 销毁时调用
     */
    @Override
    protected void onDestroy() {
        // Disposes the request before the base teardown so its callbacks do not run against the
        // finished screen.
        RxUtils.dispose(subscribe);
        super.onDestroy();
    }

    /**
     * 启动页面
     *
     * @param context 情境
     */
    public static void start(Context context, int startType) {
        context.startActivity(new Intent(context, MeEditextActivity.class)
                .putExtra("startType", startType)
        );
    }

    /**
     * 获取内容视图
     *
     * @return {@link int}
     */
    @Override
    protected int getContentView() {
        return R.layout.editext_activity;
    }
}
