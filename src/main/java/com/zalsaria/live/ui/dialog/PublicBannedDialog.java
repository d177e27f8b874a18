/*
 * Shows a full-screen notice with a title, HTML content, an OK button, an optional cancel button,
 * an optional close icon and an optional countdown shown as two-digit day, hour, minute and second
 * fields. create packs every option into the arguments bundle. onViewCreated reads them back into
 * fields and hands them to setShowUi, which fills the views and starts the countdown when asked.
 * Clicks are only forwarded to listeners supplied through the setters, so no click dismisses the
 * dialog here. The countdown timer is kept in a field so that onDismiss can cancel it.
 */
package com.zalsaria.live.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.CustemeBannedDialogBinding;

public class PublicBannedDialog extends BaseDialogFragment<CustemeBannedDialogBinding> {

    /**
     * Argument keys written by create and read back in onViewCreated; both sides must use the same
     * constant.
     */
    private static final String SINGLE = "SINGLE";
    private static final String SHOW_TIME = "SHOW_TIME";
    private static final String LONG_TIME = "LONG_TIME";
    private static final String TOUCH_CLICK = "TOUCH_CLICK";
    private static final String TITLE = "TITLE";
    private static final String SHOW_CLOSE = "SHOW_CLOSE";
    private static final String CONTENT = "CONTENT";
    private static final String OKBTNTEXT = "OK_TEXT";
    private static final String CANCELBTNTEXT = "CANCEL_TEXT";

    private String mOkBtnText;
    private String mCancelBtnText;
    private String mTitle;
    private String mContent;

    private View.OnClickListener imgClickListener;
    private View.OnClickListener cancelOnclicklistener;
    private View.OnClickListener okOnclicklistener;
    /**
     * Countdown length in milliseconds, taken from LONG_TIME and passed on to initTime.
     */
    private long mTime;

    /**
     * Kept so that onDismiss can stop the ticks.
     */
    CountDownTimer countDownTimer;

