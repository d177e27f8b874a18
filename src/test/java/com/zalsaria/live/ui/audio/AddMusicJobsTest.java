/*
 * Adds device music to the room playlist through AddMusicActivity. The test puts two tracks in the
 * media store, grants read access and registers itself on EventBus, all before the screen starts.
 * It then builds the screen from the intent its start helper sends, waits for the scan, picks a
 * row and continues. After each test it unregisters and releases the playlist manager, so the
 * singleton's saved music does not carry into the next test. The binding and row helpers come from
 * AudioRoomScreenTest.
 */
package com.zalsaria.live.ui.audio;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.binding;
import static com.zalsaria.live.ui.audio.AudioRoomScreenTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalsaria.live.R;
import com.zalsaria.live.databinding.ActivityAddMusicBinding;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Music added to the room playlist from the device's music. */
@RunWith(RobolectricTestRunner.class)
public class AddMusicJobsTest {
    /**
     * A copy-on-write list, since EventBus delivers events on the thread that posts them.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @After
    public void release() {
        EventBus.getDefault().unregister(this);
        // Releases the playlist singleton so the next test starts without this test's tracks.
        MusicPlaylistManager.getInstance().release();
    }

    // With an empty playlist the screen scans the device at once (after its scanning animation
    // loops once); the track picked is saved and the room's empty music panel is told to reload.
    @Test
    public void pickedDeviceMusicIsSavedToThePlaylist() throws Exception {
        // the device's music, as the media store lists it
        for (String title : new String[]{"Alpha", "Beta"}) {
            ContentValues track = new ContentValues();
            track.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            track.put(MediaStore.Audio.Media.DISPLAY_NAME, title + ".mp3");
            track.put(MediaStore.Audio.Media.TITLE, title);
            track.put(MediaStore.Audio.Media.DURATION, 61_000L);
            // IS_MUSIC of 1 marks each row as music, so a scan of the music collection lists it.
            track.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, track);
        }
        // Read access is granted before the screen starts, so its scan is permitted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered before the screen starts so that no event it posts is missed.
        EventBus.getDefault().register(this);

        AddMusicActivity.start(RuntimeEnvironment.getApplication(), true);
        // The start helper sends its intent through the application, and building the screen with
        // that intent gives it the helper's extras.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AddMusicActivity screen = Robolectric.buildActivity(AddMusicActivity.class, start).setup().get();
        ActivityAddMusicBinding ui = binding(screen);
        // One second of app time lets the scanning animation finish its loop before the scan's
        // rows are awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await("scanned rows", () -> ui.recycler.getAdapter().getItemCount() == 2);
        // Both scanned tracks reach the playlist manager, not only the list on screen.
        assertEquals(2, MusicPlaylistManager.getInstance().getAllMusic().size());

        // Picks the row at position 1; the checks below expect it to be Beta.
        item(ui.recycler, 1, R.id.imgSelected).performClick();
        // Continue is enabled once a track has been picked.
        assertTrue(ui.tvContinue.isEnabled());
        ui.tvContinue.performClick();
        assertTrue(screen.isFinishing());
        List<MusicItem> saved = MusicPlaylistManager.getInstance().getSavedMusic();
        assertEquals(1, saved.size());
        assertEquals("Beta", saved.get(0).getTitle());
        // Posted to tell the room's empty music panel to reload.
        assertTrue(events.contains("EVENT_UPDATE_MUSIC_LIST_FOR_EMPTY"));
    }
}
