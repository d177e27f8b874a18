/*
 * Records a short voice clip, lets the user play it back, and uploads it as the profile's record
 * URL. The big button walks an integer state in RECORD_PLAY_TYPE through setRecordBtnType: 0 idle,
 * 1 recording, 2 stopped, 3 playing, where each click adds one and starting playback sets it back
 * to 1 so the next click stops it. A java.util.Timer ticks once a second and posts to mainHandler,
 * which advances recordTotalTime and ends recording at the maximum or playback at the clip length.
 * Sending uploads the file, then saves the returned URL through updateInfo and closes the screen.
 */
package com.zalsaria.live.ui.me.record;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.me.record.audio.AudioPlayer;
import com.zalsaria.live.ui.me.record.audio.AudioRecordManager;
import com.zalsaria.live.ui.me.record.permission.PermissionHelper;
import com.zalsaria.live.ui.me.record.view.CircleProgressView;
import com.zalsaria.live.ui.me.record.view.LineWaveVoiceView;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.ui.register.upload.ProgressObserver;
import com.zalsaria.live.ui.register.upload.ProgressRequestBody;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ToastPopupUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class RecordActivity extends FragmentActivity {
    /**
     * Either "startRecord" or "recordPlay"; updateTimerUI uses it to decide whether a tick checks
     * the recording limit or the playback length.
     */
    private String RECORD_TYPE;
    /**
     * Current button state for setRecordBtnType: 0 idle, 1 recording, 2 stopped with a clip, 3
     * playing back.
     */
    private int RECORD_PLAY_TYPE = 0;
    private AudioRecordManager audioRecordManager;
    /**
     * Elapsed milliseconds in steps of DEFAULT_MIN_TIME_UPDATE_TIME; reset to 0 when recording or
     * playback starts and advanced only by timer ticks.
     */
    private long recordTotalTime;
    /**
     * Path of the current clip in the external cache directory; also the file deleteTempFile
     * removes.
     */
    private String audioFileName;

    private View audio_empty_layout;

    MeInfo meInfo;
    /**
     * Clip length read from AudioPlayer when playback starts; stopAtPlaybackEnd compares it in
     * whole seconds.
     */
    int duration;

    protected static final int DEFAULT_MIN_TIME_UPDATE_TIME = 1000;
    /**
     * Created in onCreate and set to null in onDestroy, after which timer ticks post nothing.
     */
    private Handler mainHandler;
    public static final long DEFAULT_MAX_RECORD_TIME = 30 * 1000;
    public static final long DEFAULT_MIN_RECORD_TIME = 2 * 1000;
    private long maxRecordTime = DEFAULT_MAX_RECORD_TIME;
    private long minRecordTime = DEFAULT_MIN_RECORD_TIME;
    /**
     * A cancelled Timer cannot be scheduled again, so initTimer builds a new Timer and task for
     * every recording or playback.
     */
    private Timer timer;
    private TimerTask timerTask;
    private TextView tv_bottom_text;

    private LineWaveVoiceView horvoiceview;
    private ImageView img_record_btn;
    private TextView tv_title;
    private LinearLayout ll_bottom_btn;
    private RelativeLayout rl_rerecord, rl_send;
    CircleProgressView circle_progress;
    FrameLayout fg_progress;

    /**
     * Holds whichever network call is running, the upload or the info update; each new call
     * replaces the reference.
     */
    io.reactivex.disposables.Disposable subscribe;

    /**
     * Last step of the send flow: on code 200 it logs the event, posts the update-user-info string
     * on EventBus so listeners refresh, and closes the screen. Other codes leave the screen open
     * with no message.
     */
    private void onRecordUrlSaved(ApiResponse resp) throws Exception {
        if (resp.getCode() == 200) {
            AnalyticsTracker.getInstance().trackEvent("record_voice");
            FirebaseTracker.getInstance().logEvent("record_voice");
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            finish();
        }
    }

    /**
     * Progress callbacks for the upload body; only success does anything, logging the token from
     * the TokenBean.
     */
    private ProgressObserver<TokenBean> createObserver() {
        return new ProgressObserver<TokenBean>() {

            @Override
            public void onSuccess(TokenBean data) {
                LogUtils.i("RxProgressObserver", data.getToken());
            }

            @Override
            public void onFailure(Throwable e) {
            }

            @Override
            public void onProgress(int p) {
            }
        };
    }

    private void onUploadInfoError(Throwable _t) throws Exception {
        ToastPopupUtils.show(false, getString(R.string.str_cannot_use), R.drawable.top_toast_error_icon);
        RxUtils.dispose(subscribe);
    }

    /**
     * Removes the clip file if present; a null path does nothing.
     */
    private void deleteTempFile() {
        if (audioFileName != null) {
            File tempFile = new File(audioFileName);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
    }

    /**
     * On code 200 the response data is taken as the uploaded file's URL, stored on the shared
     * MeInfo and then saved with requestEditor.
     */
    private void onUploadResult(ApiResponse result) throws Exception {
        if (result.getCode() == 200) {
            ToastPopupUtils.show(false, getString(R.string.editor_info_success_msg), R.drawable.top_toast_info_icon);
            meInfo.setRecordUrl((String) result.getData());
            requestEditor();
        } else {
            ToastPopupUtils.show(false, getString(R.string.str_cannot_use), R.drawable.top_toast_error_icon);
        }
    }

    private void onUploadError(Throwable _t) throws Exception {
        _t.printStackTrace();
        ToastPopupUtils.show(false, getString(R.string.str_cannot_use), R.drawable.top_toast_error_icon);
        RxUtils.dispose(subscribe);
    }

    /**
     * The task runs on the Timer's own thread, so it only posts work to the main thread, where
     * recordTotalTime and the views are changed.
     */
    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Handler handler = mainHandler;
                if (handler != null) handler.post(() -> {
                    updateTimerTick();
                });
            }


            // Draws first, then adds one second, so the first tick at time 0 shows 00'' and each
            // display equals the whole seconds already passed.
            private void updateTimerTick() {
                updateTimerUI();
                recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME;

            }
        };
    }


    private void initView() {

        tv_title = findViewById(R.id.tv_title);
        horvoiceview = findViewById(R.id.horvoiceview);
        img_record_btn = findViewById(R.id.img_record_btn);
        tv_bottom_text = findViewById(R.id.tv_bottom_text);
        ll_bottom_btn = findViewById(R.id.ll_bottom_btn);
        rl_rerecord = findViewById(R.id.rl_rerecord);
        rl_send = findViewById(R.id.rl_send);

        audio_empty_layout = findViewById(R.id.audio_empty_layout);
        circle_progress = findViewById(R.id.circle_progress);
        fg_progress = findViewById(R.id.fg_progress);
        circle_progress.setDurationsecondscurrent(0);

        img_record_btn.setOnClickListener(this::recordBtnClick);
        rl_rerecord.setOnClickListener(this::recordBtnClick);
        rl_send.setOnClickListener(this::recordBtnClick);
        audio_empty_layout.setOnClickListener(this::recordBtnClick);

        setRecordBtnType(RECORD_PLAY_TYPE);
    }

    private void onClosePlay() {
        AudioPlayer.getInstance().stop();
    }

    /**
     * The big button advances the state by one, e.g. 0 to 1 starts recording and 2 to 3 starts
     * playback. Re-record goes back to 0 and deletes the clip; send moves to 2, which stops any
     * playback, then uploads; the empty area stops everything and closes the screen.
     */
    private void recordBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_record_btn://大按钮
                RECORD_PLAY_TYPE++;
                setRecordBtnType(RECORD_PLAY_TYPE);
                break;
            case R.id.rl_rerecord://重录
                RECORD_PLAY_TYPE = 0;
                setRecordBtnType(RECORD_PLAY_TYPE);
                onRecordCancel();
                break;
            case R.id.rl_send://发送
                RECORD_PLAY_TYPE = 2;
                setRecordBtnType(RECORD_PLAY_TYPE);
                uploadRecording();//上传音频
                break;
            case R.id.audio_empty_layout:
                onClosePlay();
                onRecordCancel();
                finish();
                break;
            default:
        }
    }

    /**
     * Sends only the record URL to updateInfo, with null for the other fields, plus a fresh UUID
     * and the current time.
     */
    private void requestEditor() {
        subscribe = ApiClient.getApi().updateInfo(null, null, null, meInfo.getRecordUrl(),null, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRecordUrlSaved, this::onUploadInfoError);
    }

    /**
     * Does nothing without a recorded path. The file goes as the multipart part "file", wrapped in
     * ProgressRequestBody so createObserver's callbacks see it, and the token from AppPrefs picks
     * the upload service and path.
     */
    private void uploadRecording() {
        if (TextUtils.isEmpty(audioFileName)) {
            return;
        }
        File file = new File(audioFileName);
        //构建body
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressObserver<TokenBean> observer = createObserver();
        ProgressRequestBody requestBody;
        requestBody = new ProgressRequestBody<>(requestFile, observer);
        String fileName = file.getName();
        // The name is URL-encoded as UTF-8; if that throws, the plain name set above is kept.
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, requestBody);
        final UploadParams params = UploadParams.from(AppPrefs.getInstance().getToken());
        subscribe = ApiClient.getUploadService(params).uploadAudio(params.token, params.path, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onUploadResult, this::onUploadError);

    }


    /**
     * Each state sets the button image and which views show; states 1, 2 and 3 also start or stop
     * the recorder, player, timer and wave.
     */
    private void setRecordBtnType(int state) {
        if (state == 0) {
            img_record_btn.setBackgroundResource(R.drawable.personal_record_start);
            tv_title.setVisibility(View.VISIBLE);
            tv_bottom_text.setVisibility(View.VISIBLE);
            horvoiceview.setVisibility(View.INVISIBLE);
            ll_bottom_btn.setVisibility(View.INVISIBLE);
            fg_progress.setVisibility(View.INVISIBLE);
        } else if (state == 1) {
            img_record_btn.setBackgroundResource(R.drawable.personal_record_press);
            tv_title.setVisibility(View.INVISIBLE);
            horvoiceview.setVisibility(View.VISIBLE);
            tv_bottom_text.setVisibility(View.VISIBLE);
            ll_bottom_btn.setVisibility(View.INVISIBLE);
            fg_progress.setVisibility(View.INVISIBLE);
            RECORD_TYPE = "startRecord";
            startRecordAudio();
        } else if (state == 2) {
            // The minimum-length check applies only after recording, not after playback, because
            // fg_progress is visible only in state 3. With recordTotalTime at 3000 the result 3 is
            // rejected and 4000 passes; on rejection the state falls back to 1, so recording goes
            // on and the next click tries to stop again.
            if (recordTotalTime / 1000 <= 3 && fg_progress.getVisibility() == View.INVISIBLE) {
                RECORD_PLAY_TYPE = 1;
                ToastPopupUtils.show(false, getString(R.string.record_with_least_time), R.drawable.top_toast_error_icon);
                return;
            }
            img_record_btn.setBackgroundResource(R.drawable.personal_record_success);
            tv_title.setVisibility(View.INVISIBLE);
            tv_bottom_text.setVisibility(View.INVISIBLE);
            horvoiceview.setVisibility(View.VISIBLE);
            ll_bottom_btn.setVisibility(View.VISIBLE);
            fg_progress.setVisibility(View.INVISIBLE);
            // Stopping both player and recorder here lets state 2 serve as the end of recording
            // and of playback alike.
            onClosePlay();
            onRecordStop();
            horvoiceview.stopWave();
            circle_progress.stop();
        } else if (state == 3) {
            img_record_btn.setBackgroundResource(R.drawable.personal_record_press);
            tv_title.setVisibility(View.INVISIBLE);
            horvoiceview.setVisibility(View.VISIBLE);
            tv_bottom_text.setVisibility(View.INVISIBLE);
            ll_bottom_btn.setVisibility(View.VISIBLE);
            fg_progress.setVisibility(View.VISIBLE);
            // Setting 1 instead of 3 means the next big-button click adds one to reach 2 and stops
            // playback.
            RECORD_PLAY_TYPE = 1;
            recordTotalTime = 0;
            RECORD_TYPE = "recordPlay";
            //1.开启计时器
            initTimer();
            timer.schedule(timerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME);
            //2.播放
            AudioPlayer.getInstance().play(audioFileName, new AudioPlayer.PlayCallback() {
                @Override
                public void onStart() {
                    horvoiceview.playWave();
                    // duration is set only here, once the player starts, and stopAtPlaybackEnd
                    // reads it in whole seconds.
                    duration = AudioPlayer.getDuration(audioFileName);
                    circle_progress.start();
                    circle_progress.setDurationSecondsMax(duration / 1000);
                    if (circle_progress.isRunning()) {
                        circle_progress.setDurationsecondscurrent(0);
                    }
                    circle_progress.setProgressListener(new CircleProgressView.ProgressListener() {
                        @Override
                        public void onProgress(float progress) {

                        }

                        @Override
                        public void onFinish(float progress) {

                        }

                    });
                }

                @Override
                public void onStop() {

                }


                // When the player reports completion the screen moves to state 2; the one-second
                // tick in stopAtPlaybackEnd can also get there first.
                @Override
                public void onComplete() {
                    RECORD_PLAY_TYPE = 2;
                    setRecordBtnType(RECORD_PLAY_TYPE);

                }

            }, () -> {
            });
        }
    }

    /**
     * When the permission is missing, onRecordPrepare starts the request and nothing is recorded;
     * the UI stays in state 1 until onRequestPermissionsResult. If the recorder throws on start,
     * the clip is discarded and the screen returns to state 0 with an error toast.
     */
    private void startRecordAudio() throws RuntimeException {
        if (onRecordPrepare()) {
            String recordingPath = onRecordStart();
            audioFileName = recordingPath;
            try {
                audioRecordManager.setOutputFile(recordingPath);
                audioRecordManager.start();
            } catch (Exception exception) {
                onRecordCancel();
                RECORD_PLAY_TYPE = 0;
                setRecordBtnType(RECORD_PLAY_TYPE);
                ToastPopupUtils.show(false, getString(R.string.str_cannot_use), R.drawable.top_toast_error_icon);
            }
        }

    }

    /**
     * Seconds under 10 get a leading zero, e.g. 7000 ms shows " 07'' " and 12000 ms shows " 12''
     * ".
     */
    private void updateTimerUI() {
        long millis = recordTotalTime;

        if (millis / 1000 < 10) {
            horvoiceview.setText(String.format(" %s'' ", "0" + millis / 1000));
        } else {
            horvoiceview.setText(String.format(" %s'' ", millis / 1000));
        }

        //最大的录音时间为30秒，当重录时，setRecordBtnType()里面的RECORD_TYPE一直为传递过来的startRecord，达到30秒时，切换到大按钮的第二次点击事件 即停止录音
        if (TextUtils.equals(RECORD_TYPE, "startRecord"))stopAtMaxRecordTime();
        else
           stopAtPlaybackEnd();
    }

    /**
     * With the default 30000 ms limit this fires on the tick where recordTotalTime reaches 30000,
     * about 30 seconds after start since the first tick comes at time 0.
     */
    private void stopAtMaxRecordTime() {
        long millis = recordTotalTime;
        if (millis / 1000 == (maxRecordTime / 1000)) {
            RECORD_PLAY_TYPE = 2;
            setRecordBtnType(RECORD_PLAY_TYPE);
        }
    }

    /**
     * Compares whole seconds, e.g. a duration of 7400 ms gives 7, so playback ends on the tick
     * where recordTotalTime is 7000.
     */
    private void stopAtPlaybackEnd() {
        long millis = recordTotalTime;
        if (millis / 1000 == duration / 1000) {
            RECORD_PLAY_TYPE = 2;
            setRecordBtnType(RECORD_PLAY_TYPE);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder);
        audioRecordManager = AudioRecordManager.getInstance();
        mainHandler = new Handler();
        meInfo = MeInfo.getInstance();
        initView();
    }


    /**
     * Disposes any pending network call, drops the handler so later timer ticks post nothing,
     * stops playback and cancels the recording, which also deletes the clip file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxUtils.dispose(subscribe);
        if (mainHandler != null) mainHandler = null;
        onClosePlay();
        onRecordCancel();
    }

    /**
     * Cancels the timer if one exists, stops playback, resets the wave and deletes the clip; the
     * return value is always false.
     */
    public boolean onRecordCancel() {
        if (timer != null) timer.cancel();
        onClosePlay();
        //2.重置波纹的状态
        horvoiceview.resetWave();
        deleteTempFile();
        return false;
    }

    /**
     * Request code 2 here must match the one checked in onRequestPermissionsResult.
     */
    public boolean onRecordPrepare() {
        if (!PermissionHelper.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            return false;
        }
        return true;
    }

    /**
     * Builds the path from a fixed name in the external cache directory, so each recording
     * overwrites the previous clip at the same path.
     */
    public String onRecordStart() {
        //1.重置录音的总时长
        recordTotalTime = 0;
        //2开启计时器
        initTimer();
        timer.schedule(timerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME);
        //3.生成录音文件路径
        audioFileName = SocialApplication.getContext().getExternalCacheDir() + File.separator + createAudioName();
        //4.开启波纹的动画
        horvoiceview.startWave();
        return audioFileName;
    }


    /**
     * Only cancels the timer and stops the recorder; the UI and the clip file are left to the
     * caller, and the return value is always false.
     */
    public boolean onRecordStop() {
        if (timer != null) {
            timer.cancel();
        }


        audioRecordManager.stop();

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // RECORD_PLAY_TYPE is still 1 from the click that asked for permission, so on grant
        // setRecordBtnType(1) starts recording again; on denial the screen returns to idle.
        if (requestCode == 2) {
            //当授权成功了，要重置界面按钮的样式
            onRecordCancel();
            //请求被中断时结果数组可能为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                setRecordBtnType(RECORD_PLAY_TYPE);
            } else {
                RECORD_PLAY_TYPE = 0;
                setRecordBtnType(RECORD_PLAY_TYPE);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A fixed name means this screen only ever has one clip file.
     */
    public String createAudioName() {
        return "user_record.amr";
    }


}
