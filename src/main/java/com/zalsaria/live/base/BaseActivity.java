package com.zalsaria.live.base;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cloud.im.IMClientManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens. onCreate sets the layout of {@link #getContentView()} (a binding
 * layout gives {@link #mBinding}; a plain layout leaves it null), registers the screen for String
 * events on EventBus and then runs {@link #initData()} and {@link #initView()}.
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {
    /** Taps closer together than this count as one (ms). */
    private static final long FAST_CLICK_INTERVAL = 500;

    protected final String TAG = getClass().getSimpleName();
    protected B mBinding;
    protected AppCompatActivity mContext;
    private long lastClickTime;

    protected abstract int getContentView();

    protected abstract void initView();

    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A translucent activity may not fix its orientation (Android 8.0 refuses it).
        if (!isTransparent()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isSecure()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        mBinding = DataBindingUtil.setContentView(this, getContentView());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheckIMConnect()) {
            IMClientManager.getInstance().checkReconnect();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mBinding != null) {
            mBinding.unbind();
        }
    }

    /** String events posted on EventBus ("EVENT_..."); screens override what they handle. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
    }

    /** Screens that must not be captured (balances, purchases) return true. */
    protected boolean isSecure() {
        return false;
    }

    /** Screens shown over another one with a see-through window return true. */
    protected boolean isTransparent() {
        return false;
    }

    /** Whether the IM connection is checked (and restored) when the screen comes to the front. */
    protected boolean needCheckIMConnect() {
        return true;
    }

    /** Whether taps that follow each other within 500 ms are dropped for this screen. */
    protected boolean isOpenFastClick() {
        return true;
    }

    /** True when the previous call came less than 500 ms ago. */
    protected boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isOpenFastClick() && isFastClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Full-screen layout under a transparent status bar with dark status bar text. */
    protected void systemBar() {
        systemBar(false);
    }

    /**
     * Lays the content out under a transparent status bar; {@code white} chooses white status bar
     * text (true) or dark text (false).
     */
    protected void systemBar(boolean white) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        setStatusBar(white);
    }

    /** True clears the light status bar flag (white text); false sets it (dark text). */
    protected void setStatusBar(boolean white) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = getWindow().getDecorView();
        int ui = decor.getSystemUiVisibility();
        if (white) {
            ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(ui);
    }

    /**
     * Asks for the microphone and the camera when one of them is missing. Returns true when both
     * are already granted; otherwise the answer comes to onRequestPermissionsResult with
     * {@code code}.
     */
    public boolean checkOrRequestPermission(int code) {
        return checkOrRequest(code, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** As {@link #checkOrRequestPermission(int)} for the microphone alone. */
    public boolean checkAudioPermission(int code) {
        return checkOrRequest(code, Manifest.permission.RECORD_AUDIO);
    }

    private boolean checkOrRequest(int code, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, code);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** Back key and back button; screens override it to close dialogs or pages first. */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
