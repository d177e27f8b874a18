/*
 * Shows a bottom dialog that lists selectable games in a grid. The list is rebuilt each time the
 * view is created: one fixed first entry, plus entries that stored preference switches turn on. A
 * caller gets the dialog from create, which records the fragment manager. The caller must then
 * call setOnItemClickListener before show, because onViewCreated hands the stored listener to the
 * adapter only once. A listener set after the view exists never reaches the adapter. show displays
 * the dialog on the recorded manager and returns the same instance so calls can be chained.
 */
package com.zalsaria.live.ui.audio.game;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogGameSelectorBinding;
import com.zalsaria.live.ui.audio.adapter.GameSelectorAdapter;
import com.zalsaria.live.ui.audio.model.GameItem;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.widget.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class GameSelectorDialog extends BaseBottomDialogFragment<DialogGameSelectorBinding> {

    private BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public static GameSelectorDialog create(FragmentManager fragmentManager) {
        GameSelectorDialog dialog = new GameSelectorDialog();
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is built, so the dialog appears
        // without a title bar.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_game_selector;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<GameItem> data = new ArrayList<>();
        // game ids: 1000 is always offered, 1002 and 1003 depend on their switches
        data.add(new GameItem(1000, true, ResourceUtils.getString(R.string.audio_room_story)));
        // Only a stored switch value of exactly 1 adds an entry; any other value leaves it out.
        // The list therefore holds one to three items, and only the first starts out selected.
        if (AppPrefs.getInstance().getCatchFishSwitch() == 1) {
            data.add(new GameItem(1002, false, ResourceUtils.getString(R.string.audio_room_fish_game)));
        }
        if (AppPrefs.getInstance().getGameFruitSwitch() == 1) {
            data.add(new GameItem(1003, false, ResourceUtils.getString(R.string.audio_room_fruit_game)));
        }
        // Items are laid out three to a row, using the application context rather than the
        // dialog's.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(SocialApplication.getContext(), 3);
        mBinding.recycler.setLayoutManager(layoutManager);
        GameSelectorAdapter gameSelectorAdapter = new GameSelectorAdapter();
        gameSelectorAdapter.setOnItemClickListener(onItemClickListener);
        // The adapter is bound to the recycler before setNewData supplies the items.
        gameSelectorAdapter.bindToRecyclerView(mBinding.recycler);
        gameSelectorAdapter.setNewData(data);
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GameSelectorDialog show() {
        super.show(mFragmentManager);
        return this;
    }
}
