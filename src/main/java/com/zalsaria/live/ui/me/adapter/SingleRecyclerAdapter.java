/*
 * Shows settings tags as checkable rows. Which rows are checked comes from a list of positions
 * given through setPositionSet. Each row shows a localized tag string looked up by tag id, or the
 * tag's own name when no string exists. A tap reports the row's layout position to the click
 * listener and checks that row's layout.
 */
package com.zalsaria.live.ui.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.zalsaria.live.ui.me.view.CheckableLayout;
import com.zalsaria.live.ui.me.view.ItemClickListener;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.List;

public class SingleRecyclerAdapter extends RecyclerView.Adapter<SingleRecyclerAdapter.ItemViewHolder> {


    private Context mContext;
    private List<SettingsInfo.TagItem> mListData;
    private ItemClickListener mOnItemClickListener;
    /**
     * Positions to show as checked. onBindViewHolder reads it on every bind, so it must be set
     * before the first bind.
     */
    private List<Integer> mPositionSet;

    public SingleRecyclerAdapter(Context context, List<SettingsInfo.TagItem> listData) {
        mContext = context;
        mListData = listData;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        CheckableLayout checkableLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            checkableLayout = (CheckableLayout)itemView.findViewById(R.id.item_layout);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the parent's context when the adapter was built with a null one.
        if (null == mContext) {
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.single_item, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Reports the tap before checking the row. The position is not added to mPositionSet, so the
     * check lasts only until the row is bound again.
     */
    private void handleItemClick(@NonNull ItemViewHolder holder, View view) {
        int layoutPosition = holder.getLayoutPosition();
        mOnItemClickListener.onItemClick(holder.itemView, layoutPosition);
        holder.checkableLayout.setChecked(true);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // List.contains compares with equals, so the int position is boxed and matched against the
        // stored Integer indices.
        if (mPositionSet.contains(position)) {
            holder.checkableLayout.setChecked(true);
            holder.title.setTextColor(ResourceUtils.getResources().getColor(R.color.filterTagFontColor));
        } else {
            holder.checkableLayout.setChecked(false);
            holder.title.setTextColor(ResourceUtils.getResources().getColor(R.color.filterTagFontColor));
        }
        SettingsInfo.TagItem item = mListData.get(position);
        String tagStr = StringResourceHelper.getTagText(item.getId() + "");
        // A null or empty lookup shows the tag name from the data instead.
        if (TextUtils.isEmpty(tagStr)) {
            holder.title.setText(item.getTagName());
        } else {
            holder.title.setText(tagStr);
        }
        // The listener is attached at bind time, so setOnItemClickListener must be called before
        // rows are bound for taps to work.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(view -> handleItemClick(holder, view));
        }
    }

    @Override
    public int getItemCount() {
        return mListData != null ? mListData.size() : 0;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setPositionSet(List<Integer> positionSet) {
        mPositionSet = positionSet;
    }

    /**
     * Appends to the current list rather than replacing it. Null or empty input changes nothing
     * and triggers no redraw.
     */
    public void update(List<SettingsInfo.TagItem> data) {
        if (data != null && data.size() > 0) {
            mListData.addAll(data);
            notifyDataSetChanged();
        }
    }
}
