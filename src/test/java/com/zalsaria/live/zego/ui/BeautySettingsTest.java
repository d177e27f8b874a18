package com.zalsaria.live.zego.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.faceunity.param.BeautyParams;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The beauty screen opens with its control panel, a touch on the preview puts the panel
 * away behind the beauty button and the button brings it back; save keeps the values, and back
 * with nothing changed leaves at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class BeautySettingsTest {

    @Test
    public void panelTogglesSavesAndLeaves() {
        FUBeautyActivity screen = Robolectric.buildActivity(FUBeautyActivity.class).setup().get();
        View panel = screen.findViewById(R.id.bottom_stub);
        View beautyButton = screen.findViewById(R.id.iv_beauty);
        assertEquals(View.VISIBLE, panel.getVisibility());

        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, beautyButton.getVisibility());
        beautyButton.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        screen.findViewById(R.id.id_save).performClick();
        assertEquals(screen.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertTrue(!BeautyParams.getInstance().isChanged());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
