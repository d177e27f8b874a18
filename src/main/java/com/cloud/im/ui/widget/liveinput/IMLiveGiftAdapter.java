/*
 * Adapter for one page of the gift grid: each cell shows the gift image, its diamond price and a
 * diamond icon, and a single cell is kept highlighted. The selection is held as a view tagged with
 * its position. On page 0 the first cell to bind is selected automatically, and on later binds the
 * highlight follows the tag to whichever view now shows that position. A click moves the highlight
 * and reports page, view, gift and position to the callback. refresh clears and forgets the
 * selection, so page 0 selects automatically again, while unselectLast only clears the highlight.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public class IMLiveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IMLiveGiftBean> giftBeans;
    private GiftClickCallback itemClickCallback;
    private int page;
    private Context context;
    /**
     * The selected item is held as its view, tagged with its position, so a rebind moves the
     * highlight to the view that now shows that position.
     */
    private View curSelectedItem;

    private static class GiftViewHolder extends RecyclerView.ViewHolder {

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.im_input_gift_image);
            price = itemView.findViewById(R.id.im_input_gift_price);
            type = itemView.findViewById(R.id.im_input_gift_type);
        }

        public ImageView image;
        public TextView price;
        public ImageView type;
    }

    public IMLiveGiftAdapter(Context context, int page) {
        this.context = context;
        this.page = page;
        giftBeans = new ArrayList<>();
    }

    public IMLiveGiftBean getItem(int position) {
        if (null != giftBeans && position < giftBeans.size()) {
            return giftBeans.get(position);
        }
        return null;
    }

    public GiftClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return null == giftBeans ? 0 : giftBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        // Bound positions are below getItemCount, so getItem returns a gift here.
        IMLiveGiftBean giftBean = getItem(position);
        Glide.with(holder.itemView.getContext())
                .load(giftBean.getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter())
                .into(giftViewHolder.image);
        giftViewHolder.price.setText(String.valueOf(giftBean.getDiamond()));
        giftViewHolder.type.setImageResource(R.drawable.im_input_gift_diamond);

        //默认选中第一页第一个
        holder.itemView.setSelected(false);
        // It is the first cell to bind that is selected, normally position 0.
        if (page == 0 && null == curSelectedItem) {
            curSelectedItem = holder.itemView;
            curSelectedItem.setSelected(true);
            curSelectedItem.setTag(position);
        } else if (curSelectedItem != null && curSelectedItem.getTag() instanceof Integer && (int) curSelectedItem.getTag() == position) {
            curSelectedItem = holder.itemView;
            curSelectedItem.setSelected(true);
            curSelectedItem.setTag(position);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old view is cleared before the new one is set, so at most one cell stays
                // highlighted.
                if (curSelectedItem != null) {
                    curSelectedItem.setSelected(false);
                }
                curSelectedItem = v;
                curSelectedItem.setSelected(true);
                curSelectedItem.setTag(position);
                if (itemClickCallback != null) {
                    // Reports the gift captured at bind time.
                    itemClickCallback.onAction(page, v, "ACTION_CLICK_ITEM", giftBean, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View giftView = inflater.inflate(R.layout.im_live_input_gift_item, parent, false);
        return new GiftViewHolder(giftView);
    }

    public void refresh(List<IMLiveGiftBean> giftBeans) {
        // Clears and forgets the selection, so on page 0 the next bind selects a cell
        // automatically again.
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
        }
        curSelectedItem = null;
        this.giftBeans.clear();
        if (giftBeans != null && giftBeans.size() > 0) {
            this.giftBeans.addAll(giftBeans);
        }
        notifyDataSetChanged();
    }

    public void setItemClickCallback(GiftClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    /**
     * Clears only the highlight; the reference and its tag stay, so rebinding that position
     * highlights it again.
     */
    public void unselectLast() {
        if (curSelectedItem != null) {
            curSelectedItem.setSelected(false);
        }
    }
}
