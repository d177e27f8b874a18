/*
 * Horizontal bar of four equal-width text views: three show a count against a target read from
 * AppPrefs, and one shows a countdown. Each setter rebuilds its own text, so the targets are read
 * again on every update.
 */
package com.zalsaria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.data.AppPrefs;

/**
 * The host's bonus task bar in a chat: photos sent, voice messages sent and messages received,
 * each against its target, and the time left.
 */
public class AnchorTaskView extends LinearLayout {
    private final TextView imageView;
    private final TextView voiceView;
    private final TextView responseView;
    private final TextView countdownView;

    public AnchorTaskView(Context context) {
        this(context, null);
    }

    public AnchorTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = add(context);
        voiceView = add(context);
        responseView = add(context);
        countdownView = add(context);
        // The counts start at zero so the targets show at once; the countdown stays empty until
        // setCountdown is called.
        setImageProgress(0);
        setVoiceProgress(0);
        setResponseProgress(0);
    }

    private TextView add(Context context) {
        TextView view = new TextView(context);
        // Width 0 with weight 1 splits the row evenly among the four views.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setImageProgress(int count) {
        imageView.setText(getContext().getString(R.string.anchor_task_image, count, AppPrefs.getInstance().getBonusTaskImageSend()));
    }

    public void setVoiceProgress(int count) {
        voiceView.setText(getContext().getString(R.string.anchor_task_voice, count, AppPrefs.getInstance().getBonusTaskVoiceSend()));
    }

    public void setResponseProgress(int count) {
        responseView.setText(getContext().getString(R.string.anchor_task_response, count, AppPrefs.getInstance().getBonusTaskMessageReceive()));
    }

    /** Time left in ms, shown as mm:ss. */
    public void setCountdown(int millis) {
        // Whole seconds, clamped at 0; for example, 125,900 ms gives 125 s and the text 02:05, and
        // a negative value shows 00:00.
        int seconds = Math.max(0, millis / 1000);
        // Locale.US keeps the digits ASCII whatever the device language.
        countdownView.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
