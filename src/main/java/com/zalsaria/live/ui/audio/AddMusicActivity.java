/*
 * Lets the user pick local songs to add to the saved music list. On open it reads all stored songs
 * and the saved ones; if none are stored, it scans the device, which first needs read-storage
 * permission. A scan plays a looping animation, and the scanner starts on the animation's second
 * repeat. The scan result is merged into the stored list without duplicates and then shown. Each
 * tap toggles an item's selection and changes a running count, shown against the room's music
 * limit on Continue. Continue persists the selected songs as saved and posts an update event.
 */
package com.zalsaria.live.ui.audio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.databinding.ActivityAddMusicBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicManager;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.adapter.MusicAddAdapter;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.opensource.svgaplayer.SVGACallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddMusicActivity extends BaseActivity<ActivityAddMusicBinding> implements ActivityCompat.OnRequestPermissionsResultCallback {

  private static final int REQUEST_READ_STORAGE = 1001;

  @Override
  public boolean checkOrRequestPermission(int code) {
    // Below API 23 permissions are granted at install, so only newer devices are checked. When a
    // request is made this returns false, and the scan resumes from onRequestPermissionsResult.
    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !(ContextCompat.checkSelfPermission(this,
        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
      String[] perms = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE};
      requestPermissions(perms, code);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Every stored song. The list below holds only the saved songs, read once at start; it is the
   * baseline for enabling Continue.
   */
  private List<MusicItem> allMusicInfo;
  private List<MusicItem> musicInfoList;
  private MusicAddAdapter mMusicAddAdapter;

  /**
   * Set by start(Context, boolean); it decides which update event saveMusic posts.
   */
  private boolean isEmpty;

  /**
   * Running count shown on Continue. It starts at the number of saved songs and moves by one per
   * selection toggle. Example: with 3 saved and 2 more selected it shows 5, and Continue is
   * enabled because 5 > 3.
   */
  private int mLocationInfoSize;

  private static final int MAX_REPEAT_COUNT = 1;

  /**
   * Counts animation repeats. The scan starts when this equals MAX_REPEAT_COUNT, and the count is
   * reset to 0 when a scan finishes or is cancelled.
   */
  private int repeatCount;

  /**
   * Blocks a second scan from starting while one is running.
   */
  private boolean isScanning;

  @Override
  protected void initData() {
    Intent arguments = getIntent();
    if (arguments != null) {
      isEmpty = arguments.getBooleanExtra(INTENT_EMPTY, false);
    }
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_add_music;
  }

  @Override
  protected void initView() {
    systemBar();
    initUIForDB();
    iniRv();
    mBinding.imgBack.setOnClickListener((view) -> onBackClick(view));
    mBinding.tvContinue.setOnClickListener((view) -> onSaveClick(view));
    mBinding.tvCancel.setOnClickListener((view) -> onCancelScanClick(view));
    mBinding.tvSearch.setOnClickListener((view) -> onSearchClick(view));
  }

  /**
   * Cancels the scanner and resets the scan UI and repeat counter, so a later search starts fresh.
   * Continue is hidden first, and updateContinueText shows it again unless the list is empty.
   */
  private void onCancelScanClick(View view) {
    MusicManager.getInstance().cancel();
    mBinding.clScanning.setVisibility(View.INVISIBLE);
    mBinding.svgLoading.stopAnimation();
    repeatCount = 0;
    mBinding.recycler.setVisibility(View.VISIBLE);
    mBinding.tvContinue.setVisibility(View.INVISIBLE);
    updateContinueText();
    isScanning = false;
  }

  private void onSearchClick(View view) {
    if (isScanning) return;
    startScanning();
  }

  private void startScanning() {
    // Without permission, the request is shown and this call stops; the scan restarts when
    // permission is granted.
    if (!checkOrRequestPermission(REQUEST_READ_STORAGE)) return;
    isScanning = true;
    mBinding.tvContinue.setVisibility(View.INVISIBLE);
    mBinding.recycler.setVisibility(View.INVISIBLE);
    mBinding.clScanning.setVisibility(View.VISIBLE);
    SvgaLoader.load("scanning_music.svga", mBinding.svgLoading);
    // -1 loops the animation until stopAnimation is called.
    mBinding.svgLoading.setLoops(-1);
    mBinding.svgLoading.setCallback(new SVGACallback() {
      @Override
      public void onRepeat() {
        // On the second callback, the music scan is started once.
        if (repeatCount == MAX_REPEAT_COUNT) {
          // Merges the scanned songs into the stored list. An empty store takes the whole scan;
          // otherwise only songs not already present, by MusicItem equality, are added and
          // inserted one at a time.
          MusicManager.getInstance().scan((list) -> {
            List<MusicItem> dbList = MusicPlaylistManager.getInstance().getAllMusic();
            if (dbList == null || dbList.size() == 0) {
              dbList = new ArrayList<>(list);
              MusicPlaylistManager.getInstance().insertAll(list);
            } else {
              for (int i = 0; i < list.size(); i++) {
                MusicItem o = list.get(i);
                if (!dbList.contains(o)) {
                  dbList.add(o);
                  MusicPlaylistManager.getInstance().insert(o);
                }
              }
            }
            // Hands the merged list to the adapter, refreshes the count text and clears the scan
            // state.
            mBinding.recycler.setVisibility(View.VISIBLE);
            mMusicAddAdapter.setNewData(dbList);
            updateContinueText();
            mBinding.svgLoading.stopAnimation();
            mBinding.clScanning.setVisibility(View.INVISIBLE);
            repeatCount = 0;
            isScanning = false;
          });
        }
        repeatCount++;
      }

      @Override
      public void onPause() {
      }

      @Override
      public void onFinished() {

      }

      @Override
      public void onStep(int i, double v) {

      }
    });
  }

  private static final String INTENT_EMPTY = "intent_empty";

  public static void start(Context context) {
    Intent intent = new Intent(context, AddMusicActivity.class);
    // A context that is not an activity needs NEW_TASK to start an activity.
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  public static void start(Context context, boolean isEmpty) {
    Intent intent = new Intent(context, AddMusicActivity.class);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    intent.putExtra(INTENT_EMPTY, isEmpty);
    context.startActivity(intent);
  }

  private void onSaveClick(View view) {
    saveMusic();
  }

  /**
   * Marks each selected item as saved with the current time, clears its selected and new flags,
   * and stores it. It then finishes and posts the EMPTY event variant when the screen was opened
   * with isEmpty.
   */
  private void saveMusic() {
    if (mMusicAddAdapter != null) {
      List<MusicItem> data = mMusicAddAdapter.getData();
      for (int i = 0; i < data.size(); i++) {
        MusicItem musicItem = data.get(i);
        if (musicItem.isSelected()) {
          musicItem.setSaved(true);
          musicItem.setSelected(false);
          musicItem.setNew(false);
          musicItem.setAddTime(System.currentTimeMillis());
          MusicPlaylistManager.getInstance().update(musicItem);
        }
      }
      finish();
      if (isEmpty) {
        EventBus.getDefault().post("EVENT_UPDATE_MUSIC_LIST_FOR_EMPTY");
      } else {
        EventBus.getDefault().post("EVENT_UPDATE_MUSIC_LIST");
      }
    }
  }

  private void onBackClick(View view) {
    if (checkUpdate()) return;
    finish();
  }

  @Override
  public void onBackPressedSupport() {
    if (checkUpdate()) return;
    super.onBackPressedSupport();
  }

  /**
   * An enabled Continue stands for unsaved selections. In that case a confirm dialog is shown, and
   * returning true stops the back navigation.
   */
  private boolean checkUpdate() {
    boolean hasUpdate = mBinding.tvContinue.isEnabled();
    if (hasUpdate) {
      PublicDialog exitDialog = PublicDialog.create(getSupportFragmentManager(), true, false, getString(R.string.music_not_selected_confirm),
          getString(R.string.yes), getString(R.string.cancel), getString(R.string.add_music_exit));
      // The cancel-side button exits and drops the selections; the OK button only closes the
      // dialog.
      exitDialog.setCancelOnclickListener((view) -> onExitConfirmed(exitDialog, view));
      exitDialog.setOKOnclickListener((view) -> exitDialog.dismiss());
      exitDialog.show();
      return true;
    }
    return false;
  }

  /**
   * Clears the selected flag on every item in memory before leaving; nothing is written to
   * storage.
   */
  private void onExitConfirmed(PublicDialog noWifiDialog, View view) {
    if (mMusicAddAdapter != null) {
      List<MusicItem> data = mMusicAddAdapter.getData();
      if (data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          MusicItem musicItem = data.get(i);
          musicItem.setSelected(false);
        }
      }
    }
    finish();
    noWifiDialog.dismiss();
  }

  private void iniRv() {
    mMusicAddAdapter = new MusicAddAdapter();
    mMusicAddAdapter.bindToRecyclerView(mBinding.recycler);
    mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(this));
    // Shows the stored songs. With none, the empty-view layout shows until a scan fills the list.
    mMusicAddAdapter.setNewData(allMusicInfo);
    mMusicAddAdapter.setEmptyView(R.layout.item_empty_add_music);
    mMusicAddAdapter.setOnItemChildClickListener((adapter, view, position) -> onMusicItemChildClick(adapter, view, position));
  }

  private void onMusicItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    List data = adapter.getData();
    if (data.size() == 0) return;
    Object o = data.get(position);
    // Toggles the selection and moves the count by one either way, then redraws all rows and the
    // Continue text.
    if (o instanceof MusicItem) {
      MusicItem musicItem = (MusicItem) o;
      musicItem.setSelected(!musicItem.isSelected());
      if (!musicItem.isSelected()) {
        mLocationInfoSize--;
      } else {
        mLocationInfoSize++;
      }
    }
    mMusicAddAdapter.notifyDataSetChanged();
    updateContinueText();
  }

  /**
   * Runs before iniRv, so the adapter does not exist yet. updateContinueText therefore skips its
   * empty-list check and shows the count.
   */
  private void initUIForDB() {
    allMusicInfo = MusicPlaylistManager.getInstance().getAllMusic();
    musicInfoList = MusicPlaylistManager.getInstance().getSavedMusic();
    if (allMusicInfo == null || allMusicInfo.size() == 0) {
      mBinding.tvContinue.setVisibility(View.INVISIBLE);
      startScanning();
    } else {
      if (musicInfoList != null) {
        mLocationInfoSize = musicInfoList.size();
        updateContinueText();
      }
    }
  }

  private void updateContinueText() {
    // With an adapter whose list is empty, the button is left as it is.
    if (mMusicAddAdapter != null && mMusicAddAdapter.getData().size() == 0) return;
    // Example: a count of 4 with a limit of 10 shows the continue text followed by (4/10).
    String string = ResourceUtils.getString(R.string.continue_music) + " (" + mLocationInfoSize + "/" + AppPrefs.getInstance().getRoomMusicNumLimit()
        + ")";
    mBinding.tvContinue.setVisibility(View.VISIBLE);
    mBinding.tvContinue.setText(string);
    // Enabled only when the count is above the number of saved songs read at start.
    mBinding.tvContinue.setEnabled(mLocationInfoSize > musicInfoList.size());
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only a granted storage request restarts the scan; a denial leaves the screen as it is.
    if (requestCode == REQUEST_READ_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      startScanning();
    }
  }
}
