/*
 * Shows a configurable full-screen confirmation dialog whose texts, buttons and dismiss rules come
 * from options packed by create. create stores every option in the fragment arguments, and
 * onViewCreated reads them back to set up dismiss locking, the confirm button state, the
 * visibility of the content and the close icon, and the texts through setShowUi. Taps on the
 * buttons and the close icon go to listeners that callers set; with no listener set a tap does
 * nothing, and no code in this class dismisses the dialog. show displays it on the FragmentManager
 * given to create.
 */
package com.zalsaria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.AuditDialogBinding;

public class AuditDialog extends BaseDialogFragment<AuditDialogBinding> {

    /**
     * Argument keys. SINGLE holds the isWarning flag and TOUCH_CLICK holds the cancelable flag
     * passed to create.
     */
    private static final String SINGLE = "SINGLE";
    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";
    private static final String OK_CLICK = "OK_CLICK";
    private static final String HIDE_CONTENT = "HIDE_CONTENT";
    /**
     * Filled from the arguments in onViewCreated and read by setShowUi, so setShowUi must run
     * after they are loaded.
     */
    private String mTitle;
    private String mContent;
    private String mOkBtnText;
    private String mCancelBtnText;

    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener okOnclicklistener;
    private View.OnClickListener imgClickListener;

    /**
     * Builds the dialog without showing it; the fragment manager is kept for the no-argument
     * show(). Example: isWarning true, showClose false and okBtnClickable false give two buttons,
     * an invisible close icon and a grey, disabled confirm button.
     */
    public static AuditDialog create(FragmentManager fragmentManager, boolean isWarning,
                                     boolean cancelable, String title, String content, String okBtnText, String cancelBtnText, boolean showClose,
                                     boolean hideContent, boolean okBtnClickable) {
        AuditDialog dialogFragment = new AuditDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isWarning);
        bundle.putBoolean(TOUCH_CLICK, cancelable);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putBoolean(OK_CLICK, okBtnClickable);
        bundle.putBoolean(HIDE_CONTENT, hideContent);
        dialogFragment.setArguments(bundle);
        dialogFragment.setFragmentManger(fragmentManager);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, the views keep their layout defaults and no click handlers are
        // attached.
        if (null == bundle) return;
        boolean isWarning = bundle.getBoolean(SINGLE);
        mTitle = bundle.getString(TITLE);
        mContent = bundle.getString(CONTENT);
        mOkBtnText = bundle.getString(OKBTNTEXT);
        mCancelBtnText = bundle.getString(CANCELBTNTEXT);
        boolean cancelable = bundle.getBoolean(TOUCH_CLICK);
        boolean okClickable = bundle.getBoolean(OK_CLICK);
        // Passing cancelable as true makes the dialog non-cancelable and locks out touches outside
        // it and the back key; when false, these settings are left as they are.
        if (cancelable == true) {
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);// 点击边界外不取消
            // Returning false for other keys lets them go through their normal handling.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true; // 禁用返回键
                }
                return false;
            });
        }

        // A disabled view receives no clicks, so while okBtnClickable is false the OK listener
        // cannot fire.
        if (okClickable) {
            mBinding.tvOk.setBackgroundResource(R.drawable.shape_bg_theme_radius20);
            mBinding.tvOk.setEnabled(true);
        } else {
            mBinding.tvOk.setBackgroundResource(R.drawable.shape_bg_9b9b9b_radius20);
            mBinding.tvOk.setEnabled(false);
        }

        boolean hideContent = bundle.getBoolean(HIDE_CONTENT);
        // Content is only ever hidden here, never made visible, so in other cases its visibility
        // follows the layout.
        if (hideContent) {
            mBinding.tvContent.setVisibility(View.GONE);
        }
        //控制显示
        setShowUi(isWarning);
        // The private forwarders read the listener fields at tap time, so a listener set after
        // show still takes effect.
        mBinding.tvOk.setOnClickListener(v -> onOkClick(v));
        mBinding.tvCancel.setOnClickListener(v -> onCancelClick(v));

        boolean showClose = bundle.getBoolean(SHOW_CLOSE);
        // INVISIBLE rather than GONE keeps the close icon's space in the layout when it is hidden.
        if (showClose) {
            mBinding.ivClose.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivClose.setVisibility(View.INVISIBLE);
        }
        mBinding.ivClose.setOnClickListener(v -> onImageClick(v));
    }

    private void onImageClick(View v) {
        if (imgClickListener != null) {
            imgClickListener.onClick(v);
        }
    }

    private void onCancelClick(View v) {
        if (cancelOnclicklistener != null) {
            cancelOnclicklistener.onClick(v);
        }
    }

    private void onOkClick(View v) {
        if (okOnclicklistener != null) {
            okOnclicklistener.onClick(v);
        }
    }

    /**
     * Public, so it can be called again to switch between one and two buttons. Example: content
     * "a\nb" becomes "a<br>b", which Html.fromHtml renders as two lines, because a plain newline
     * counts only as whitespace in HTML. The cancel text is set even when that button is gone.
     */
    public void setShowUi(boolean ui) {
        if (ui) {
            //双按钮
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            //单按钮
            mBinding.tvCancel.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(mTitle);
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    @Override
    public int setRootView() {
        // Layout resource this dialog supplies to the base class.
        return R.layout.audit_dialog;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            configWindow(dialogWindow);
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public AuditDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Each of these setters replaces the earlier listener; passing null makes the matching tap do
     * nothing.
     */
    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }

    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }

    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }
}
