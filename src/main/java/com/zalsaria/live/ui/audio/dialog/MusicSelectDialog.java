/*
 * Shows the room's playlist from MusicPlaylistManager in a bottom sheet where the user can play a
 * track by tapping it, remove a track, clear the list and cycle the loop mode stored in
 * AudioSettings. The adapter is built once in onViewCreated from the manager's list. It is
 * refilled from the manager whenever a matching string arrives over EventBus, which the dialog
 * listens to between onAttach and onDetach. Tapping a row makes it the only selected item, writes
 * every item back to the manager and starts MusicPlayer on its path. Removing or clearing tracks
 * recounts the manager's list, and a count of zero releases the player.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.AudioSettings;
import com.zalsaria.live.databinding.DialogMusicSelectBinding;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.AddMusicActivity;
import com.zalsaria.live.ui.audio.adapter.MusicSelectAdapter;
import com.zalsaria.live.ui.audio.StringHolder;
import com.zalsaria.live.ui.audio.helper.MusicPlayer;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MusicSelectDialog extends BaseBottomDialogFragment<DialogMusicSelectBinding> {

    /**
     * Created in initRv, so it stays null until onViewCreated runs; onEvent checks for null before
     * refilling.
     */
    private MusicSelectAdapter mMusicSelectAdapter;


    /**
     * Stores the fragment manager that the no-argument show() later passes on, so show() depends
     * on the instance coming from here.
     */
    public static MusicSelectDialog create(FragmentManager fm) {
        MusicSelectDialog musicSelectDialog = new MusicSelectDialog();
        musicSelectDialog.setFragmentManger(fm);
        return musicSelectDialog;
    }

    public MusicSelectDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public int setRootView() {
        return R.layout.dialog_music_select;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here and unregistering in onDetach limits the time in which onEvent receives
        // posted strings to the time the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe
    public void onEvent(String event) {
        if (TextUtils.equals("EVENT_UPDATE_MUSIC_LIST", event)) {
            if (null != mMusicSelectAdapter) {
                mMusicSelectAdapter.setNewData(MusicPlaylistManager.getInstance().getMusicList());
                updateTotal();
            }

        }
        if (TextUtils.equals("EVENT_UPDATE_MUSIC_SELECT", event)) {
            if (null != mMusicSelectAdapter) {
                mMusicSelectAdapter.setNewData(MusicPlaylistManager.getInstance().getMusicList());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The manager may return null; the count then shows 0 and the adapter is given null data.
        List<MusicItem> music = MusicPlaylistManager.getInstance().getMusicList();
        int total = 0;
        if (null != music) {
            total = music.size();
        }

        // Shows the current size against the room limit from AppPrefs. For example, 3 tracks with
        // a limit of 50 gives "(3 / 50 ", then the label string and ")"; updateTotal builds the
        // same format.
        mBinding.tvCount.setText("(" + total + " / " + AppPrefs.getInstance().getRoomMusicNumLimit() + " " + ResourceUtils.getString(R.string.string_001178) + ")");
        initRv(music);
        mBinding.imgAdd.setOnClickListener(v -> {
            // The list here is refreshed only through onEvent, not when the add screen closes.
            AddMusicActivity.start(SocialApplication.getContext());
        });
        mBinding.imgClearAll.setOnClickListener(v -> {
            onClearAllClick(v);
        });
        mBinding.llLoop.setOnClickListener(this::onLoopClick);
        // Passing false shows the stored mode without changing or saving it.
        setLoop(false);

    }

    private void onLoopClick(View v) {
        setLoop(true);
    }

    // On click the loop mode cycles 10000 -> 10001 -> 10002 -> 10000; otherwise the current mode is only shown
    private void setLoop(boolean click) {
        // The mode is read from AudioSettings on every call. For example, a saved 10001 plus a
        // click becomes 10002 with string_001110 and the random-named icon, and 10002 is then
        // saved.
        int model = AudioSettings.getInstance().getLoopMode();
        int title = R.string.string_001110;
        int img = R.drawable.music_repeat_random_icon;
        if (click) {
            switch (model) {
                case 10000:
                    model = 10001;
                    title = R.string.string_000738;
                    img = R.drawable.music_repeat_single_icon;
                    break;
                case 10001:
                    model = 10002;
                    title = R.string.string_001110;
                    img = R.drawable.music_repeat_random_icon;
                    break;
                case 10002:
                    model = 10000;
                    title = R.string.string_001111;
                    img = R.drawable.music_repeat_circle_icon;
                    break;
                // On a click, an unrecognised mode keeps its value, so it is saved again
                // unchanged; it only borrows the text and icon used for 10000.
                default:
                    title = R.string.string_001111;
                    img = R.drawable.music_repeat_circle_icon;
                    break;
            }
        } else {
            switch (model) {
                case 10000:
                    title = R.string.string_001111;
                    img = R.drawable.music_repeat_circle_icon;
                    break;
                case 10001:
                    title = R.string.string_000738;
                    img = R.drawable.music_repeat_single_icon;
                    break;
                case 10002:
                    title = R.string.string_001110;
                    img = R.drawable.music_repeat_random_icon;
                    break;
                default:
                    title = R.string.string_001111;
                    img = R.drawable.music_repeat_circle_icon;
                    break;
            }
        }
        mBinding.imgLoop.setImageResource(img);
        mBinding.tvLoop.setText(title);
        // Only a click persists the mode; the initial call from onViewCreated leaves AudioSettings
        // untouched.
        if (click) {
            AudioSettings.getInstance().setLoopMode(model);
        }
    }

    private void onClearAllClick(View view) {
        showConfirmDialog();
    }

    private void initRv(List<MusicItem> musicList) {
        // A click on a child view inside a row deletes that track, and a tap on the row itself
        // selects and plays it.
        mMusicSelectAdapter = new MusicSelectAdapter();
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(SocialApplication.getContext());
        mBinding.recycler.setLayoutManager(layoutManager);
        mMusicSelectAdapter.bindToRecyclerView(mBinding.recycler);
        mMusicSelectAdapter.setNewData(musicList);
        mMusicSelectAdapter.setEmptyView(R.layout.default_empty_view);
        mMusicSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            deleteMusic(adapter, view, position);
        });

        mMusicSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectMusic(adapter, view, position);
        });


    }

    /**
     * The track leaves the manager through a cleared saved flag and an update call, while the row
     * leaves the adapter through remove.
     */
    private void deleteMusic(BaseQuickAdapter adapter, View view, int position) {
        List<MusicItem> vms = adapter.getData();
        // Ignores a click that arrives after the list has been emptied.
        if (vms.size() == 0) {
            return;
        }
        Object object = vms.get(position);
        if (object instanceof MusicItem) {
            MusicItem vm = (MusicItem) object;
            vm.setSaved(false);
            MusicPlaylistManager.getInstance().update(vm);
            // If the removed track is the one MusicPlayer reports as current, playback stops
            // before the row is removed.
            if (vm.getId().longValue() == MusicPlayer.getInstance().getCurrentMusicId()) {
                MusicPlayer.getInstance().stopCurrentMusic();
            }
            // An exception from removing the row is printed and ignored, so the count is still
            // refreshed.
            try {
                mMusicSelectAdapter.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateTotal();
        }
    }

    /**
     * Leaves exactly one item selected. For example, with three tracks and position 1, items 0 and
     * 2 are cleared and item 1 is selected. Its name is posted as a StringHolder, its id becomes
     * current and its path is played, and update is called once for each of the three items.
     */
    private void selectMusic(BaseQuickAdapter adapter, View view, int position) {
        List<MusicItem> vms = mMusicSelectAdapter.getData();
        if (vms.size() == 0) {
            return;
        }
        for (int i = 0; i < vms.size(); i++) {
            MusicItem vm = vms.get(i);
            vm.setSelected(false);
            if (position == i) {
                vm.setSelected(true);
                EventBus.getDefault().post(new StringHolder(vm.getName()));
                MusicPlayer.getInstance().setCurrentMusicId(vm.getId());
                MusicPlayer.getInstance().play(vm.getPath());
            }
            MusicPlaylistManager.getInstance().update(vm);
        }

        // A full refresh is needed because every row's selected flag may have changed.
        mMusicSelectAdapter.notifyDataSetChanged();
    }


    /**
     * Counts from the manager rather than the adapter, so the text matches the stored list; an
     * empty or null list releases the player.
     */
    private void updateTotal() {
        int musicNum = 0;
        List<MusicItem> musics = MusicPlaylistManager.getInstance().getMusicList();
        if (null != musics) {
            musicNum = musics.size();
        }
        if (musicNum == 0) {
            MusicPlayer.getInstance().release();
        }
        mBinding.tvCount.setText("(" + musicNum + " / " + AppPrefs.getInstance().getRoomMusicNumLimit() + " " + ResourceUtils.getString(R.string.string_001178) + ")");
    }

    private void showConfirmDialog() {
        // The confirmation is hosted by this dialog's child fragment manager, with title, message
        // and two button labels from resources.
        final PublicDialog publicDialog = PublicDialog.create(getChildFragmentManager(), true, false,
                getString(R.string.string_000384),
                getString(R.string.string_001179),
                getString(R.string.cancel),
                getString(R.string.common_ok));
        publicDialog.setCancelOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearConfirmed(publicDialog, v);
            }
        });
        publicDialog.setOKOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicDialog.dismiss();
            }
        });
        publicDialog.show();
    }

    /**
     * Clears the manager first, then empties the adapter's own list in place and refreshes every
     * row. It then recounts, releases the player and closes the confirmation.
     */
    private void onClearConfirmed(PublicDialog publicDialog, View v) {
        MusicPlaylistManager.getInstance().clearAll();
        mMusicSelectAdapter.getData().clear();
        mMusicSelectAdapter.notifyDataSetChanged();
        updateTotal();
        MusicPlayer.getInstance().release();
        publicDialog.dismiss();
    }


}
