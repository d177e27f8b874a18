/*
 * Sizes a dialog's window to the full screen width and its content's height and pins it to the
 * bottom, reusing the base class's sizing hook that runs when the dialog starts.
 */
package com.zalsaria.live.base;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/**
 * A dialog that sits at the bottom of the screen across its whole width.
 */
public abstract class BaseBottomDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment<B> {

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Without clearing the decor view's padding, the window's default insets would leave
            // gaps at the sides even with a MATCH_PARENT width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            configWindow(window);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    protected void configWindow(Window window) {
        // Called from setDialogSize before the attributes are applied, so the bottom gravity takes
        // effect together with the full width.
        window.setGravity(Gravity.BOTTOM);
    }
}
