/*
 * Shows a full-screen notice that cannot be cancelled, with a title, styled content, one OK button
 * and an optional check row. create packs the texts and the check flag into the fragment arguments
 * and keeps the fragment manager. onViewCreated reads these back, fills the bound views and wires
 * the taps. The OK tap goes to a listener set through setOkClickListener. Whether the box is
 * ticked is held only in the selected flag of the check image, which callers read through
 * getCheckView.
 */
package com.zalsaria.live.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.ui.span.SpanUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.PublicCheckDialogBinding;
import com.umeng.analytics.MobclickAgent;

public class PublicCheckDialog extends BaseDialogFragment<PublicCheckDialogBinding> {

    private String content;
    private String checkText;
    private String title;

    //单个按钮显示
    private String btnOKText;

    /**
     * Read from the arguments; when true the check row is hidden, and when false it is shown.
     */
    private boolean isShowCheck;

    private View.OnClickListener okClickListener;

    /**
     * Flips the selected state of the check image, which is the only record of whether the box is
     * ticked.
     */
    private void toggleCheck(View v) {
        mBinding.ivCheck.setSelected(!mBinding.ivCheck.isSelected());
    }

    /**
     * Keys put here must match the ones read in onViewCreated, including the capital C in
     * CheckText; a mismatched key would read back as null.
     */
    public static PublicCheckDialog create(FragmentManager fragmentManager, String content, String title, String btnOKText, String checkText, boolean isShowCheck) {
        PublicCheckDialog dialog = new PublicCheckDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("btnOKText", btnOKText);
        bundle.putString("CheckText", checkText);
        bundle.putString("title", title);
        bundle.putBoolean("isShowCheck", isShowCheck);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        return R.layout.public_check_dialog;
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
        if (bundle != null) {
            content = bundle.getString("content");
            btnOKText = bundle.getString("btnOKText");
            checkText = bundle.getString("CheckText");
            title = bundle.getString("title");
            isShowCheck = bundle.getBoolean("isShowCheck", false);
            // Outside taps are ignored and KEYCODE_BACK is consumed by returning true, so the
            // dialog closes only through the close icon or whatever the OK listener does; none of
            // this is set when there are no arguments.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        // The content goes through SpanUtils.toSpannable with the value 16 passed along, rather
        // than being set as plain text.
        mBinding.tvContent.setText(SpanUtils.toSpannable(getContext(), content, 16));
        mBinding.tvOk.setText(btnOKText);
        mBinding.tvTitle.setText(title);
        mBinding.tvCheckText.setText(checkText);
        // Each time the view is built the box starts unticked, whatever state an earlier view had.
        mBinding.ivCheck.setSelected(false);
        mBinding.ivCheck.setOnClickListener(this::toggleCheck);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the named event through MobclickAgent.
                PublicCheckDialog.this.dismiss();
                MobclickAgent.onEvent(getContext(), "bonus_tasks_rules_popup_show");
            }
        });
        // The OK tap does not dismiss the dialog; closing it after OK is left to the listener.
        mBinding.tvOk.setOnClickListener(this::onOkClick);
        if (isShowCheck) {
            mBinding.checkLayout.setVisibility(View.GONE);
        } else {
            mBinding.checkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Nothing is done for a null dialog.
        if (dialog == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The decor padding is cleared and configWindow is called on the window before the
        // attributes are applied.
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window fills the screen in both directions.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        configWindow(window);
        window.setAttributes(lp);
        // An empty ColorDrawable replaces the window background, so only the layout draws.
        window.setBackgroundDrawable(new ColorDrawable());
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    /**
     * The listener is read at tap time, so it may be set before or after show; until then the OK
     * tap does nothing.
     */
    private void onOkClick(View v) {
        if (okClickListener != null) {
            okClickListener.onClick(v);
        }
    }

    public ImageView getCheckView() {
        return mBinding.ivCheck;
    }

    /**
     * Shows with the manager stored by create and returns this so calls can be chained.
     */
    @Override
    public PublicCheckDialog show() {
        show(mFragmentManager);
        return this;
    }
}
