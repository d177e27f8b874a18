/*
 * Beauty settings screen on top of FUBaseActivity. It builds an FURenderer with face
 * beautification for up to four faces, inflates a BeautyControlView into the bottom stub and
 * registers the renderer as that view's control listener. The panel opens at start and from the
 * beauty icon, and it closes on any touch that reaches the activity. Changes live in the shared
 * BeautyParams instance: saving writes them, leaving with unsaved changes prompts first, and
 * onDestroy calls restore.
 */
package com.zalsaria.live.zego.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalsaria.live.R;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.widget.ToastUtil;
import com.faceunity.param.BeautyParams;
import com.faceunity.fulive.ui.control.BeautyControlView;

/**
 * 视频美颜控制类
 */
public class FUBeautyActivity extends FUBaseActivity {
    public static final String TAG = FUBeautyActivity.class.getSimpleName();
    private BeautyControlView mBeautyControlView;
    private View mIvBeauty;

    /**
     * Runs during the base onCreate, after mFrontCameraOrientation is set; initFURenderer is called before
     * the builder is created.
     */
    @Override
    protected com.faceunity.FURenderer initFURenderer() {
        // 初始化 FaceUnity
        com.faceunity.FURenderer.initFURenderer(getApplicationContext());
        com.faceunity.FURenderer.Builder builder = new com.faceunity.FURenderer.Builder(FUBeautyActivity.this);
        builder.maxFaces(4);
        builder.inputImageOrientation(mFrontCameraOrientation);
        builder.inputTextureType(1);
        // The activity receives debug and tracking-status callbacks itself, and the base class's
        // onFpsChange and onTrackStatusChanged handle them.
        builder.setOnFUDebugListener(FUBeautyActivity.this);
        builder.setNeedFaceBeauty(true);
        builder.setOnTrackingStatusChangedListener(FUBeautyActivity.this);
        return builder.build();
    }

    @Override
    protected void onCreate() {
        // 初始化 美颜 控制布局
        mBottomViewStub.setLayoutResource(R.layout.layout_beauty_control);
        // mFURenderer is already set here, because the base onCreate calls initFURenderer before
        // this hook.
        mBeautyControlView = (BeautyControlView) mBottomViewStub.inflate();
        mBeautyControlView.setOnFUControlListener(mFURenderer);
        mBeautyControlView.updateViewState();

        mIvBeauty = findViewById(R.id.iv_beauty);
        mIvBeauty.setOnClickListener(this::onBeautyClick);

        // Opens the panel at once, which also hides the beauty icon.
        showBottomLayoutAnimator();
        // Passing false makes setStatusBar add the light-status-bar flag.
        systemBar(false);
    }

    private void onBeautyClick(View v) {
        showBottomLayoutAnimator();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls restore on the shared BeautyParams when the screen is destroyed, whether or not a
        // save ran.
        BeautyParams.getInstance().restore(); //FaceUnity
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while the control view has not been inflated yet.
        if (mBeautyControlView != null) {
            mBeautyControlView.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch closes the panel first, and then the base class may still use the touch for
        // focus.
        hideBottomLayoutAnimator();
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // While isChanged() is true, back asks whether to save instead of leaving at once.
        if (BeautyParams.getInstance().isChanged()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void saveBeautyConfig() {
        BeautyParams.getInstance().save(); //FaceUnity
        // The control view is told of the save right after BeautyParams.save().
        mBeautyControlView.onSaved();
        // 保存参数
        ToastUtil.show(getString(R.string.saved));
    }

    private void showBottomLayoutAnimator() {
        // Each toggle acts only when the panel is in the opposite state, swapping the panel with
        // the beauty icon.
        if (!mBeautyControlView.isShown()) {
            mIvBeauty.setVisibility(View.GONE);
            mBeautyControlView.showBottomLayoutAnimator();
        }
    }

    private void hideBottomLayoutAnimator() {
        if (mBeautyControlView.isShown()) {
            mIvBeauty.setVisibility(View.VISIBLE);
            mBeautyControlView.hideBottomLayoutAnimator();
        }
    }

    private void showExitDialog() {
        final PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), true, true, getString(R.string.beauty_setting), "",
                getString(R.string.save), getString(R.string.cancel), false, true);
        // Save persists the settings and finishes, while cancel finishes without saving.
        dialog.setOKOnclickListener(view -> onExitConfirm(dialog, view));
        dialog.setCancelOnclickListener(view -> onExitCancel(dialog, view));
        dialog.show();
    }

    private void onExitCancel(PublicDialog dialog, View view) {
        // Leaves without saving, and onDestroy then calls BeautyParams restore.
        finish();
        dialog.dismiss();
    }

    private void onExitConfirm(PublicDialog dialog, View view) {
        BeautyParams.getInstance().save(); //FaceUnity
        mBeautyControlView.onSaved();
        ToastUtil.show(getString(R.string.saved));
        dialog.dismiss();
        finish();
    }

    /**
     * 全屏
     */
    private void systemBar(boolean mWhiteBottomBar) {
        // On Lollipop and later the translucent flag set here is cleared again, and layout flags
        // with a transparent status bar are used instead.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 更改状态栏为透明色 Make the status bar transparent
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //底部导航栏
            window.setNavigationBarColor(Color.BLACK);
        }
        setStatusBar(mWhiteBottomBar);
    }

    private void setStatusBar(boolean mWhiteBottomBar) {
        // Reads the current flags so the fullscreen layout flags from systemBar are kept. Passing
        // true clears the light-status-bar bit, and false adds it.
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        int newUi;
        final int flagLightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (mWhiteBottomBar) {
            newUi = systemUiVisibility & (~flagLightStatusBar);
        } else {
            newUi = systemUiVisibility | flagLightStatusBar;
        }
        getWindow().getDecorView().setSystemUiVisibility(newUi);
    }
}
