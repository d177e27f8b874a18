/*
 * Binds tags to rows of the form "title: name", localizing each half on its own. The title is
 * looked up under a key from the tag's title id and the name under a key from its id. Wherever a
 * translation is empty, the item's own text is used.
 */
package com.zalsaria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.model.details.TagItem;
import com.zalsaria.live.databinding.ItemDetailsTagLinearBinding;
import com.zalsaria.live.utils.ScreenUtils;

public class DetailsTagLinearAdapter extends BaseQuickAdapter<TagItem, DetailsTagLinearAdapter.TagLinearViewHolder> {

    public DetailsTagLinearAdapter() {
        super(null);
    }

    @Override
    protected void convert(TagLinearViewHolder helper, TagItem item) {
        helper.convert(item);
    }

    @Override
    protected TagLinearViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagLinearViewHolder(ItemDetailsTagLinearBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class TagLinearViewHolder extends BaseQuickViewHolder<TagItem, ItemDetailsTagLinearBinding> {
        public TagLinearViewHolder(ItemDetailsTagLinearBinding binding) {
            super(binding);
        }

        @Override
        public void convert(TagItem item) {
            super.convert(item);
            String tagTitle = item.getTitleName();

            // The title key comes from the title id, e.g. title id 3 gives "tag_title_3". This is
            // the same key family the group header builds from the group type.
            String tagTitleKey = "tag_title_" + item.getTitleId();
            String tagTitleTranslate = ScreenUtils.getTranslation(tagTitleKey);
            if (!TextUtils.isEmpty(tagTitleTranslate)) {
                tagTitle = tagTitleTranslate;
            }


            String tagName = item.getName();

            String tagNameKey = "tag_" + item.getId();
            String tagNameTranslate = ScreenUtils.getTranslation(tagNameKey);
            if (!TextUtils.isEmpty(tagNameTranslate)) {
                tagName = tagNameTranslate;
            }


            // For example, title "Hobby" and name "Music" give "Hobby: Music". Either half may be
            // translated while the other is not.
            mBinding.tvTag.setText(String.format("%s: %s", tagTitle, tagName));
        }
    }
}
