/*
 * Shows a dialog with a title, HTML content, OK and cancel buttons and an optional close icon,
 * configured through an arguments bundle built by one of two create overloads. onViewCreated reads
 * the bundle into fields, optionally blocks back and outside-touch cancel, and calls setShowUi to
 * fill the views. Clicks are only forwarded to listeners set through the setters, so no click
 * dismisses the dialog here.
 */
package com.zalsaria.live.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.databinding.CustemeDialogBottomBinding;

public class PublicBottomDialog extends BaseBottomDialogFragment<CustemeDialogBottomBinding> {

    /**
     * Argument keys shared by both create overloads and onViewCreated.
     */
    private static final String SINGLE = "SINGLE";
    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String TITLE = "TITLE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";

    private String mOkBtnText;
    private String mCancelBtnText;
    private String mTitle;
    private String mContent;

    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener okOnclicklistener;

    private View.OnClickListener imgClickListener;


    /**
     * Forwards close-icon taps only when a listener was set; otherwise the tap is ignored.
     */
    private void onCloseIconClick(View v) {
        if (imgClickListener != null){
            imgClickListener.onClick(v);
        }
    }


    private void onOkClick(View v) {
        if (okOnclicklistener != null) {
            okOnclicklistener.onClick(v);
        }
    }

    /**
     * This overload never writes SHOW_CLOSE, so getBoolean returns its default of false and the
     * close icon is INVISIBLE.
     */
    public static PublicBottomDialog create(FragmentManager fragmentManager,
                                      boolean isSingle,
                                      boolean isTouchClick,
                                      String title,
                                      String content,
                                      String okBtnText,
                                      String cancelBtnText) {
        PublicBottomDialog fragment = new PublicBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, isTouchClick);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);

        fragment.setArguments(bundle);
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    /**
     * Like the other handlers, it does nothing until setCancelOnclickListener supplies a listener.
     */
    private void onCancelClick(View v) {
        if (cancelOnclicklistener != null) {
            cancelOnclicklistener.onClick(v);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.locate_me_dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments the views keep their layout defaults and no button is wired.
        if (bundle != null) {
            boolean isSingle = bundle.getBoolean(SINGLE);
            mTitle = bundle.getString(TITLE);
            mContent = bundle.getString(CONTENT);
            mOkBtnText = bundle.getString(OKBTNTEXT);
            mCancelBtnText = bundle.getString(CANCELBTNTEXT);
            boolean touchClick = bundle.getBoolean(TOUCH_CLICK);
            // When set, the dialog cannot be cancelled, ignores outside touches, and its key
            // listener consumes back by returning true for KEYCODE_BACK.
            if(touchClick) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }

            // Needs the fields read above, including non-null content.
            setShowUi(isSingle);
            mBinding.tvOk.setOnClickListener(this::onOkClick);
            mBinding.tvCancel.setOnClickListener(this::onCancelClick);

            boolean isShowIcon = bundle.getBoolean(SHOW_CLOSE);
            // INVISIBLE keeps the icon's space, and the listener is attached whether or not the
            // icon shows.
            mBinding.ivClose.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivClose.setOnClickListener(this::onCloseIconClick);
        }

    }


    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }



    @Override
    public int setRootView() {
        return R.layout.custeme_dialog_bottom;
    }

    /**
     * Shows on the manager set through setFragmentManger in create, and returns this for chaining.
     */
    public PublicBottomDialog show() {
        show(mFragmentManager);
        return this;
    }


    /**
     * The handlers read the listener fields at click time, so setting them after show still takes
     * effect.
     */
    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }


    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }


    public void setShowUi(boolean isSingle) {
        // Here isSingle true shows the cancel button and false hides it with GONE, the reverse of
        // PublicBannedDialog.setShowUi.
        if (isSingle) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }
        mBinding.tvTitle.setText(mTitle);
        // replace throws if content is null; newlines become <br> so that Html.fromHtml keeps them
        // as line breaks.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);

    }
    /**
     * Same as the shorter overload, but it stores isShowClose, which decides whether the close
     * icon is VISIBLE or INVISIBLE.
     */
    public static PublicBottomDialog create(FragmentManager fragmentManager,
                                      boolean isSingle,
                                      boolean isTouchClick,
                                      String title,
                                      String content,
                                      String okBtnText,
                                      String cancelBtnText,
                                      boolean isShowClose) {
        PublicBottomDialog fragment = new PublicBottomDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, isTouchClick);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, isShowClose);

        fragment.setArguments(bundle);
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }
}
