/*
 * Binds groups of tags, each row showing a localized group title above a nested list of that
 * group's tags. On each bind the holder builds a new child adapter and layout manager. Most types
 * get a wrapping flex layout of name-only tags, and type 7 gets a vertical list of "title: name"
 * rows.
 */
package com.zalsaria.live.ui.details.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.model.details.TagGroupItem;
import com.zalsaria.live.databinding.ItemDetailsTagsBinding;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.google.android.flexbox.FlexboxLayoutManager;

public class DetailsTagsAdapter extends BaseQuickAdapter<TagGroupItem, DetailsTagsAdapter.TagsViewHolder> {

    public DetailsTagsAdapter() {
        super(null);
    }

    @Override
    protected void convert(TagsViewHolder helper, TagGroupItem item) {
        helper.convert(item);
    }

    @Override
    protected TagsViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new TagsViewHolder(ItemDetailsTagsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class TagsViewHolder extends BaseQuickViewHolder<TagGroupItem, ItemDetailsTagsBinding> {
        public TagsViewHolder(ItemDetailsTagsBinding binding) {
            super(binding);
        }

        @Override
        public void convert(TagGroupItem item) {
            super.convert(item);
            String title = item.getTitle();

            // The group type, not an id, picks the title key, e.g. type 2 gives "tag_title_2".
            String titleKey = "tag_title_" + item.getType();
            String titleTranslate = ScreenUtils.getTranslation(titleKey);
            if (!TextUtils.isEmpty(titleTranslate)) {
                title = titleTranslate;
            }

            mBinding.tvTitle.setText(title);

            // Type 7 groups are listed as "title: name" rows; all others as a wrapping flex layout.
            if (item.getType() != 7) {
                DetailsTagAdapter adapter = new DetailsTagAdapter();
                // A new adapter is created on every bind, so a recycled row never keeps the
                // previous group's tags.
                adapter.bindToRecyclerView(mBinding.recycler);
                // Direction 0 and wrap 1 are FlexDirection.ROW and FlexWrap.WRAP, so tags flow in
                // a row and break onto new lines. Vertical scrolling is turned off, so the nested
                // list never scrolls on its own.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SocialApplication.getContext(), 0, 1) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                mBinding.recycler.setLayoutManager(layoutManager);
                adapter.setNewData(item.getTags());
            } else {
                DetailsTagLinearAdapter adapter = new DetailsTagLinearAdapter();
                adapter.bindToRecyclerView(mBinding.recycler);
                mBinding.recycler.setLayoutManager(new CustomLinearLayoutManager(SocialApplication.getContext()));
                adapter.setNewData(item.getTags());
            }
        }
    }
}
