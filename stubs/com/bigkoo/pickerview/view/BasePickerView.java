// Stand-in for Android-PickerView (view.BasePickerView): shows the picker's layout and wheels at
// the bottom of the activity (or of the given decor view), or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Builds its wheels from platform NumberPicker views in a plain white panel and adds or removes
 * that panel with no slide animation, unlike Android-PickerView, which uses its own WheelView and
 * animates the panel in and out.
 */
public class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final FrameLayout rootView;
    private final ViewGroup contentContainer;
    private Dialog dialog;
    private boolean keyBackCancelable = true;
    protected final LinearLayout wheels;

    protected BasePickerView(PickerOptions options, String wheelsIdName) {
        this.mPickerOptions = options;
        this.context = options.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        this.contentContainer = content;
        View custom = null;
        if (options.layoutRes != 0) {
            custom = LayoutInflater.from(context).inflate(options.layoutRes, content, false);
            content.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // the wheels go where the custom layout keeps them, else below it
        int id = context.getResources().getIdentifier(wheelsIdName, "id", context.getPackageName());
        View holder = custom != null && id != 0 ? custom.findViewById(id) : null;
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).addView(wheels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        rootView = new FrameLayout(context);
        if (!options.isDialog) {
            rootView.setBackgroundColor(options.outSideColor == -1 ? 0x60000000 : options.outSideColor);
            rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            rootView.setOnClickListener(v -> {
                if (mPickerOptions.cancelable) {
                    dismiss();
                }
            });
        }
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing() && keyBackCancelable) {
                dismiss();
                return true;
            }
            return false;
        });
    }

    /**
     * This method sets only the values, the selected index and wrapping on each wheel. The text
     * sizes, colours, line spacing and visible count held in PickerOptions are not applied here,
     * unlike the library's WheelView, which draws with them.
     */
    protected NumberPicker addWheel(String[] values, int selected, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(context);
        setWheelValues(wheel, values, selected);
        wheel.setWrapSelectorWheel(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    protected static void setWheelValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, values.length - 1));
        wheel.setDisplayedValues(values.length == 0 ? new String[]{""} : values);
        wheel.setValue(Math.max(0, Math.min(selected, values.length - 1)));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        if (mPickerOptions.isDialog) {
            if (dialog == null) {
                dialog = new Dialog(context);
                dialog.setCancelable(mPickerOptions.cancelable);
                dialog.setContentView(contentContainer);
            }
            dialog.show();
            return;
        }
        ViewGroup decor = mPickerOptions.decorView;
        if (decor == null && context instanceof Activity) {
            decor = ((Activity) context).findViewById(android.R.id.content);
        }
        if (decor != null) {
            decor.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    public boolean isShowing() {
        if (mPickerOptions.isDialog) {
            return dialog != null && dialog.isShowing();
        }
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (mPickerOptions.isDialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void setKeyBackCancelable(boolean isCancelable) {
        this.keyBackCancelable = isCancelable;
    }

    /** The dialog of a picker built with isDialog(true), created on first use; null otherwise. */
    public Dialog getDialog() {
        if (mPickerOptions.isDialog && dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(mPickerOptions.cancelable);
            dialog.setContentView(contentContainer);
        }
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
