/*
 * Bottom-sheet list of report reasons for one user. Four fixed reasons each send a report request
 * at once, with a type code from 0 to 3. The fifth reason, other, is passed to a listener set by
 * the caller. The user id comes from arguments written by create, and a 200 response closes the
 * dialog and shows a confirmation popup. The one Disposable is released when the response or error
 * arrives, or when the fragment is destroyed.
 */
package com.zalsaria.live.ui.details.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.databinding.DialogReportSelectBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.UUID;

public class ReportSelectDialog extends BaseBottomDialogFragment<DialogReportSelectBinding> {

    /**
     * Read from the arguments under the key USER_ID; it is 0 when none were given.
     */
    private long userId;
    @Nullable
    private View.OnClickListener mOnClickListener;
    @Nullable
    private Disposable addReportDisposable;

    /**
     * Type codes run 0 pornography, 1 violence, 2 advertising, 3 underage. These numbers are sent
     * as the report type, so changing one changes which reason the server receives.
     */
    private void clickPornography(View view) {
        addReport(userId, 0);
    }

    private void clickViolence(View view) {
        addReport(userId, 1);
    }

    private void clickAdvertising(View view) {
        addReport(userId, 2);
    }

    private void clickUnderage(View view) {
        addReport(userId, 3);
    }

    /**
     * The free-form reason is left to the caller; without a listener the tap does nothing.
     */
    private void clickOther(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_report_select;
    }

    public static ReportSelectDialog create(FragmentManager manager, long userId) {
        ReportSelectDialog reportDialog = new ReportSelectDialog();
        reportDialog.setFragmentManger(manager);
        Bundle bundle = new Bundle();
        // This literal key must match the one read in onViewCreated.
        bundle.putLong("USER_ID", userId);
        reportDialog.setArguments(bundle);
        return reportDialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getLong("USER_ID");
        }
        mBinding.tvPornography.setOnClickListener(this::clickPornography);
        mBinding.tvViolence.setOnClickListener(this::clickViolence);
        mBinding.tvAdvertising.setOnClickListener(this::clickAdvertising);
        mBinding.tvUnderage.setOnClickListener(this::clickUnderage);
        mBinding.tvOther.setOnClickListener(this::clickOther);
    }

    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public ReportSelectDialog show() {
        show(mFragmentManager);
        return this;
    }

    /**
     * Each tap starts a new request and overwrites the field. The second argument is always null,
     * and each request carries a fresh UUID and the current time in milliseconds.
     */
    private void addReport(long userId, int type) {
        addReportDisposable = ApiClient.getInstance().addReport(
                userId,
                null,
                type,
                UUID.randomUUID().toString(),
                System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleReportResult, this::handleReportError);
    }

    /**
     * Only a 200 code closes the dialog and shows the popup. Any other success response is only
     * logged, and the dialog stays open for another choice.
     */
    private void handleReportResult(ApiResponse response) throws Exception {
        if (ObjectUtils.isSuccess(response)) {
            if (response.getCode() == 200) {
                dismissAllowingStateLoss();
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.tips_report_success_summary), R.drawable.ic_report_success);
            } else {
                LogUtils.error("error", response.toString());
            }
        }
        RxUtils.dispose(addReportDisposable);
    }

    /**
     * Errors are dropped: the dialog stays open and no message is shown.
     */
    private void handleReportError(Throwable throwable) throws Exception {
        RxUtils.dispose(addReportDisposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so that its handlers do not run after the fragment is
        // destroyed.
        RxUtils.dispose(addReportDisposable);
    }

}