    /**
     * Each click handler forwards to its listener only when one was set; with none set, the tap
     * does nothing.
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
     * isSingle hides the cancel button, isTouchClick blocks back and outside-touch cancel,
     * isNeedShowTime shows a countdown of time milliseconds, and isShowClose shows the close icon.
     */
    public static PublicBannedDialog create(FragmentManager fragmentManager,
                                            boolean isSingle,
                                            boolean isTouchClick,
                                            boolean isNeedShowTime,
                                            long time,
                                            String title,
                                            String content,
                                            String okBtnText,
                                            String cancelBtnText,
                                            boolean isShowClose) {
        PublicBannedDialog fragment = new PublicBannedDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(SINGLE, isSingle);
        bundle.putBoolean(TOUCH_CLICK, isTouchClick);
        bundle.putBoolean(SHOW_TIME, isNeedShowTime);
        bundle.putString(TITLE, title);
        bundle.putString(CONTENT, content);
        bundle.putString(CANCELBTNTEXT, cancelBtnText);
        bundle.putString(OKBTNTEXT, okBtnText);
        bundle.putBoolean(SHOW_CLOSE, isShowClose);
        bundle.putLong(LONG_TIME, time);

        fragment.setArguments(bundle);
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    private void onCancelClick(View v) {
        if (cancelOnclicklistener != null) {
            cancelOnclicklistener.onClick(v);
        }
    }


    public void initTime(long time) {
        // Counts down from time in steps of 1000 ms; each tick receives the remaining milliseconds
        // and splits them into whole units.
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Once the host activity is finishing, the tick leaves the fields unchanged.
                if(getLifecycleActivity().isFinishing()) {
                    return;
                }
                // Each unit is what remains after subtracting the larger ones, truncated. For
                // example, 90,061,000 ms gives 1 day, leaving 3,661,000; then 1 hour, leaving
                // 61,000; then 1 minute and 1 second.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
                long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

                // Values under 10 get a leading zero, so 1 shows as 01, while 123 days shows as
                // 123.
                if (day < 10) {
                    mBinding.tvDayText
                            .setText("0" + String.valueOf(day));
                }else{
                    mBinding.tvDayText
                            .setText(String.valueOf(day));
                }


                if (hour < 10) {
                    mBinding.tvHourText
                            .setText("0" + String.valueOf(hour));
                }else{
                    mBinding.tvHourText
                            .setText(String.valueOf(hour));
                }


                if (minute < 10) {
                    mBinding.tvMinuteText
                            .setText("0" + String.valueOf(minute));
                }else{
                    mBinding.tvMinuteText
                            .setText(String.valueOf(minute));
                }

                if (second < 10) {
                    mBinding.tvSecondText
                            .setText("0" + String.valueOf(second));
                }else{
                    mBinding.tvSecondText
                            .setText(String.valueOf(second));
                }
            }

            @Override
            public void onFinish() {
                mBinding.tvDayText.setText(String.valueOf(0));
                mBinding.tvHourText.setText(String.valueOf(0));
                mBinding.tvMinuteText.setText(String.valueOf(0));
                mBinding.tvSecondText.setText(String.valueOf(0));
            }
        }.start();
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
        // Without arguments no text is set and no button is wired.
        if (bundle != null) {
            boolean isSingle = bundle.getBoolean(SINGLE);
            boolean isNeedShowTime = bundle.getBoolean(SHOW_TIME);
            mTitle = bundle.getString(TITLE);
            mContent = bundle.getString(CONTENT);
            mOkBtnText = bundle.getString(OKBTNTEXT);
            mCancelBtnText = bundle.getString(CANCELBTNTEXT);
            mTime = bundle.getLong(LONG_TIME);
            boolean touchClick = bundle.getBoolean(TOUCH_CLICK);

            // When set, the dialog cannot be cancelled, ignores outside touches, and its key
            // listener consumes back by returning true for KEYCODE_BACK.
            if(touchClick) {
                setCancelable(false);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
            }

            // Must run after the fields are read, because setShowUi uses mTime, mTitle, mContent
            // and the button texts.
            setShowUi(isSingle, isNeedShowTime);
            mBinding.tvOk.setOnClickListener(this::onOkClick);
            mBinding.tvCancel.setOnClickListener(this::onCancelClick);

            boolean isShowIcon = bundle.getBoolean(SHOW_CLOSE);
            // INVISIBLE keeps the icon's space in the layout, so hiding it does not shift other
            // views; the click handler is attached either way.
            mBinding.ivClose.setVisibility(isShowIcon ? View.VISIBLE : View.INVISIBLE);
            mBinding.ivClose.setOnClickListener(this::onCloseIconClick);
        }

    }


    public void setCancelOnclickListener(View.OnClickListener cancelOnclicklistener) {
        this.cancelOnclicklistener = cancelOnclicklistener;
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Same window setup as PermissionDialog: MATCH_PARENT both ways, no decor padding,
        // configWindow applied before the attributes, and a transparent background.
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }


    @Override
    public int setRootView() {
        return R.layout.custeme_banned_dialog;
    }

    @Override
    public PublicBannedDialog show() {
        // Shows on the manager set through setFragmentManger in create, and returns this for
        // chaining.
        show(mFragmentManager);
        return this;
    }
    /**
     * The handlers read the listener field at click time, so setting it after the dialog is shown
     * still takes effect.
     */
    public void setImgClickListener(View.OnClickListener imgClickListener) {
        this.imgClickListener = imgClickListener;
    }

    public void setOKOnclickListener(View.OnClickListener okOnclicklistener) {
        this.okOnclicklistener = okOnclicklistener;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancels the timer so ticks stop writing into the views after dismissal; clearing the
        // field makes a later dismiss skip this step.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    public void setShowUi(boolean isSingle, boolean isNeedShowTime) {
        // The countdown starts only when its row is shown, using the mTime value read just before.
        if(isNeedShowTime){
            mBinding.llTimeItem.setVisibility(View.VISIBLE);
            initTime(mTime);
        }else{
            mBinding.llTimeItem.setVisibility(View.GONE);
        }

        mBinding.tvTitle.setText(mTitle);
        // Content must not be null, since replace is called on it; raw newlines become <br>
        // because Html.fromHtml treats them as plain whitespace.
        mContent = mContent.replace("\n", "<br>");
        mBinding.tvContent.setText(Html.fromHtml(mContent));
        mBinding.tvOk.setText(mOkBtnText);
        mBinding.tvCancel.setText(mCancelBtnText);
        // Single mode hides cancel with GONE, so the button takes no space.
        mBinding.tvCancel.setVisibility(isSingle ? View.GONE : View.VISIBLE);

    }
}
