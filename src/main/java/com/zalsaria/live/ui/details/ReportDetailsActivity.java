/*
 * Lets the user write and send a report about another user. start puts the user id into the
 * intent, and initData reads it back. A text watcher stores the typed text and enables submit only
 * while it is non-empty. Submit hands the id, a fixed 4 and the text to the presenter, whose
 * answer comes back through setData. Code 200 shows a success dialog whose dismissal closes the
 * screen; any other code is only logged.
 */
package com.zalsaria.live.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.ActivityReportDetailsBinding;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.details.contract.ReportPresenter;
import com.zalsaria.live.ui.details.contract.ReportView;
import com.zalsaria.live.ui.details.presenter.ReportPresenterImpl;
import com.zalsaria.live.widget.CommonDialog;

public class ReportDetailsActivity extends BaseMvpActivity<ActivityReportDetailsBinding,
        ReportPresenter, ReportView> implements ReportView {
    /**
     * Stays 0 when the intent carries no user id.
     */
    private long userId;
    /**
     * Rewritten on every edit, so it always matches the text field when submit is tapped.
     */
    private String description;

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, ReportDetailsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            Intent intent = getIntent();
            userId = intent.getLongExtra("USER_ID", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_report_details;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(this::onCloseClicked);
        mBinding.tvSubmit.setOnClickListener(this::submit);
        initEdit();
    }

    /**
     * Typing "a" enables submit, and deleting back to "" disables it; text made only of spaces
     * still counts as non-empty.
     */
    private void checkEnable(String string) {
        description = string;
        mBinding.tvSubmit.setEnabled(!TextUtils.isEmpty(string));
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void initEdit() {
        mBinding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged fires on each edit, including deletions, so the stored text and
                // the button state follow the field.
                checkEnable(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void submit(View view) {
        // The second argument is always 4 here; only the user id and the typed text vary.
        mPresenter.addReport(userId, 4, description);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void showErrorNetwork() {

    }

    @Override
    public void showLoadingError() {

    }

    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void setData(ApiResponse<String> response) {
        // A null response is ignored, and the screen stays open.
        if (response == null) return;
        // Only code 200 counts as success; any other response is logged under the tag "error", and
        // the user sees nothing.
        if (response.getCode() == 200) {
            showSuccess();
        } else {
            LogUtils.error("error", response.toString());
        }
    }

    private void showSuccess() {
        // The success message comes from a string resource and is shown with the success image.
        CommonDialog dialog = CommonDialog.create(getSupportFragmentManager(), false, ResourceUtils.getContext().getString(R.string.feedback_success_hint), R.drawable.img_success);
        dialog.setOnDisMissListener(this::onDialogDismissed);
        dialog.show();
    }

    /**
     * Dismissing the success dialog finishes the activity, so the report screen closes only after
     * a successful submit.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    @Override
    protected ReportPresenter initPresenter() {
        return new ReportPresenterImpl();
    }
}
