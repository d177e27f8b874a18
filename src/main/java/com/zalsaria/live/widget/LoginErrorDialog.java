/*
 * A blocking dialog with a title, HTML content and one or two buttons. create() packs the texts
 * and flags into the fragment arguments and stores the FragmentManager. onViewCreated reads them
 * back, optionally swallows the back key, fills the views through setShowUi and wires both
 * buttons. Clicks only forward to the listeners given through the setters, which are read at click
 * time. show() clears the login-error flag in AppPrefs before showing through the stored manager.
 */
package com.zalsaria.live.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.CustemeDialogBinding;

public class LoginErrorDialog extends BaseDialogFragment<CustemeDialogBinding> {
    /**
     * Filled from the arguments in onViewCreated. mContent must be non-null by setShowUi, which
     * calls replace on it.
     */
    private String mTitle;
    private String mContent;
    private String mOkBtnText;
    private String mCancelBtnText;

    /**
     * Either listener may be null, and then that button's click does nothing.
     */
    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener okOnclicklistener;

    private static final String SINGLE = "SINGLE";
    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";

    /**
     * okText and cancelText are stored under their own keys. Their order in the bundle does not
     * matter.
     */
    public static LoginErrorDialog create(FragmentManager manager, boolean single, boolean touchClick, String title,
                                     String content, String okText, String cancelText) {
        LoginErrorDialog dialog = new LoginErrorDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touchClick);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelText);
        bundle.putString(OKBTNTEXT, okText);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(manager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style applies when the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.my_dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies whatever the TOUCH_CLICK flag is. Missing boolean keys read as false.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean single = bundle.getBoolean(SINGLE);
            mTitle = bundle.getString(TITLE);
            mContent = bundle.getString(CONTENT);
            mOkBtnText = bundle.getString(OKBTNTEXT);
            mCancelBtnText = bundle.getString(CANCELBTNTEXT);
            boolean touchOutside = bundle.getBoolean(TOUCH_CLICK);
            // With TOUCH_CLICK set, outside touches do not cancel. Back key events are consumed by
            // returning true, for both press and release.
            if (touchOutside) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                        if (i == KeyEvent.KEYCODE_BACK) {
                            // 这里是处理back键点击事件的位置
                            return true;
                        }
                        return false;
                    }
                });
            }
            // true shows the cancel button and false hides it, leaving only OK.
            setShowUi(single);
            mBinding.tvOk.setOnClickListener(this::onOkClick);
            mBinding.tvCancel.setOnClickListener(this::onCancelClick);
        }
    }

    @Override
    public int setRootView() {
        return R.layout.custeme_dialog;
    }

    /**
     * Stretches the window to MATCH_PARENT in both directions with no decor padding. The base
     * class's configWindow runs before the attributes are applied. A ColorDrawable with no color
     * gives a transparent window background.
     */
    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        dialog.setCanceledOnTouchOutside(false);

        //计算宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Window window = getDialog().getWindow();
        //设置Dialog设置View外层距离
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获取属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        //获取配置Dialog信息
        configWindow(window);
        //设置属性
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setShowUi(boolean single) {
        if (single) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(mTitle);
        // Html.fromHtml treats raw newlines as plain whitespace, so they become <br>. For example,
        // "Banned\nRetry" shows on two lines. The content is also parsed as HTML, so any tags in
        // it render.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    private void onOkClick(View v) {
        if (okOnclicklistener != null) {
            okOnclicklistener.onClick(v);
        }
    }
    private void onCancelClick(View v) {
        if (cancelOnclicklistener != null) {
            cancelOnclicklistener.onClick(v);
        }
    }

    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }

    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }

    @Override
    public LoginErrorDialog show() {
        // The flag is cleared before the fragment transaction starts.
        AppPrefs.getInstance().setLoginError(false);
        this.show(mFragmentManager);
        return this;
    }
}
