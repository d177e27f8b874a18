/*
 * Activity that opens the front camera in onResume, releases it in onPause, and acts as the
 * RecordListener that its RecordMenuView asks for through requestRecordListener. Each
 * onRecordStart hands the camera to a new MediaRecorder writing a fresh cache file, and
 * onRecordStop releases the recorder and takes the camera back. onDeleteLast drops and deletes the
 * newest file. onNextStep joins the listed files with MediaMuxer when there are several and opens
 * VideoPreviewActivity on the result.
 */
package com.zalsaria.live.video;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the user's intro video with the front camera, in segments through the record tool bar,
 * then joins the segments into one file and shows it in {@link VideoPreviewActivity}.
 */
public class VideoRecordActivity extends BaseActivity<ViewDataBinding> implements RecordListenerProvider, RecordController.RecordListener {
    /**
     * Segment files, oldest first; a file is added only once its recorder has started.
     */
    private final List<File> segments = new ArrayList<>();
    private RecordMenuView menuView;
    private SurfaceView preview;
    private Camera camera;
    private MediaRecorder recorder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoRecordActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_record;
    }

    @Override
    protected void initView() {
        preview = findViewById(R.id.record_preview);
        // The camera opened in onResume may start its preview before the surface exists; it
        // gets the surface once it is created.
        preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    if (camera != null) {
                        camera.setPreviewDisplay(holder);
                    }
                } catch (IOException | RuntimeException e) {
                    LogUtils.debug(TAG, "camera: " + e);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        menuView = findViewById(R.id.record_menu);
        ImageView closeBtn = findViewById(R.id.record_close);
        ImageView backBtn = findViewById(R.id.record_back);
        ViewGroup uploadBtn = findViewById(R.id.record_upload);
        menuView.setRecordProgressBarLayout(findViewById(R.id.record_progress));
        menuView.setCloseBtn(closeBtn);
        menuView.setBackBtn(backBtn);
        menuView.setUploadBtn(uploadBtn);
        menuView.setBottomViewCallBack(this);
        menuView.setTouchMode(false);
        closeBtn.setOnClickListener(v -> finish());
        backBtn.setOnClickListener(v -> finish());
    }

    @Override
    public RecordController.RecordListener requestRecordListener() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If opening fails, camera stays null, which the surface callback, recorder setup and
            // onPause all check for.
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            LogUtils.debug(TAG, "camera: " + e);
        }
        menuView.resumeRecording();
    }

    @Override
    protected void onPause() {
        // The menu is told to pause while the camera is still open; only then is the camera
        // stopped and released.
        menuView.pauseRecording();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onRecordStart() {
        // Each segment gets its own file named by the current time, so earlier segments are not
        // overwritten.
        File file = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        try {
            if (camera != null) {
                // The camera must be unlocked before MediaRecorder can use it; onRecordStop locks
                // it again.
                camera.unlock();
                recorder.setCamera(camera);
            }
            // MediaRecorder needs this order: sources, then output format, then encoders and
            // output file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getPath());
            recorder.setPreviewDisplay(preview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
            // Added only after start succeeds, so a failed setup leaves no file in the list.
            segments.add(file);
        } catch (IOException | RuntimeException e) {
            LogUtils.debug(TAG, "record: " + e);
        }
    }

    @Override
    public void onRecordStop() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when the recorder got no usable data, for example on a very short
            // segment. The error is logged and the recorder is still released.
            recorder.stop();
        } catch (RuntimeException e) {
            LogUtils.debug(TAG, "stop: " + e);
        }
        recorder.release();
        recorder = null;
        if (camera != null) {
            camera.lock();
        }
    }

    @Override
    public void onDeleteLast() {
        if (!segments.isEmpty()) {
            segments.remove(segments.size() - 1).delete();
        }
    }

    @Override
    public void onNextStep(int duration) {
        if (segments.isEmpty()) {
            return;
        }
        File video = segments.get(0);
        // A single segment is previewed as it is; several are written into one fixed cache file.
        if (segments.size() > 1) {
            video = new File(getCacheDir(), "record_video.mp4");
            try {
                join(segments, video);
            } catch (IOException | RuntimeException e) {
                LogUtils.debug(TAG, "join: " + e);
                return;
            }
        }
        // Milliseconds are cut to whole seconds for the preview; for example, 7400 becomes 7.
        VideoPreviewActivity.start(this, video.getPath(), duration / 1000);
    }

    /** Writes the segments one after the other into one file, each track shifted by the time before it. */
    private static void join(List<File> parts, File out) throws IOException {
        MediaMuxer muxer = new MediaMuxer(out.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // One 1 MiB buffer is reused for every sample read.
        ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int[] tracks = null;
        long offset = 0;
        for (File part : parts) {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(part.getPath());
            // Output tracks are created from the first file's formats only, and the muxer can
            // start only after all tracks are added.
            if (tracks == null) {
                tracks = new int[extractor.getTrackCount()];
                for (int i = 0; i < tracks.length; i++) {
                    tracks[i] = muxer.addTrack(extractor.getTrackFormat(i));
                }
                muxer.start();
            }
            long end = offset;
            // Later files are read for at most as many tracks as the first one had, matched by
            // index.
            for (int i = 0; i < Math.min(tracks.length, extractor.getTrackCount()); i++) {
                extractor.selectTrack(i);
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    // Sample times are shifted by offset so each file plays after the previous
                    // one.
                    info.set(0, size, offset + extractor.getSampleTime(), extractor.getSampleFlags());
                    muxer.writeSampleData(tracks[i], buffer, info);
                    end = Math.max(end, info.presentationTimeUs);
                    extractor.advance();
                }
                extractor.unselectTrack(i);
            }
            extractor.release();
            // The next file starts 1 µs after the latest shifted sample; for example, a part
            // ending at 4,000,000 µs makes the next offset 4,000,001.
            offset = end + 1;
        }
        muxer.stop();
        muxer.release();
    }
}
