/*
 * Shows the kept room's avatar as a 64 dp floating image, in one of two places: a system overlay
 * window added through WindowManager (show) or the content view of an activity (attach). One
 * ImageView is built lazily by createView, registered with FloatAudioManager and reused for both
 * placements. Each placement first pulls it out of wherever it sat through FloatViewHider.
 * inWindow tracks whether it currently sits in the overlay, and that decides whether
 * FloatingService is started or stopped. open, hide and isShowing only toggle or read the
 * visibility of that same view.
 */
package com.zalsaria.live.ui.audio.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalsaria.live.R;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.service.FloatingService;

/**
 * The floating room window: the kept room's avatar, over other apps when the overlay permission
 * is granted (kept alive by {@link FloatingService}), else inside an activity of the app. A tap
 * opens the room again.
 */
public class FloatViewController {

    /**
     * Created eagerly, so the view, context and placement flag are shared by every caller of
     * getInstance.
     */
    private static final FloatViewController INSTANCE = new FloatViewController();
    private static final int SIZE_DP = 64;

    /**
     * The single floating view, null until the first createView and again after dismiss.
     */
    private ImageView view;
    /**
     * Application context taken on the latest createView call; used for the WindowManager and for
     * starting and stopping FloatingService.
     */
    private Context appContext;
    /**
     * True only after show has added the view to an overlay window; attach and dismiss clear it.
     */
    private boolean inWindow;

    public static FloatViewController getInstance() {
        return INSTANCE;
    }

    public boolean hasOverlayPermission(Context context) {
        // Below Android 6.0 (M) there is no runtime overlay grant to check, so it counts as
        // granted; from M on Settings.canDrawOverlays decides.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean canShow(Context context) {
        return FloatAudioManager.getInstance().isFloatingEnabled() && hasOverlayPermission(context);
    }

    public boolean isShowing() {
        // A view set to GONE by hide, or one detached by FloatViewHider, counts as not showing
        // even though the object still exists.
        return view != null && view.getVisibility() == View.VISIBLE && view.isAttachedToWindow();
    }

    /** Shows the window over other apps (the overlay permission is needed). */
    public void show(Context context) {
        // Without the grant nothing is created, moved or started.
        if (!hasOverlayPermission(context)) {
            return;
        }
        ImageView floatView = createView(context);
        // When the view is already in the overlay it is not added a second time; only its avatar
        // is reloaded and it is made visible again.
        if (!inWindow) {
            // Takes it out of any activity it was attached to, since a view can have only one
            // parent.
            FloatViewHider.getInstance().hideFloatView(floatView);
            // Square window of px size. The overlay type depends on the platform level:
            // TYPE_APPLICATION_OVERLAY from O, TYPE_PHONE before it. It is not focusable, so key
            // input stays with whatever app is underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    px(context), px(context),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            // Pinned to the right edge, halfway down the screen.
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            ((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).addView(floatView, params);
            inWindow = true;
            // FloatingService is started with the "show" action only when the view first enters
            // the overlay.
            appContext.startService(new Intent(appContext, FloatingService.class).putExtra("action", "show"));
        }
        // Also restores a view that hide had set to GONE.
        floatView.setVisibility(View.VISIBLE);
    }

    /** Puts the window into the activity, for when it may not float over other apps. */
    public void attach(Activity activity) {
        // createView keeps only the activity's application context, so the view itself is not tied
        // to this activity.
        ImageView floatView = createView(activity);
        // Removes it from the overlay window or from a previous activity before it is added here.
        FloatViewHider.getInstance().hideFloatView(floatView);
        // Leaving the overlay ends the service that was started for it.
        if (inWindow) {
            appContext.stopService(new Intent(appContext, FloatingService.class));
        }
        inWindow = false;
        // Same size and right-edge, vertically centred placement as the overlay window.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px(activity), px(activity), Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatView, params);
    }

    public void open(Activity activity) {
        // Only brings back an existing view, and only while FloatAudioManager reports that
        // floating is on.
        if (view != null && FloatAudioManager.getInstance().isShowing()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (view != null) {
            // GONE keeps the view attached, so show or open can make it visible again without
            // adding it.
            view.setVisibility(View.GONE);
        }
    }

    /** Takes the window away for good and stops the service that kept it. */
    public void dismiss() {
        if (view != null) {
            // Detached first, then the reference is cleared here and in FloatAudioManager, so the
            // next createView builds a fresh view.
            FloatViewHider.getInstance().hideFloatView(view);
            view = null;
            FloatAudioManager.getInstance().setFloatView(null);
        }
        // appContext is still null if createView never ran.
        if (inWindow && appContext != null) {
            appContext.stopService(new Intent(appContext, FloatingService.class));
        }
        inWindow = false;
    }

    private ImageView createView(Context context) {
        // Reassigned on every call; the view is built on the application context so it can move
        // between the overlay and different activities.
        appContext = context.getApplicationContext();
        if (view == null) {
            view = new ImageView(appContext);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The room id and type are read at tap time, so the view always reopens the current
            // room. NEW_TASK is needed because the view's context is the application context, not
            // an activity.
            view.setOnClickListener(v -> {
                FloatAudioManager room = FloatAudioManager.getInstance();
                Intent intent = AudioRoomActivity.getStartIntent(v.getContext(), room.getRoomId(), room.getRoomType(), true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
                hide();
            });
            // Registered once per newly built view.
            FloatAudioManager.getInstance().setFloatView(view);
        }
        // The avatar is reloaded on every call, so a changed room shows its own picture;
        // default_avatar is shown while loading or when nothing loads.
        Glide.with(appContext).load(FloatAudioManager.getInstance().getAvatarUrl()).placeholder(R.drawable.default_avatar).into(view);
        return view;
    }

    private static int px(Context context) {
        // Truncated to whole pixels; at a density of 2.75, 64 dp gives 176 px.
        return (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
    }
}
