/*
 * Binds score entries to single-line rows, each showing a localized name followed by the score
 * value. The name is looked up in the translation table under a key built from the item id, and
 * the item's own name is used when no translation is found.
 */
package com.zalsaria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.model.details.ScoreItem;
import com.zalsaria.live.databinding.ItemDetailsSocreBinding;
import com.zalsaria.live.utils.ScreenUtils;

public class DetailsSocreAdapter extends BaseQuickAdapter<ScoreItem, DetailsSocreAdapter.ScoreViewHolder> {

    public DetailsSocreAdapter() {
        super(null);
    }

    @Override
    protected void convert(ScoreViewHolder helper, ScoreItem item) {
        helper.convert(item);
    }

    @Override
    protected ScoreViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ScoreViewHolder(ItemDetailsSocreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class ScoreViewHolder extends BaseQuickViewHolder<ScoreItem, ItemDetailsSocreBinding> {

        public ScoreViewHolder(ItemDetailsSocreBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ScoreItem item) {
            super.convert(item);
            String name = item.getName();

            // Builds the translation key from the id, e.g. id 5 gives "message_5". An empty or
            // missing translation keeps the server name.
            String nameKey = "message_" + item.getId();
            String nameTranslate = ScreenUtils.getTranslation(nameKey);
            if (!TextUtils.isEmpty(nameTranslate)) {
                name = nameTranslate;
            }

            // Joins the name and the value with one space, e.g. "Speed" and 4 give "Speed 4".
            mBinding.tvTag.setText(String.format("%s %s", name, item.getValue()));
        }
    }
}
