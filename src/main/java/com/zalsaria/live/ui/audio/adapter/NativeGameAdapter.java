/*
 * Binds a list of games, each showing its name, an icon chosen from its id, and a check mark and
 * text color that reflect whether it is selected. The adapter passes each item to its view-binding
 * holder.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemNativeGameBinding;
import com.zalsaria.live.ui.audio.model.GameItem;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.R;

public class NativeGameAdapter extends BaseQuickAdapter<GameItem, NativeGameAdapter.NativeGameViewHolder> {

    public NativeGameAdapter() {
        super(null);
    }

    @Override
    protected void convert(NativeGameViewHolder helper, GameItem item) {
        // All binding happens in the holder.
        helper.convert(item);
    }

    @Override
    protected NativeGameViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new NativeGameViewHolder(ItemNativeGameBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class NativeGameViewHolder extends BaseQuickViewHolder<GameItem, ItemNativeGameBinding> {

        NativeGameViewHolder(ItemNativeGameBinding binding) {
            super(binding);
        }

        @Override
        public void convert(GameItem item) {
            super.convert(item);
            mBinding.tvContent.setText(item.getGameName());
            // INVISIBLE keeps the check mark's space, so rows line up whether or not they are
            // selected.
            mBinding.imgSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
            mBinding.imgIcon.setImageResource(getGameIcon(item.getGameId()));
            // R here is the imported com.zalsaria.live.R, so R.color.white comes from that class.
            // The unselected color is given as a plain id.
            mBinding.tvContent.setTextColor(ResourceUtils.getColor(item.isSelected() ? R.color.white : R.color.color_game_unselected));
        }

        /**
         * Ids 1002, 1003 and 1004 get their own drawables; 1000 and any other id get the default,
         * so a row never lacks an icon.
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
