/*
 * Shows a full-screen dialog with a title, HTML content, an OK button, an optional cancel button
 * and an optional close icon. The three create overloads differ only in which flags they put into
 * the arguments, and a flag that is left out reads back as false. onViewCreated reads the
 * arguments, locks cancelling when asked and fills the texts through setShowUi. It then routes the
 * three taps to listeners that callers set separately. None of the taps dismisses the dialog by
 * itself, so closing is up to those listeners.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.CustemeDialogBinding;

public class PublicDialog extends BaseDialogFragment<CustemeDialogBinding> {

    /**
     * Argument keys shared by the create overloads and onViewCreated.
     */
    private static final String SINGLE = "SINGLE";

    private static final String TOUCH_CLICK = "TOUCH_CLICK";

    private static final String TITLE = "TITLE";

    private static final String CONTENT = "CONTENT";

    private static final String OKBTNTEXT = "OK_TEXT";

    private static final String CANCELBTNTEXT = "CANCEL_TEXT";

    private static final String SHOW_CLOSE = "SHOW_CLOSE";

    private static final String HIDE_CONTENT = "HIDE_CONTENT";

    /**
     * Texts copied out of the arguments in onViewCreated and applied in setShowUi.
     */
    private String mTitle;

    private String mContent;

    private String mOkBtnText;

    private String mCancelBtnText;

    /**
     * Each of the three listeners is optional; a null one makes its tap do nothing.
     */
    private View.OnClickListener okOnclicklistener;

    private View.OnClickListener cancelOnclicklistener;

    private View.OnClickListener imgClickListener;

    /**
     * Sets neither SHOW_CLOSE nor HIDE_CONTENT, so both read back as false: the close icon is
     * invisible and the content is shown.
     */
    public static PublicDialog create(FragmentManager manager,
                                      boolean single, boolean touch,
                                      String title, String content,
                                      String okBtnText, String cancelBtnText) {
        PublicDialog publicDialog = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touch);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        publicDialog.setArguments(bundle);
        publicDialog.setFragmentManger(manager);
        return publicDialog;
    }

    /**
     * Adds the close-icon flag; the content stays visible.
     */
    public static PublicDialog create(FragmentManager manager,
                                      boolean single, boolean touch,
                                      String title, String content,
                                      String okBtnText, String cancelBtnText, boolean showClose) {
        PublicDialog publicDialog = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touch);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        publicDialog.setArguments(bundle);
        publicDialog.setFragmentManger(manager);
        return publicDialog;
    }

    /**
     * Adds both flags; true for hideContent removes the content view.
     */
    public static PublicDialog create(FragmentManager manager,
                                      boolean single, boolean touch,
                                      String title, String content,
                                      String okBtnText, String cancelBtnText, boolean showClose, boolean hideContent) {
        PublicDialog publicDialog = new PublicDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, single);
        bundle.putBoolean(TOUCH_CLICK, touch);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, showClose);
        bundle.putBoolean(HIDE_CONTENT, hideContent);
        publicDialog.setArguments(bundle);
        publicDialog.setFragmentManger(manager);
        return publicDialog;
    }

    @Override
    public int setRootView() {
        return R.layout.custeme_dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, no text is filled and no tap is wired.
        if (bundle != null) {
            // When true, the cancel button is shown; when false it is removed, leaving only OK.
            boolean single = bundle.getBoolean(SINGLE);

            mTitle = bundle.getString(TITLE);
            mContent = bundle.getString(CONTENT);
            mOkBtnText = bundle.getString(OKBTNTEXT);
            mCancelBtnText = bundle.getString(CANCELBTNTEXT);
            boolean touch = bundle.getBoolean(TOUCH_CLICK);
            // When touch is true, outside taps are ignored and the back key is consumed, so only
            // the button listeners can close the dialog; when false these settings are left as
            // they were.
            if (touch) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }
            if (bundle.getBoolean(HIDE_CONTENT)) {
                // GONE also frees the space the content took in the layout.
                mBinding.tvContent.setVisibility(View.GONE);
            }
            // Must run after the texts are read above, since setShowUi applies those fields.
            setShowUi(single);
            mBinding.tvOk.setOnClickListener(this::onOkClick);
            mBinding.tvCancel.setOnClickListener(this::onCancelClick);
            boolean show = bundle.getBoolean(SHOW_CLOSE);
            // INVISIBLE hides the icon but keeps its space, so the layout does not shift; its
            // listener is attached either way.
            mBinding.ivClose.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivClose.setOnClickListener(this::onImgClick);
        }


    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (null == dialog) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Clears the decor padding, makes the window fill the screen in both directions and calls
        // configWindow before the attributes are applied. An empty ColorDrawable then replaces the
        // window background.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        configWindow(window);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }

    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }

    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    /**
     * Shows the cancel button only when single is true, then fills the title, content and both
     * button texts.
     */
    public void setShowUi(boolean single) {
        if (single) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }

        mBinding.tvTitle.setText(mTitle);
        // Html.fromHtml treats plain newlines as spaces, so each one becomes a line-break tag
        // first; for example "Step 1\nStep 2" becomes "Step 1<br>Step 2" and shows on two lines.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
    }

    /**
     * Each handler reads its listener at tap time, so the setters may be called before or after
     * show.
     */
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

    private void onImgClick(View v) {
        if (imgClickListener != null) {
            imgClickListener.onClick(v);
        }
    }

    /**
     * Shows with the manager stored by create and returns this so calls can be chained.
     */
    @Override
    public PublicDialog show() {
        show(mFragmentManager);
        return this;
    }
}
