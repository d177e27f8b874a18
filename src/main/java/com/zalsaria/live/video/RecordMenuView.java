/*
 * Recording toolbar built around the shutter button. onFinishInflate finds the shutter, next and
 * delete buttons inside the layout. The host then passes in the progress layout and the close,
 * back and upload views through setters, and this must happen before setTouchMode, which builds
 * the RecordController from all of them and wires the shutter as a touch or click trigger. Next
 * and delete clicks go to the controller, with delete first passing a confirmation dialog. After a
 * delete, the button visibility is worked out again from the remaining recorded duration.
 */
package com.zalsaria.live.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.R;

/**
 *
 * 视频录制工具条
 */

public class RecordMenuView extends RelativeLayout implements View.OnClickListener {

    private ImageView recordBtn;
    private RecordController recordController;
    private RecordListenerProvider bottomViewCallBack;
    private ImageView nextBtn;
    /**
     * Chooses whether the shutter is driven by the controller's touch listener (true) or its click
     * listener (false).
     */
    private boolean touchMode = false;
    private ImageView deleteBtn;
    private PublicDialog dialog;

    /**
     * Until setRecordProgressBarLayout has been called this only stores the flag. Each call after
     * that builds a new RecordController that replaces the previous one and asks the callback for
     * its listener again.
     */
    public void setTouchMode(boolean touchMode) {
        this.touchMode = touchMode;
        if (progressLayout != null) {
            recordController = new RecordController(progressLayout, recordBtn, nextBtn, deleteBtn, closeBtn, backBtn, uploadBtn);
            if (bottomViewCallBack != null) {
                recordController.setListener(bottomViewCallBack.requestRecordListener());
            }
            if (this.touchMode) {
                recordBtn.setOnTouchListener(recordController);
                // The unused listener is cleared so that only one of them can fire for the same
                // press.
                recordBtn.setOnClickListener(null);
            } else {
                recordBtn.setOnTouchListener(null);
                recordBtn.setOnClickListener(recordController);
            }
        }
    }

    private RecordProgressLayout progressLayout;
    private ImageView closeBtn;
    private ImageView backBtn;
    private ViewGroup uploadBtn;
    

    public RecordMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (v == nextBtn) {
            AnalyticsTracker.getInstance().trackEvent("host_record_video_next_step");
            recordController.nextStep();
            nextBtn.setVisibility(View.GONE);
        } else if (v == deleteBtn) {
            // The dialog needs a fragment manager, so it is shown only when the context is an
            // AppCompatActivity; otherwise the delete click does nothing.
            if (getContext() instanceof AppCompatActivity) {
                dialog = PublicDialog.create(((AppCompatActivity) getContext()).getSupportFragmentManager(), true, false, getContext().getString(R.string.record_delete_title), getContext().getString(R.string.record_delete_content), getContext().getString(R.string.dialog_confirm), getContext().getString(R.string.cancel), true);
                dialog.show();
                dialog.setCancelOnclickListener(this::onCancelClick);
                dialog.setImgClickListener(this::onImgClick);
                dialog.setOKOnclickListener(this::onDeleteConfirm);
            }
        }
    }

    private void onCancelClick(View v) {
        dialog.dismiss();
    }

    private void onImgClick(View v) {
        dialog.dismiss();
    }

    /**
     * After the last segment is dropped, the remaining duration drives the UI. Any recorded time
     * keeps delete and close visible. Zero hides them along with the progress layout and brings
     * back the back and upload controls.
     */
    private void onDeleteConfirm(View v) {
        AnalyticsTracker.getInstance().trackEvent("host_record_video_delete");
        dialog.dismiss();
        recordController.deleteLast();
        int duration = recordController.getDuration();
        if (duration > 0) {
            deleteBtn.setVisibility(View.VISIBLE);
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            // 返回按钮可见
            backBtn.setVisibility(View.VISIBLE);
            // 上传空间回来
            uploadBtn.setVisibility(View.VISIBLE);
        }
        // Next is shown only when the duration is above 5000: for example 6000 shows it, and 5000
        // or 0 hide it.
        if (duration > 5000.0F) {
            nextBtn.setVisibility(View.VISIBLE);
        } else {
            nextBtn.setVisibility(View.GONE);
        }
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the progress layout's space in the toolbar, unlike the GONE used
            // after everything is deleted.
            progressLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        recordBtn = findViewById(R.id.shutter_btn);

        nextBtn = findViewById(R.id.video_next);
        deleteBtn = findViewById(R.id.video_delete);
        // Both start hidden; in this class only onDeleteConfirm makes them visible again.
        nextBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);

        nextBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
    }

    /**
     * Works in either order with setTouchMode: an existing controller gets the listener now, and
     * otherwise setTouchMode fetches it when it builds the controller.
     */
    public void setBottomViewCallBack(RecordListenerProvider bottomViewCallBack) {
        this.bottomViewCallBack = bottomViewCallBack;
        if (bottomViewCallBack != null && recordController != null) {
            recordController.setListener(bottomViewCallBack.requestRecordListener());
        }
    }

    /**
     * The null check is needed because the controller exists only after setTouchMode has run with
     * a progress layout set.
     */
    public void pauseRecording() {
        if (recordController != null) {
            recordController.pause();
        }
    }

    public void resumeRecording(){
        if(recordController != null){
            recordController.resume();
        }
    }

    /**
     * 返回按钮
     *
     * @param backBtn
     */
    public void setBackBtn(ImageView backBtn) {
        this.backBtn = backBtn;
    }

    /**
     * 关闭录制按钮
     *
     * @param closeBtn
     */
    public void setCloseBtn(ImageView closeBtn) {
        this.closeBtn = closeBtn;
    }

    public void setRecordProgressBarLayout(RecordProgressLayout progressBarLayout) {
        this.progressLayout = progressBarLayout;
    }

    public void setUploadBtn(ViewGroup uploadBtn) {
        this.uploadBtn = uploadBtn;
    }

}
