/*
 * Bottom-sheet menu for a user profile with three actions: cancel, report, and block or unblock.
 * Cancel dismisses the dialog, and report is passed to a listener set by the caller. The block
 * entry toggles the server-side block state with one request. The user id and the current block
 * flag come from arguments written by the three-argument create. The flag sets both the button
 * label and the value sent, and on a 200 response the IM client's local blocked list is updated to
 * match. Any result or error disposes the request and closes the dialog.
 */
package com.zalsaria.live.ui.details.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.cloud.im.IMClientManager;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.DialogReportBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class ReportDialog extends BaseBottomDialogFragment<DialogReportBinding> {

    /**
     * Argument keys shared by create and onViewCreated; both sides must use the same strings.
     */
    private static final String USER_ID = "user_id";
    private static final String PULL_BLACK = "pull_black";
    private long userId;
    /**
     * True when the user is already blocked. It is false both when the caller passes false and
     * when no arguments were given.
     */
    private boolean pullBlack;

    @Nullable
    private View.OnClickListener mClickListener;
    @Nullable
    private Disposable pullBlackDisposable;

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Reporting is left to the caller; without a listener the tap does nothing and the dialog
     * stays open.
     */
    private void onReportClicked(View view) {
        if (mClickListener != null) {
            mClickListener.onClick(view);
        }
    }

    /**
     * Builds the dialog without arguments, so userId stays 0 and pullBlack stays false, and the
     * block button shows the pull_black label.
     */
    public static ReportDialog create(FragmentManager fm) {
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setFragmentManger(fm);
        return reportDialog;
    }

    private void onPullBlackClicked(View view) {
        pullBlack();
    }

    /**
     * A success response whose code is not 200 is only logged, with no toast and no change to the
     * local list. The toast text follows the flag: the NBH summary after unblocking, the BH
     * summary after blocking.
     */
    private void handlePullBlackResult(ApiResponse response) throws Exception {
        if (ObjectUtils.isSuccess(response)) {
            if (response.getCode() == 200) {
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(pullBlack ? R.string.tips_NBH_success_summary : R.string.tips_BH_success_summary)
                        , R.drawable.ic_report_success);
                // Keeps the IM client's blocked-uid list in step with the server result. A set
                // flag removes the user, a clear flag adds them.
                if(pullBlack) {
                    IMClientManager.getInstance().removeBlockedUid(userId);
                } else {
                    IMClientManager.getInstance().addBlockedUid(userId);
                }
            } else {
                LogUtils.error("error", response.toString());
            }
        }
        RxUtils.dispose(pullBlackDisposable);
        // dismissAllowingStateLoss still closes the dialog if the host has already saved its state
        // by the time the response arrives.
        dismissAllowingStateLoss();
    }

    private void pullBlack() {
        // The flag tells that the user is blocked already (as the callers pass it): then black 0
        // lifts the block, else black 1 sets it.
        pullBlackDisposable = ApiClient.getInstance().pullBlack(UUID.randomUUID().toString(), System.currentTimeMillis(), userId, pullBlack ? 0 : 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePullBlackResult, this::handlePullBlackError);
    }

    /**
     * Network errors close the dialog silently, without a toast.
     */
    private void handlePullBlackError(Throwable throwable) throws Exception {
        RxUtils.dispose(pullBlackDisposable);
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissing before the response arrives cancels the request, so handlePullBlackResult
        // never runs and the IM list is left as it was.
        RxUtils.dispose(pullBlackDisposable);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.tvCancel.setOnClickListener(this::onCancelClicked);
        mBinding.tvReport.setOnClickListener(this::onReportClicked);

        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong(USER_ID);
            pullBlack = bundle.getBoolean(PULL_BLACK);

        }
        // The label follows the flag: cancel_pull_black when the user is already blocked,
        // pull_black otherwise.
        mBinding.tvPullBlack.setText(pullBlack ? R.string.cancel_pull_black : R.string.pull_black);
        mBinding.tvPullBlack.setOnClickListener(this::onPullBlackClicked);
    }

    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_report;
    }

    public ReportDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Factory for the block action. For example, create(fm, 42, true) shows the cancel_pull_black
     * label, and a tap sends black 0 for user 42.
     */
    public static ReportDialog create(FragmentManager fm, long userId, boolean pullBlack) {
        ReportDialog reportDialog = new ReportDialog();
        reportDialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID, userId);
        bundle.putBoolean(PULL_BLACK, pullBlack);
        reportDialog.setArguments(bundle);
        return reportDialog;
    }
}
