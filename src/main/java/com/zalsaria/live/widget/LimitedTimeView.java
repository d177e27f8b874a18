/*
 * A banner that inflates its layout, starts a looping SVGA animation and shows a countdown. The
 * countdown starts from the remaining time in AppConfig. While the view is attached, it updates
 * from LimitedGemsTimeEvent posts on the default EventBus. When an event carries zero or less, the
 * banner hides itself. A click logs an analytics event chosen by the value given to setType, then
 * opens LimitedGemsActivity.
 */
package com.zalsaria.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.databinding.ViewLimitedTimeBinding;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.limited.LimitedGemsActivity;
import com.zalsaria.live.ui.limited.LimitedGemsTimeEvent;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LimitedTimeView extends FrameLayout {

    private ViewLimitedTimeBinding binding;

    /**
     * Formats a duration in milliseconds as a time at the epoch, so hours are dropped. For
     * example, 3725000 ms prints "02:05:00". SS does not truncate, so 340 ms prints as "340".
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss:SS", Locale.getDefault());

    private Date currentDate = new Date();

    /**
     * 1000 logs a top-banner click and 1001 a bottom-banner click. The default 0 or any other
     * value logs nothing, but the activity still opens.
     */
    private int type;

    public LimitedTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitedTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_limited_time, this, true);
        initView();
    }

    private void initView() {
        // UTC keeps the local time zone offset from shifting the minutes shown.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        SvgaLoader.load("biao.svga", binding.svgTime);
        binding.svgTime.setLoops(-1);

        updateTime(AppConfig.getInstance().getRemainingTime());
        binding.clParent.setOnClickListener(v -> onBannerClick(v));
    }

    private void onBannerClick(View view) {
        switch (type) {
            case 1000:
                MobclickAgent.onEvent(ResourceUtils.getContext(), "gems_offer_banner_top_click");
                break;
            case 1001:
                MobclickAgent.onEvent(ResourceUtils.getContext(), "gems_offer_banner_bottom_click");
                break;
        }
        LimitedGemsActivity.start(ResourceUtils.getContext());
    }

    private void updateTime(long time) {
        // A negative time leaves the previous text in place.
        if (time >= 0) {
            currentDate.setTime(time);
            binding.tvTime.setText(timeFormat.format(currentDate));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on every attach and unregistering on every detach keeps the pairs balanced.
        // EventBus throws if the same subscriber registers twice, and the bus would otherwise keep
        // a reference to a detached view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLimitedGemsEvent(LimitedGemsTimeEvent event) {
        if (event != null) {
            updateTime(event.getTime());
            // A time of zero or less hides the view. A negative time hides it without updating the
            // text.
            if (event.getTime() <= 0) {
                setVisibility(GONE);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
