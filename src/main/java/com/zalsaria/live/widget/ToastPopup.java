/*
 * Shows a custom top-of-screen toast card with one or two lines of text, an optional icon resource
 * or remote photo, and an optional tappable action. The constructor stores the content and
 * immediately builds the view and the Toast; show() reveals the action icon only when a click
 * listener is set, then displays the toast. The toast's window parameters are adjusted through
 * reflection so it fills the width, keeps the screen on and takes no focus.
 */
package com.zalsaria.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ScreenUtils;

import java.lang.reflect.Field;

public class ToastPopup {

    /**
     * Built once in the constructor and reused by show() and by a primary click.
     */
    private Toast toast;
    private View.OnClickListener clickListener;

    private boolean isTwoLine;
    private String primaryText, secondaryText, imageUrl;
    private int iconRes;

    private ConstraintLayout rootLayout;
    private ImageView actionView, iconView, photoView;
    private TextView messageView, titleView, subtitleView;

    /**
     * The second line is empty, so in two-line mode the title shows blank.
     */
    public ToastPopup(boolean isTwoLine, String primaryText, int iconRes) {
        this(isTwoLine, primaryText, "", iconRes);
    }

    public ToastPopup(boolean isTwoLine, String primaryText, String secondaryText, int iconRes) {
        this.isTwoLine = isTwoLine;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.iconRes = iconRes;
        initView();
    }

    /**
     * Photo variant: iconRes stays 0, so no icon resource is set.
     */
    public ToastPopup(boolean isTwoLine, String primaryText, String secondaryText, String imageUrl) {
        this.isTwoLine = isTwoLine;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.imageUrl = imageUrl;
        initView();
    }

    /**
     * getDeclaredField looks only at the object's exact runtime class, not its superclasses, so an
     * absent field throws; initView catches that.
     */
    private static Object getPrivateField(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        Class<?> cls = object.getClass();
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private void initView() {
        Context context = ResourceUtils.getContext();

        View view = LayoutInflater.from(context).inflate(R.layout.popup_toast, null);
        CardView card = view.findViewById(R.id.card);
        rootLayout = view.findViewById(R.id.popupRoot);
        titleView = view.findViewById(R.id.titleView);
        subtitleView = view.findViewById(R.id.subtitleView);
        messageView = view.findViewById(R.id.messageView);
        iconView = view.findViewById(R.id.iconView);
        photoView = view.findViewById(R.id.photoView);
        actionView = view.findViewById(R.id.actionIcon);
        bindContent(isTwoLine);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) card.getLayoutParams();

        // The card is the screen width minus 20 dp wide and 60 dp high, e.g. on a 1080 px screen
        // where 20 dp come to 60 px, the card is 1020 px wide.
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(20);
        int height = ScreenUtils.dp2px(60);

        params.width = width;
        params.height = height;
        card.setLayoutParams(params);
        toast = ToastUtils.createToast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setView(view);
        // Any reflection failure is printed, and the toast still shows with its default window
        // settings.
        try {
            // Toast 的窗口参数只能通过反射修改
            Object toastTn = getPrivateField(toast, "mTN");
            if (toastTn != null) {
                Object windowParams = getPrivateField(toastTn, "mParams");
                if (windowParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) windowParams;
                    layoutParams.windowAnimations = R.style.Animation_popup_fade;
                    // This assignment replaces every existing flag: the screen stays on and the
                    // window never takes focus.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a listener set, tapping the card runs it and dismisses the toast; without one, the tap
     * does nothing.
     */
    private void onPrimaryClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
            if (toast != null) {
                toast.cancel();
            }
        }
    }

    /**
     * The action icon runs the same listener but leaves the toast showing.
     */
    private void onSecondaryClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    private void bindContent(boolean isTwoLine) {
        // In two-line mode, secondaryText goes to the title and primaryText goes below it as the
        // subtitle.
        if (isTwoLine) {
            titleView.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.VISIBLE);
            titleView.setText(secondaryText);
            subtitleView.setText(primaryText);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(primaryText);
        }
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
        }
        // The photo loads asynchronously with a placeholder, and only the decoded resource is
        // cached on disk.
        if (!TextUtils.isEmpty(imageUrl)) {
            photoView.setVisibility(View.VISIBLE);
            Glide.with(photoView)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.defult_avatar))
                    .into(photoView);
        }
        // The lambdas read clickListener at tap time, so a listener set after construction still
        // takes effect.
        rootLayout.setOnClickListener(v -> onPrimaryClick(v));
        actionView.setOnClickListener(v -> onSecondaryClick(v));
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void show() {
        if (toast == null) {
            return;
        }
        if (clickListener != null) {
            // The action icon becomes visible only here, so the listener must be set before show()
            // is called.
            actionView.setVisibility(View.VISIBLE);
        }
        toast.show();
    }

}
