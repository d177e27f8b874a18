/*
 * Dialog fragment built in code: create stores the text and icon in the arguments and keeps the
 * fragment manager, onCreateView lays out the icon above the text, and show displays it through
 * that manager. create must therefore come before show.
 */
package com.zalsaria.live.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.base.BaseDialogFragment;

/**
 * A short notice: an icon over a line of text; a tap anywhere closes it.
 */
public class CommonDialog extends BaseDialogFragment<ViewDataBinding> {
    private static final String TEXT = "text";
    private static final String ICON = "icon";

    /** {@code cancelable}: whether back and outside taps close it too. */
    public static CommonDialog create(FragmentManager fragmentManager, boolean cancelable, String text, int iconRes) {
        CommonDialog dialog = new CommonDialog();
        Bundle bundle = new Bundle();
        // Kept in the arguments, which the fragment system restores if the dialog is recreated.
        bundle.putString(TEXT, text);
        bundle.putInt(ICON, iconRes);
        dialog.setArguments(bundle);
        dialog.setCancelable(cancelable);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public int setRootView() {
        // No layout resource; the view comes from onCreateView.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.WHITE);
        // 24 dp in pixels; for example, 66 px at density 2.75.
        int pad = (int) (24 * inflater.getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(inflater.getContext());
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        // Without arguments the icon and text stay empty.
        if (args != null) {
            icon.setImageResource(args.getInt(ICON));
            text.setText(args.getString(TEXT));
        }
        root.addView(icon);
        root.addView(text);
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where dismiss would throw.
        root.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public CommonDialog show() {
        // Returns this so the call can be chained after create.
        show(mFragmentManager);
        return this;
    }
}
