/*
 * Shows a full-screen dialog listing past game results, one integer per row, in a RecyclerView.
 * The results have to be handed over with setGameResults before the view is created, since initRv
 * reads them once and nothing pushes later changes to the adapter. Tapping the close icon or the
 * background dismisses it.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.databinding.DialogSicBoRecordBinding;
import com.zalsaria.live.ui.audio.adapter.SicBoRecordAdapter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;

import java.util.List;

public class SicBoGameRecordDialog extends BaseDialogFragment<DialogSicBoRecordBinding> {

    /**
     * Read only by initRv; null or an empty list leaves the recycler blank.
     */
    private List<Integer> gameResults;

    public static SicBoGameRecordDialog create(FragmentManager fragmentManager) {
        SicBoGameRecordDialog fragment = new SicBoGameRecordDialog();
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }


    @Override
    public int setRootView() {
        return R.layout.dialog_sic_bo_record;
    }

    /**
     * Stretches the window to fill the screen in both directions, removes the decor view's padding
     * so the layout reaches the edges, and sets a ColorDrawable made without a color, which is
     * transparent.
     */
    @Override
    public void setDialogSize(Dialog mDialog) {
        if (mDialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            //设置窗口的属性
            this.configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.imgClose.setOnClickListener(this::onCloseClicked);
        mBinding.clParent.setOnClickListener(this::onBackgroundClicked);
        initRv();
    }

    private void onCloseClicked(View v) {
        // Allowing state loss lets the dialog close even after the host has saved its state, where
        // a plain dismiss would throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    private void onBackgroundClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void initRv() {
        BaseQuickAdapter adapter = new SicBoRecordAdapter();
        mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
        adapter.bindToRecyclerView(mBinding.recycler);
        // Only a non-empty list replaces the adapter's data; otherwise the list stays empty.
        if (gameResults != null && gameResults.size() > 0) {
            adapter.setNewData(gameResults);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setGameResults(List<Integer> gameResults) {
        this.gameResults = gameResults;
    }

    /**
     * Uses the fragment manager stored by create, so instances have to come from create before
     * show is called.
     */
    @Override
    public SicBoGameRecordDialog show() {
        super.show(mFragmentManager);
        return this;
    }


}
