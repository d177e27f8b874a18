/*
 * Binds game choices to rows, each showing the game's name and an icon chosen from its id. The
 * adapter passes each item straight to its view-binding holder, which maps the id to a drawable.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemGameSelectorBinding;
import com.zalsaria.live.ui.audio.model.GameItem;

public class GameSelectorAdapter extends BaseQuickAdapter<GameItem, GameSelectorAdapter.GameSelectorViewHolder> {

    public GameSelectorAdapter() {
        super(null);
    }

    @Override
    protected void convert(GameSelectorViewHolder helper, GameItem item) {
        // Delegates all binding to the holder's own convert.
        helper.convert(item);
    }

    @Override
    protected GameSelectorViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new GameSelectorViewHolder(ItemGameSelectorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class GameSelectorViewHolder extends BaseQuickViewHolder<GameItem, ItemGameSelectorBinding> {

        GameSelectorViewHolder(ItemGameSelectorBinding binding) {
            super(binding);
        }

        @Override
        public void convert(GameItem item) {
            super.convert(item);
            mBinding.tvContent.setText(item.getGameName());
            mBinding.imgIcon.setImageResource(getGameIcon(item.getGameId()));
        }

        /**
         * Ids 1002, 1003 and 1004 get their own drawables; 1000 and any unknown id fall to the
         * default, so every game row shows some icon.
         */
        private int getGameIcon(int gameId) {
            switch (gameId) {
                case 1002:
                    return R.drawable.ic_game_1002;
                case 1003:
                    return R.drawable.ic_game_1003;
                case 1004:
                    return R.drawable.ic_game_1004;
                default:
                    return R.drawable.ic_game_1000;
            }
        }
    }
}
