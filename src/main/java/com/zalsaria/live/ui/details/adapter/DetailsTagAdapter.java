/*
 * Binds tag entries to rows that show only the tag's name, localized when possible. The adapter
 * creates each row from its binding and leaves all binding work to the holder.
 */
package com.zalsaria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.model.details.TagItem;
import com.zalsaria.live.databinding.ItemDetailsTagBinding;
import com.zalsaria.live.utils.ScreenUtils;

public class DetailsTagAdapter extends BaseQuickAdapter<TagItem, DetailsTagAdapter.TagViewHolder> {

    public DetailsTagAdapter() {
        super(null);
    }

    @Override
    protected void convert(TagViewHolder helper, TagItem item) {
        helper.convert(item);
    }

    @Override
    protected TagViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(ItemDetailsTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class TagViewHolder extends BaseQuickViewHolder<TagItem, ItemDetailsTagBinding> {
        public TagViewHolder(ItemDetailsTagBinding binding) {
            super(binding);
        }

        @Override
        public void convert(TagItem item) {
            super.convert(item);
            String name = item.getName();

            // The key is "tag_" plus the id, e.g. id 12 gives "tag_12". The linear tag rows use
            // the same key, so both kinds of row show the same wording.
            String nameKey = "tag_" + item.getId();
            String nameTranslate = ScreenUtils.getTranslation(nameKey);
            // TextUtils.isEmpty covers both null and an empty string, so a missing translation
            // falls back to the item name.
            if (!TextUtils.isEmpty(nameTranslate)) {
                name = nameTranslate;
            }

            mBinding.tvTag.setText(name);
        }
    }
}
