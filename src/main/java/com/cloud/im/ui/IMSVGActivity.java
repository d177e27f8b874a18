package com.cloud.im.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of screens that host SVGA views (IMSVGAImageView): those views release their
 * player on detach only once this host reports it has finished.
 */
public class IMSVGActivity extends AppCompatActivity {

    public boolean isFinished() {
        return isFinishing() || isDestroyed();
    }
}
