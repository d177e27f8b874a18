/*
 * Screen started through start with a video path or URL and a length in seconds in its intent.
 * initView shows the length, loops playback once the player is prepared and closes on the back
 * button.
 */
package com.zalsaria.live.video;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;

/**
 * Plays the user's intro video (a recorded file or the stored URL) in a loop, with its length in
 * seconds.
 */
public class VideoPreviewActivity extends BaseActivity<ViewDataBinding> {
    private static final String PARAM_URL = "URL";
    private static final String PARAM_DURATION = "DURATION";

    /**
     * The duration is passed unchanged to the duration text, so callers give it in seconds.
     */
    public static void start(Context context, String url, int duration) {
        Intent intent = new Intent(context, VideoPreviewActivity.class);
        intent.putExtra(PARAM_URL, url);
        intent.putExtra(PARAM_DURATION, duration);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initView() {
        VideoView videoView = findViewById(R.id.preview_video);
        TextView durationView = findViewById(R.id.preview_duration);
        // A missing duration extra shows as 0.
        durationView.setText(getString(R.string.video_duration, getIntent().getIntExtra(PARAM_DURATION, 0)));
        findViewById(R.id.preview_back).setOnClickListener(v -> finish());
        // The listener is set before setVideoPath so it is in place when preparation finishes.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoPath(getIntent().getStringExtra(PARAM_URL));
        videoView.start();
    }
}
