/*
 * Detects the soft keyboard showing or hiding by checking the visible height of an activity's
 * window on every global layout pass. A drop of more than 200 pixels from the last recorded height
 * counts as shown, and a rise of more than 200 counts as hidden; each callback gets the size of
 * the change. observe creates a watcher and attaches a listener in one call.
 */
package com.cloud.im.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    public interface KeyboardHeightListener {
        public void onKeyboardShown(int height);

        public void onKeyboardHidden(int height);
    }

    private View rootView;
    private int lastHeight;
    private KeyboardHeightListener listener;

    public static void observe(Activity activity, KeyboardHeightListener listener) {
        new KeyboardHeightWatcher(activity).setListener(listener);
    }

    public KeyboardHeightWatcher(Activity activity) {
        // The visible display frame shrinks when something such as the keyboard covers part of the
        // window, which is what the height comparison relies on.
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                System.out.println("" + height);

                // The first pass only records a baseline and fires no callback.
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }

                if (lastHeight == height) {
                    return;
                }
                // Example: last 2000 and now 1200 gives onKeyboardShown(800). Changes of 200 or
                // less leave lastHeight alone, so small steps add up: two drops of 150 report
                // shown(300) on the second.
                if (lastHeight - height > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - height);
                    }
                    lastHeight = height;
                } else if (height - lastHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(height - lastHeight);
                    }
                    lastHeight = height;
                }
            }
        });
    }

    /**
     * Callbacks check listener for null, so layout passes before this call fire nothing.
     */
    private void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }
}
