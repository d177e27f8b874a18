/*
 * Runs a front-camera verification screen: frames pass through a face-processing renderer and are
 * drawn, optionally fed to a video encoder, and optionally read back as snapshots. When the GL
 * surface is created, startRecording builds a muxer with video and audio encoders. A shutter tap
 * then animates progress to 100 and opens the mRecordVideo gate, and snapshots are taken at
 * progress 16, 66 and 100. When the animation ends at 100 the muxer stops, and once both encoders
 * report stopped the video is copied and played. A further tap uploads the snapshot paths. The UI
 * thread and GL thread share mVideoEncoder under mRecordLock, and they hand snapshot requests
 * across through the volatile flags.
 */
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
import com.zalsaria.live.utils.ToastPopupUtils;
import com.faceunity.renderer.OnRendererStatusListener;
import com.faceunity.utils.StatusBarUtils;
import com.faceunity.utils.ScreenUtils;
import com.faceunity.utils.ThreadHelper;
import com.faceunity.encoder.MediaEncoder;
import com.faceunity.utils.PhotoUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class SnapVerifyActivity extends BaseActivity<ActivitySnapVerifyBinding> implements OnRendererStatusListener, View.OnClickListener {
    public static final String TAG = SnapVerifyActivity.class.getSimpleName();

    protected com.faceunity.renderer.BaseCameraRenderer mCameraRenderer;
    protected com.faceunity.FURenderer mFURenderer;

    /**
     * Initial value true selects the renderer overload that takes both NV21 bytes and the camera
     * texture; nothing in this class changes it.
     */
    protected volatile boolean mIsDualInput = true;
    /**
     * Set on the UI thread by takePic and cleared on the GL thread by takePicture, so a request is
     * consumed by exactly one drawn frame.
     */
    protected volatile boolean mIsNeedTakePic = false;
    /**
     * Stays true from the request until the bitmap callback finishes saving, so overlapping
     * requests are dropped and onClick can wait for the last save.
     */
    protected volatile boolean mIsTakingPic = false;

    protected int mFrontCameraOrientation;

    /**
     * Last animated value, 0 to 100; it doubles as the resume point and the "finished" test in
     * onClick and onAnimationEnd.
     */
    private int mCurrentProgress;

    private ValueAnimator mValueAnimator;

    private com.faceunity.encoder.MediaVideoEncoder mVideoEncoder;
    private com.faceunity.encoder.MediaMuxerWrapper mMuxer;
    private File mVideoOutFile;
    /**
     * Counts the two encoders created in startRecording; the saved video is handled only after
     * both have stopped.
     */
    private CountDownLatch mRecordBarrier;
    /**
     * Gate for sending frames to the encoder; the muxer is running from surface creation, but
     * frames only flow once the user starts verification.
     */
    private boolean mRecordVideo;

    private String photoFilePath;
    private String videoFilePath;
    private ArrayList<String> mSnapList = new ArrayList<>();

    /**
     * Guards mVideoEncoder, which is set on the GL thread in onPrepared, read there in
     * sendRecordingData, and cleared on the UI thread in stopRecording.
     */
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
        // Scales the full 6000 ms run by the remaining fraction so a resumed run keeps the same
        // speed, e.g. progress 0 gives 6000 ms and progress 33 gives 67 * 6000 / 100 = 4020 ms.
        return (100 - mCurrentProgress) * 6000 / 100;
    }

    private com.faceunity.FURenderer initFURenderer() {
        // Reads mFrontCameraOrientation, so onCreate must set that field before calling this; face
        // beauty is turned off here and again in onSurfaceCreated.
        com.faceunity.FURenderer.initFURenderer(getApplicationContext());
        com.faceunity.FURenderer.Builder builder = new com.faceunity.FURenderer.Builder(this);
        builder.maxFaces(4);
        builder.inputImageOrientation(mFrontCameraOrientation);
        builder.inputTextureType(1);
        builder.setNeedFaceBeauty(false);
        return builder.build();
    }

    protected com.faceunity.utils.BitmapUtil.OnReadBitmapListener mOnReadBitmapListener = new com.faceunity.utils.BitmapUtil.OnReadBitmapListener() {
        @Override
        public void onReadBitmapListener(Bitmap bitmap) {
            // A null path means the save failed; the snapshot is then skipped rather than added,
            // but the busy flag is still cleared so later snapshots can proceed.
            String path = PhotoUtils.saveBitmap(bitmap, photoFilePath, PhotoUtils.getCurrentPhotoName());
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
        PhotoUtils.checkDir(photoFilePath);
        PhotoUtils.checkDir(videoFilePath);
    }

    private void pauseSnapVerify() {
        if (mValueAnimator != null) {
            // Cancelling also calls onAnimationEnd, but with progress below 100 the muxer is left
            // running, so startSnapVerify can later resume from mCurrentProgress.
            mValueAnimator.cancel();
        }
        mRecordVideo = false;
    }

    private void sendPhotoVerify() {
        // The shutter is hidden while the upload runs, which blocks repeat submissions.
        mBinding.shutterBtn.setVisibility(View.GONE);
        mBinding.sendProgress.setVisibility(View.VISIBLE);
        PictureVerifier.verifyPictures(mSnapList).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseConsumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                super.accept(aBoolean);
                if (aBoolean) {
                    // On success the screen finishes; isFinishing is then true, so the UI restore
                    // below is skipped.
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    finish();
                } else {
                    ToastPopupUtils.show(false, getString(R.string.operation_failed), R.drawable.toast_warn);
                }
                if (!isDestroyed() && !isFinishing()) {
                    mBinding.sendProgress.setVisibility(View.GONE);
                    mBinding.shutterBtn.setVisibility(View.VISIBLE);
                }
            }
        }, new BaseErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                super.accept(throwable);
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
            // One count for each of the two encoders constructed below; onStopped counts down once
            // per encoder.
            mRecordBarrier = new CountDownLatch(2);
            String outputPath = "verify_video_" + PhotoUtils.getCurrentDate() + ".mp4";
            mVideoOutFile = new File(com.faceunity.utils.FileUtils.getCacheDir(this), outputPath);

            mMuxer = new com.faceunity.encoder.MediaMuxerWrapper(mVideoOutFile.getAbsolutePath());
            int targetWidth = 720;
            // 高度取偶数
            int targetHeight = mCameraRenderer.getRecordHeight() / 2 * 2;
            // Video
            new com.faceunity.encoder.MediaVideoEncoder(mMuxer, mMediaEncoderListener, targetWidth, targetHeight);
            // Audio
            new com.faceunity.encoder.MediaAudioEncoder(mMuxer, mMediaEncoderListener);

            mMuxer.prepare();
            mMuxer.startRecording();
        } catch (IOException ioe) {
            Log.e(TAG, "startCapture:", ioe);
        }
    }

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof com.faceunity.encoder.MediaVideoEncoder) {
                // setEglContext needs the renderer's context, which is current only on the GL
                // thread, so the work is queued there instead of run on the caller's thread.
                mBinding.fuBaseGlSurface.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        ((com.faceunity.encoder.MediaVideoEncoder) encoder).setEglContext(EGL14.eglGetCurrentContext());
                        synchronized (mRecordLock) {
                            // Publishing the encoder under the lock is what lets sendRecordingData
                            // start feeding frames.
                            mVideoEncoder = (com.faceunity.encoder.MediaVideoEncoder) encoder;
                        }
                    }
                });
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            mRecordBarrier.countDown();
            // Only the call that brings the latch to zero schedules the save, and the copy runs on
            // a helper thread to keep file I/O off the UI and encoder threads.
            if (mRecordBarrier.getCount() == 0) {
                ThreadHelper.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        saveRecordedVideo();
                    }
                });
            }
        }

        private void saveRecordedVideo() {
            try {
                // Copies the finished recording from the renderer library's cache directory into
                // this screen's video directory before playing it.
                File outResultFile = new File(videoFilePath, mVideoOutFile.getName());
                com.faceunity.utils.FileUtils.copyFile(mVideoOutFile, outResultFile);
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
            // Clearing the selected state lets the next tap reach onClick's submit branch, since
            // progress is now 100.
            mBinding.shutterBtn.setSelected(false);
            mBinding.shutterBtn.setImageResource(R.drawable.ic_shutter);
            mBinding.videoView.setVisibility(View.VISIBLE);
            mBinding.videoView.setVideoPath(file.getPath());
        }
    };

    private void startSnapVerify() {
        // Starts from mCurrentProgress, not 0, so a cancelled run continues where it stopped.
        mValueAnimator = ValueAnimator.ofInt(mCurrentProgress, 100);
        mValueAnimator.setDuration(getVerifyDuration());
        mValueAnimator.addUpdateListener((animation) -> {
            onProgressUpdate(animation);
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires on cancel; the progress check makes sure only a
                // completed run stops the recording.
                if (mCurrentProgress >= 100) {
                    stopRecording();
                }
            }
        });
        mValueAnimator.start();
        mRecordVideo = true;
    }

    private void stopRecording() {
        Log.d(TAG, "stopRecording: ");
        if (mMuxer != null) {
            // The encoder is detached before the muxer stops so the GL thread stops feeding frames
            // to it.
            synchronized (mRecordLock) {
                mVideoEncoder = null;
            }
            mMuxer.stopRecording();
            // Nulling the muxer makes later calls, such as the one from onDestroy, do nothing.
            mMuxer = null;
        }
    }

    @Override
    public void onCameraChanged(int cameraFacingID, int mCurrentCameraOrientation) {
        mFURenderer.onCameraChange(cameraFacingID, mCurrentCameraOrientation);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.shutter_btn) {
            if (mCurrentProgress >= 100) {
                // Submit only once the last snapshot has been saved to mSnapList.
                if (!mIsTakingPic) {
                    sendPhotoVerify();
                }
            } else if (!mBinding.shutterBtn.isSelected()) {
                startSnapVerify();
                mBinding.shutterBtn.setSelected(true);
                mBinding.shutterBtn.setImageResource(R.drawable.ic_shutter_recording);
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

        ScreenUtils.fullScreen(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 禁止锁屏
        StatusBarUtils.setTransparent(this);

        initFilePath();

        // GLSurfaceView requires the client version before setRenderer, and setRenderMode only
        // after it, so this order must be kept.
        mBinding.fuBaseGlSurface.setEGLContextClientVersion(com.faceunity.gles.GlUtil.getSupportGLVersion(this));
        mCameraRenderer = new com.faceunity.renderer.Camera1Renderer(this, mBinding.fuBaseGlSurface, this);
        // Read before initFURenderer, which passes it to the renderer builder.
        mFrontCameraOrientation = com.faceunity.utils.CameraUtils.getFrontCameraOrientation();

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
        mBinding.videoView.stopPlayback();
        stopRecording();
    }

    @Override
    public int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        int fuTex;
        if (mIsDualInput) {
            // The returned processed texture is what gets both recorded and snapshotted below.
            fuTex = mFURenderer.onDrawFrame(cameraNV21Byte, cameraTextureId, cameraWidth, cameraHeight);
        } else {
            fuTex = mFURenderer.onDrawFrame(cameraNV21Byte, cameraWidth, cameraHeight);
        }
        // 记录视频
        sendRecordingData(fuTex, mvpMatrix, texMatrix, timeStamp / com.faceunity.utils.Constant.NANO_IN_ONE_MILLI_SECOND);

        // 快照抓拍
        takePicture(fuTex, mvpMatrix, texMatrix, mCameraRenderer.getCameraWidth(), mCameraRenderer.getCameraHeight());
        return fuTex;
    }

    @Override
    public void onPause() {
        super.onPause();
        mCameraRenderer.onPause();
        mBinding.videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraRenderer.onResume();
        mBinding.videoView.resume();
    }

    @Override
    public void onSurfaceChanged(int surfaceWidth, int surfaceHeight) {
    }

    @Override
    public void onSurfaceCreated() {
        mFURenderer.onSurfaceCreated();
        mFURenderer.setBeautificationOn(false);
        // This callback runs on the GL thread, so muxer setup is posted to the main thread;
        // onPrepared then hops back to the GL thread.
        mBinding.getRoot().post(() -> {
            startRecording();
        });
    }

    @Override
    public void onSurfaceDestroy() {
        mFURenderer.onSurfaceDestroyed();
    }

    /**
     * The caller passes its MVP matrix into tex_mtx and its texture matrix into mvp_mtx, so the
     * encoder receives the texture matrix first and the MVP matrix second.
     */
    protected void sendRecordingData(int texId, float[] tex_mtx, float[] mvp_mtx, long timeStamp) {
        if (!mRecordVideo) {
            return;
        }
        synchronized (mRecordLock) {
            if (mVideoEncoder == null) {
                return;
            }
            mVideoEncoder.frameAvailableSoon(texId, mvp_mtx, tex_mtx);
        }
    }

    public void takePic() {
        if (mIsTakingPic) {
            return;
        }
        // Only raises flags; the actual readback happens on the next frame drawn on the GL thread.
        mIsNeedTakePic = true;
        mIsTakingPic = true;
    }

    protected void takePicture(int textureId, float[] tex_mtx, float[] mvp_mtx, int mCameraWidth, int mCameraHeight) {
        if (!mIsNeedTakePic) {
            return;
        }
        mIsNeedTakePic = false;
        // Runs on the GL thread with the processed texture; the same swapped parameter naming as
        // sendRecordingData applies, and the saved result arrives through mOnReadBitmapListener.
        com.faceunity.utils.BitmapUtil.glReadBitmap(textureId, mvp_mtx, tex_mtx, mCameraWidth, mCameraHeight, mOnReadBitmapListener, false);
    }
}
