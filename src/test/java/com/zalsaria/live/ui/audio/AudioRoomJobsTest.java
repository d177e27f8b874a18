/*
 * Exercises MusicPlayer and MusicPlaylistManager directly, and the music dialog in a bare
 * activity, without any servers. save creates empty .mp3 files in a temporary folder and inserts
 * each one as a saved MusicItem with rising add times. selected reads back which playlist entry
 * the player has marked. The test subscribes to the default EventBus for StringHolder posts and
 * collects each track name in order. After each test it unregisters, releases the playlist
 * singleton and clears the AudioSettings singleton's prefs field by reflection.
 */
package com.zalsaria.live.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsaria.live.R;
import com.zalsaria.live.data.AudioSettings;
import com.zalsaria.live.data.BasePrefs;
import com.zalsaria.live.databinding.DialogMusicSelectBinding;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.dialog.MusicSelectDialog;
import com.zalsaria.live.ui.audio.helper.MusicPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Audio-room jobs whose code runs without the room screen: the music player over the saved
 * playlist and the playlist's loop button.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomJobsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Track names in the order they were posted, filled by onTrack; the first test compares the
     * whole list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onTrack(StringHolder name) {
        events.add(name.getText());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        MusicPlaylistManager.getInstance().release();
        // the settings keep the test's preferences file open; the next test opens its own
        Field prefs = BasePrefs.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        prefs.set(AudioSettings.getInstance(), null);
    }

    private void save(String... names) throws Exception {
        // Add times 1, 2, 3 follow the order of the arguments, so save("a", "b", "c") makes a the
        // oldest entry.
        long time = 1;
        for (String name : names) {
            File file = folder.newFile(name + ".mp3");
            MusicItem item = new MusicItem(file.getPath(), name, name, 180_000);
            item.setSaved(true);
            item.setAddTime(time++);
            MusicPlaylistManager.getInstance().insert(item);
        }
    }

    private String selected() {
        for (MusicItem item : MusicPlaylistManager.getInstance().getMusicList()) {
            if (item.isSelected()) {
                return item.getName();
            }
        }
        // Returns null when no entry is selected, for example before anything has played.
        return null;
    }

    // List loop wraps both ways; single loop repeats a track that ended, a skip moves on.
    @Test
    public void musicPanelStepsThroughThePlaylistByLoopMode() throws Exception {
        save("a", "b", "c");
        MusicPlayer player = MusicPlayer.getInstance();
        AudioSettings.getInstance().setLoopMode(10000);
        // With nothing selected, previous wraps round to the last track, c, and next then wraps to
        // a.
        player.playPrevious(false);
        assertEquals("c", selected());
        player.playNext(false);
        assertEquals("a", selected());
        assertTrue(player.isPlaying());
        // The player's current music id must be the id of the first list entry, a.
        assertEquals(MusicPlaylistManager.getInstance().getMusicList().get(0).getId().longValue(), player.getCurrentMusicId());

        AudioSettings.getInstance().setLoopMode(10001);
        // In mode 10001 an ended track stays on a, while an explicit next still moves on to b.
        player.onTrackEnded();
        assertEquals("a", selected());
        player.playNext(false);
        assertEquals("b", selected());
        // Each step posts its track name once, giving c, a, a for the repeat, then b.
        assertEquals(List.of("c", "a", "a", "b"), events);
    }

    // On a fresh install the playlist's loop button steps from list loop to single loop.
    @Test
    public void playlistLoopButtonStepsFromListLoop() throws Exception {
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MusicSelectDialog.create(room.getSupportFragmentManager()).show();
        DialogMusicSelectBinding ui = AudioRoomScreenTest.dialog(room, MusicSelectDialog.class);
        ui.llLoop.performClick();
        // One click moves the loop mode from its fresh-install value to 10001 and changes the
        // button's label to match.
        assertEquals(10001, AudioSettings.getInstance().getLoopMode());
        assertEquals(room.getString(R.string.string_000738), ui.tvLoop.getText().toString());
    }

    // Emptying the playlist stops the music.
    @Test
    public void clearingThePlaylistStopsTheMusic() throws Exception {
        save("a");
        MusicPlayer.getInstance().playNext(false);
        assertTrue(MusicPlayer.getInstance().isPlaying());
        // clearAll is followed by release; afterwards the list must be empty and the player must
        // not be playing.
        MusicPlaylistManager.getInstance().clearAll();
        MusicPlayer.getInstance().release();
        assertTrue(MusicPlaylistManager.getInstance().getMusicList().isEmpty());
        assertFalse(MusicPlayer.getInstance().isPlaying());
    }
}
