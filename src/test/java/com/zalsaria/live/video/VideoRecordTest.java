/*
 * Records intro video segments on VideoRecordActivity by tapping the shutter twice, with
 * main-looper time advanced between the taps, then checks which controls each segment length
 * leaves. A 4-second segment hides Next and keeps Delete, and deleting it through the PublicDialog
 * brings back the upload button. A 6-second segment shows Next; the intent its tap starts is built
 * into VideoPreviewActivity to read the displayed length.
 */
package com.zalsaria.live.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ui.dialog.PublicDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The own intro video (its recording classes): a segment of 4 s is too short to go on
 * and is deleted through the confirm dialog, which brings the upload button back; a segment of
 * 6 s goes on to the preview, which shows its length.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class VideoRecordTest {

    private static void record(VideoRecordActivity screen, long seconds) {
        screen.findViewById(R.id.shutter_btn).performClick();
        // Advancing the looper by the given seconds is the recording time the screen measures
        // between its start and stop taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        screen.findViewById(R.id.shutter_btn).performClick();
    }

    @Test
    public void shortSegmentIsDeletedAndALongerOneIsPreviewed() {
        VideoRecordActivity screen = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        View next = screen.findViewById(R.id.video_next);
        View delete = screen.findViewById(R.id.video_delete);

        record(screen, 4);
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Idling lets the confirm dialog be added before the fragment loop looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PublicDialog) {
                f.getView().findViewById(R.id.tvOk).performClick();
            }
        }
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.record_upload).getVisibility());

        // Six seconds is long enough to go on, where four was not.
        record(screen, 6);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is built from the intent the Next tap started, so it reads the length that
        // intent carries.
        VideoPreviewActivity shown = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        assertEquals("6s", ((TextView) shown.findViewById(R.id.preview_duration)).getText().toString());
    }
}
