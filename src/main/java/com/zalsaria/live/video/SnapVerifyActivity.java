package com.zalsaria.live.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.BaseConsumer;
import com.zalsaria.live.base.BaseErrorConsumer;
import com.zalsaria.live.databinding.ActivitySnapVerifyBinding;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ToastUtils2;
import com.faceunity.e.b.c_2;
import com.faceunity.e.c.e_2;
import com.faceunity.e.c.f_2;
import com.faceunity.e.c.g_2;
import com.faceunity.e.c.i.b_2;
import com.faceunity.h.d_2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class SnapVerifyActivity extends BaseActivity<ActivitySnapVerifyBinding> implements c_2, View.OnClickListener {
    public static final String TAG = SnapVerifyActivity.class.getSimpleName();

    protected com.faceunity.e.b.a_2 mCameraRenderer;
    protected com.faceunity.a_2 mFURenderer;

    protected volatile boolean mIsDualInput = true;
    protected volatile boolean mIsNeedTakePic = false;
    protected volatile boolean mIsTakingPic = false;

    protected int mFrontCameraOrientation;

    private int mCurrentProgress;

    private ValueAnimator mValueAnimator;

    private com.faceunity.e.c.i.d_2 mVideoEncoder;
    private com.faceunity.e.c.i.c_2 mMuxer;
    private File mVideoOutFile;
    private CountDownLatch mRecordBarrier;
    private boolean mRecordVideo;

    private String photoFilePath;
    private String videoFilePath;
    private ArrayList<String> mSnapList = new ArrayList<>();

    private final Object mRecordLock = new Object();

    private void onProgressUpdate(ValueAnimator animation) {
        mCurrentProgress = (int) animation.getAnimatedValue();
        mBinding.progress.setProgress(mCurrentProgress);
        // 快照抓拍
        if (mCurrentProgress == 16 || mCurrentProgress == 66 || mCurrentProgress == 100) {
            takePic();
        }
    }

    private int getVerifyDuration() {
        // Remaining share of a 6000 ms run, so a resumed run keeps the same pace. From progress 16
        // this gives (100 - 16) * 6000 / 100 = 5040 ms. Multiplying before dividing keeps integer
        // precision.
        return (100 - mCurrentProgress) * 6000 / 100;
    }

    private com.faceunity.a_2 initFURenderer() {
        com.faceunity.a_2.J0(getApplicationContext());
        com.faceunity.a_2.l builder = new com.faceunity.a_2.l(this);
        builder.d(4);
        builder.b(mFrontCameraOrientation);
        builder.c(1);
        builder.e(false);
        return builder.a();
    }

    protected com.faceunity.h.a_2.b_2 mOnReadBitmapListener = new com.faceunity.h.a_2.b_2() {
        @Override
        public void a(Bitmap bitmap) {
            String path = d_2.d(bitmap, photoFilePath, d_2.c());
            // A failed save adds nothing to mSnapList, but the busy flag is still cleared so later
            // snapshots can run.
            if (path != null) {
                LogUtils.log(TAG, "Snap Picture success,file path:" + path);
                mSnapList.add(path);
            }
            mIsTakingPic = false;
        }
    };

    private void initFilePath() {
        String rootFilePath = getCacheDir().getAbsolutePath() + "/snap_verify/";
        photoFilePath = rootFilePath + "photo/";
        videoFilePath = rootFilePath + "video/";
        d_2.a(photoFilePath);
        d_2.a(videoFilePath);
    }

    private void pauseSnapVerify() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mRecordVideo = false;
    }

    private void sendPhotoVerify() {
        mBinding.shutterBtn.setVisibility(View.GONE);
        mBinding.sendProgress.setVisibility(View.VISIBLE);
        PictureVerifier.verifyPictures(mSnapList).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                super.accept(aBoolean);
                if (aBoolean) {
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    finish();
                } else {
                    ToastUtils2.show(false, getString(2131822083), 2131231570);
                }
                // The result can arrive after the activity is already finishing, so views are
                // touched only while it is alive.
                if (!isDestroyed() && !isFinishing()) {
                    mBinding.sendProgress.setVisibility(View.GONE);
                    finish();
                }
            }
        }, new BaseErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
                // Restore the shutter so the user can submit again.
                if (!isDestroyed() && !isFinishing()) {
                    mBinding.shutterBtn.setVisibility(View.VISIBLE);
                    mBinding.sendProgress.setVisibility(View.GONE);
                }
            }
        });
    }

    private void startRecording() {
        Log.d(TAG, "startRecording: ");
        try {
            // One count per encoder, video and audio. Saving starts only after both have stopped.
            mRecordBarrier = new CountDownLatch(2);
            String outputPath = "verify_video_" + d_2.b() + ".mp4";
            mVideoOutFile = new File(com.faceunity.h.c_2.d(this), outputPath);

            mMuxer = new com.faceunity.e.c.i.c_2(mVideoOutFile.getAbsolutePath());
            int targetWidth = 720;
            // 高度取偶数
            int targetHeight = mCameraRenderer.k() / 2 * 2;
            // Video
            new com.faceunity.e.c.i.d_2(mMuxer, mMediaEncoderListener, targetWidth, targetHeight);
            // Audio
            new com.faceunity.e.c.i.a_2(mMuxer, mMediaEncoderListener);

            mMuxer.d();
            mMuxer.f();
        } catch (IOException ioe) {
            Log.e(TAG, "startCapture:", ioe);
        }
    }

    private final b_2.a_2 mMediaEncoderListener = new b_2.a_2() {
        @Override
        public void a(final b_2 encoder) {
            if (encoder instanceof com.faceunity.e.c.i.d_2) {
                // eglGetCurrentContext returns the renderer's context only on the GL thread, so
                // binding is queued there. The encoder is published under mRecordLock so
                // sendRecordingData never sees it half set up.
                mBinding.fuBaseGlSurface.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        ((com.faceunity.e.c.i.d_2) encoder).p(EGL14.eglGetCurrentContext());
                        synchronized (mRecordLock) {
                            mVideoEncoder = (com.faceunity.e.c.i.d_2) encoder;
                        }
                    }
                });
            }
        }

        @Override
        public void b(b_2 encoder) {
            // Called once per encoder. Only the second call, when the count reaches zero, saves
            // the file.
            mRecordBarrier.countDown();
            if (mRecordBarrier.getCount() == 0) {
                g_2.b().a(new Runnable() {
                    @Override
                    public void run() {
                        saveRecordedVideo();
                    }
                });
            }
        }

        private void saveRecordedVideo() {
            try {
                File outResultFile = new File(videoFilePath, mVideoOutFile.getName());
                com.faceunity.h.c_2.a(mVideoOutFile, outResultFile);
                // Views may only be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRecordedVideo(outResultFile);
                    }
                });
            } catch (IOException ioe) {
                Log.e(TAG, "copyFile: ", ioe);
            }
        }

        private void showRecordedVideo(File file) {
            mBinding.shutterBtn.setSelected(false);
            mBinding.shutterBtn.setImageResource(2131231641);
            mBinding.videoView.setVisibility(View.VISIBLE);
            mBinding.videoView.setVideoPath(file.getPath());
        }
    };

    private void startSnapVerify() {
        // Starts from the current progress, so a cancelled run continues instead of restarting.
        mValueAnimator = ValueAnimator.ofInt(mCurrentProgress, 100);
        mValueAnimator.setDuration(getVerifyDuration());
        mValueAnimator.addUpdateListener((animation) -> {
            onProgressUpdate(animation);
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires after cancel(), so recording stops only when progress
                // actually reached 100.
                if (mCurrentProgress >= 100) {
                    stopRecording();
                }
            }
        });
        mValueAnimator.start();
        // Frames reach the encoder only while this is true.
        mRecordVideo = true;
    }

    private void stopRecording() {
        Log.d(TAG, "stopRecording: ");
        if (mMuxer != null) {
            // Drop the encoder under the lock first so the GL thread stops feeding frames before
            // the muxer is stopped. Nulling mMuxer makes a later call, such as the one in
            // onDestroy, do nothing.
            synchronized (mRecordLock) {
                mVideoEncoder = null;
            }
            mMuxer.h();
            mMuxer = null;
        }
    }

    @Override
    public void onCameraChanged(int cameraFacingID, int mCurrentCameraOrientation) {
        mFURenderer.O0(cameraFacingID, mCurrentCameraOrientation);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.shutter_btn) {
            // Once progress is complete the same button submits the snapshots. The selected state
            // keeps a running capture from being restarted.
            if (mCurrentProgress >= 100) {
                sendPhotoVerify();
            } else if (!mBinding.shutterBtn.isSelected()) {
                startSnapVerify();
                mBinding.shutterBtn.setSelected(true);
                mBinding.shutterBtn.setImageResource(2131232463);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        f_2.a(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 禁止锁屏
        e_2.a(this);

        initFilePath();

        mBinding.fuBaseGlSurface.setEGLContextClientVersion(com.faceunity.f.f.d_2.l(this));
        mCameraRenderer = new com.faceunity.e.b.b_2(this, mBinding.fuBaseGlSurface, this);
        mFrontCameraOrientation = com.faceunity.e.c.a_2.f();

        mFURenderer = initFURenderer();
        mBinding.fuBaseGlSurface.setRenderer(mCameraRenderer);
        mBinding.fuBaseGlSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        mBinding.shutterBtn.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_snap_verify;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBinding.videoView.b();
        stopRecording();
    }

    @Override
    public int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        int fuTex;
        if (mIsDualInput) {
            fuTex = mFURenderer.R0(cameraNV21Byte, cameraTextureId, cameraWidth, cameraHeight);
        } else {
            fuTex = mFURenderer.Q0(cameraNV21Byte, cameraWidth, cameraHeight);
        }
        // 记录视频
        sendRecordingData(fuTex, mvpMatrix, texMatrix, timeStamp / com.faceunity.h.b_2.a);

        // 快照抓拍
        takePicture(fuTex, mvpMatrix, texMatrix, mCameraRenderer.m(), mCameraRenderer.l());
        return fuTex;
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraRenderer.p();
        mBinding.videoView.c();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraRenderer.q();
        mBinding.videoView.d();
    }

    @Override
    public void onSurfaceChanged(int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onSurfaceCreated() {
        mFURenderer.U0();
        mFURenderer.t(false);
        // This callback runs on the GL thread. Recording is set up from the main thread instead.
        mBinding.getRoot().post(() -> {
            startRecording();
        });
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.V0();
    }

    protected void sendRecordingData(int texId, float[] tex_mtx, float[] mvp_mtx, long timeStamp) {
        if (!mRecordVideo) {
            return;
        }
        // Shares the lock with the encoder hand-off and stopRecording, so a frame is never sent to
        // an encoder being cleared.
        synchronized (mRecordLock) {
            if (mVideoEncoder == null) {
                return;
            }
            mVideoEncoder.l(texId, mvp_mtx, tex_mtx);
        }
    }

    /**
     * Runs on the UI thread. The GL thread consumes mIsNeedTakePic in takePicture, and the read
     * listener clears mIsTakingPic. This is why both flags are volatile.
     */
    public void takePic() {
        if (mIsTakingPic) {
            return;
        }
        mIsNeedTakePic = true;
        mIsTakingPic = true;
    }

    protected void takePicture(int textureId, float[] tex_mtx, float[] mvp_mtx, int mCameraWidth, int mCameraHeight) {
        if (!mIsNeedTakePic) {
            return;
        }
        // Clear the flag before the read so the next frame doesn't request the same snapshot
        // again.
        mIsNeedTakePic = false;
        com.faceunity.h.a_2.b(textureId, mvp_mtx, tex_mtx, mCameraWidth, mCameraHeight, mOnReadBitmapListener, false);
    }
}
