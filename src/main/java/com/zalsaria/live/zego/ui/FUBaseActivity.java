/*
 * Base screen for camera preview with FaceUnity effects. onCreate wires a GLSurfaceView to a
 * Camera1Renderer that calls back into this activity, and each frame callback is forwarded to the
 * FURenderer that a subclass builds in initFURenderer. Accelerometer readings set the tracking
 * orientation, and single-finger taps outside a corner band trigger camera focus. Tracking-status
 * callbacks show or hide a hint text once a short startup delay has passed. Subclasses supply
 * initFURenderer, the no-argument onCreate hook that runs after all views are found, and
 * saveBeautyConfig for the save button.
 */
package com.zalsaria.live.zego.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalsaria.live.R;
import com.faceunity.FURenderer;
import com.faceunity.renderer.Camera1Renderer;
import com.faceunity.renderer.OnRendererStatusListener;
import com.faceunity.utils.StatusBarUtils;
import com.faceunity.utils.ScreenUtils;
import com.faceunity.gles.GlUtil;

/**
 * 封装Renderer ，Surface创建与销毁，faceunity调用，UI的变化
 */
public abstract class FUBaseActivity extends AppCompatActivity implements OnRendererStatusListener, SensorEventListener,
        FURenderer.OnFUDebugListener, FURenderer.OnTrackingStatusChangedListener {
    public static final String TAG = FUBaseActivity.class.getSimpleName();

    protected ConstraintLayout mRootView;
    protected ConstraintLayout mClOperationView;
    protected TextView mTvTrackStatus;
    protected ViewStub mBottomViewStub;

    protected GLSurfaceView mGLSurfaceView;
    protected com.faceunity.renderer.BaseCameraRenderer mCameraRenderer;
    protected FURenderer mFURenderer;
    /**
     * Chooses which FURenderer.onDrawFrame overload each frame uses. It is volatile so that a
     * change made on another thread is seen by the frame callback.
     */
    protected volatile boolean mIsDualInput = true;

    /**
     * Set before initFURenderer runs, so a subclass can pass it to the renderer builder.
     */
    protected int mFrontCameraOrientation;

    private SensorManager mSensorManager;
    private Sensor mSensor;
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    private TextView mDebugText;

    /**
     * Posted 2000 ms after a focus tap to hide the focus indicator through
     * onLightFocusVisibilityChanged(false).
     */
    private final Runnable mCameraFocusDismiss = new Runnable() {
        @Override
        public void run() {
            onLightFocusVisibilityChanged(false);
        }
    };

    /**
     * Passes the new camera type and orientation to FURenderer so its effects follow the active
     * camera.
     */
    public void onCameraChanged(int mCurrentCameraType, int cameraOrientation) {
        //更新九宫格贴纸需要的参数
        mFURenderer.onCameraChange(mCurrentCameraType, cameraOrientation);
    }

    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.id_back) {
            onBackPressed();
        } else if (i == R.id.id_save) {
            saveBeautyConfig();
        }
    }

    protected abstract void saveBeautyConfig();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.fullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_camera_render);
        StatusBarUtils.setTransparent(this);

        mGLSurfaceView = (GLSurfaceView) findViewById(R.id.gl_surface);
        // The GL client version has to be set before setRenderer below, as GLSurfaceView requires.
        mGLSurfaceView.setEGLContextClientVersion(GlUtil.getSupportGLVersion(FUBaseActivity.this));
        mCameraRenderer = new Camera1Renderer(this, mGLSurfaceView, FUBaseActivity.this);
        mFrontCameraOrientation = com.faceunity.utils.CameraUtils.getFrontCameraOrientation();
        // Built after mFrontCameraOrientation is known and before the renderer is attached, so
        // frame and surface callbacks find it set.
        mFURenderer = initFURenderer();
        mGLSurfaceView.setRenderer(mCameraRenderer);
        mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        mDebugText = (TextView) findViewById(R.id.debug_text);
        mTvTrackStatus = (TextView) findViewById(R.id.notification_text);
        mClOperationView = (ConstraintLayout) findViewById(R.id.cl_operation_panel);
        mRootView = (ConstraintLayout) findViewById(R.id.fu_activity_root);
        mBottomViewStub = (ViewStub) findViewById(R.id.bottom_stub);
        // Giving the inflated layout the stub's own id lets it be found by R.id.bottom_stub after
        // a subclass inflates it.
        mBottomViewStub.setInflatedId(R.id.bottom_stub);
        // The subclass hook runs last, once every view field above is assigned.
        onCreate();
    }

    protected abstract void onCreate();

    @Override
    public int onDrawFrame(byte[] cameraNv21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, float[] mSTMatrix, float[] mMVPMatrix, long timeStamp) {
        if (mIsDualInput) {//双输入
            return mFURenderer.onDrawFrame(cameraNv21Byte, cameraTextureId, cameraWidth, cameraHeight);
        } else { //单输入
            return mFURenderer.onDrawFrame(cameraNv21Byte, cameraWidth, cameraHeight);
        }
    }

    @Override
    public void onFpsChange(final double fps, final double renderTime) {
        // Runs on the UI thread because it updates a TextView. Fps and render time are truncated
        // to ints for the debug_text format.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDebugText.setText(String.format(getString(R.string.debug_text), mCameraRenderer.getCameraWidth(), mCameraRenderer.getCameraHeight(), (int) fps, (int) renderTime));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sensor updates stop before the camera renderer pauses, and onResume restarts the two in
        // reverse order.
        mSensorManager.unregisterListener(this);
        mCameraRenderer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCameraRenderer.onResume();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are used, and readings where both |x| and |y| are 3 or less
        // leave the orientation unchanged. Otherwise the larger axis wins: x = -8, y = 2 gives
        // 180, and x = 1, y = 9 gives 90.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            //获取当前重力方向
            if (Math.abs(x) > 3 || Math.abs(y) > 3) {
                if (Math.abs(x) > Math.abs(y)) {
                    mFURenderer.setTrackOrientation(x > 0 ? 0 : 180);
                } else {
                    mFURenderer.setTrackOrientation(y > 0 ? 90 : 270);
                }
            }
        }
    }

    @Override
    public void onSurfaceCreated() {
        mFURenderer.onSurfaceCreated();
        // Beautification is switched on each time the GL surface is created, right after
        // FURenderer sets up its surface state.
        mFURenderer.setBeautificationOn(true);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass gets the first chance to handle the touch. Then showAutoFocus lets a
        // subclass turn tap-to-focus off.
        if (super.onTouchEvent(event)) {
            return true;
        }
        if (!showAutoFocus()) {
            return false;
        }
        // Only a single-finger ACTION_DOWN focuses. Other actions and multi-touch fall through to
        // return false.
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    int focusViewSize = getResources().getDimensionPixelSize(R.dimen.dp_100);
                    //判断屏幕是否点击到功能区
                    int screenWidth = ScreenUtils.getDisplayMetrics(this).widthPixels;
                    int screenHeight = getResources().getDimensionPixelSize(R.dimen.dp_750);
                    int topMargin = getResources().getDimensionPixelSize(R.dimen.dp_116);
                    int bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_119);
                    // Taps near the right edge within a band of dp-based heights are skipped:
                    // break leaves the switch, and the method returns false without focusing.
                    if (x > screenWidth - focusViewSize && y > screenHeight - topMargin && y < screenHeight + bottomMargin + topMargin) {
                        break;
                    }
                    //对焦
                    mCameraRenderer.handleFocus(x, y, focusViewSize);
                    // Removing the pending dismiss first restarts the 2000 ms timer, so repeated
                    // taps keep the indicator up.
                    mMainHandler.removeCallbacks(mCameraFocusDismiss);
                    mMainHandler.postDelayed(mCameraFocusDismiss, 2000);
                }
                return true;
            }
        }
        return false;
    }

    protected boolean showAutoFocus() {
        return true;
    }

    protected abstract FURenderer initFURenderer();

    protected void onLightFocusVisibilityChanged(boolean isVisible) {

    }

    /**
     * Set when the activity object is created. Tracking hints are ignored for the first 3000 ms
     * after that.
     */
    private long enterTime = System.currentTimeMillis();

    @Override
    public void onTrackStatusChanged(final int type, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final long current = System.currentTimeMillis();
                if ((current - enterTime) > 3000) {
                    // A positive status hides the hint, and zero or below shows it. Text is set
                    // only for the face type or type 16384; any other type leaves the previous
                    // text in place.
                    mTvTrackStatus.setVisibility(status > 0 ? View.INVISIBLE : View.VISIBLE);
                    if (status <= 0) {
                        int trackText = 0;
                        if (type == FURenderer.TRACK_TYPE_FACE) {
                            trackText = R.string.toast_not_detect_face;
                        } else if (type == 16384) {
                            trackText = R.string.toast_not_detect_animoji;
                        }

                        if (trackText > 0) {
                            mTvTrackStatus.setText(trackText);
                        }
                    }
                }
            }
        });

    }
}
