package com.cloud.im.ui.widget.input;

import android.animation.ValueAnimator;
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
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 礼物 Adapter
 */
public class IMGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int page;
    private int type;
    private List<IMGiftBean> giftBeans;
    private GiftItemCallback itemClickCallback;
    private View curSelectedItem;
    private boolean isFirst = true;

    public IMGiftAdapter(Context context, int page, int type) {
        this.context = context;
        this.page = page;
        this.type = type;
        giftBeans = new ArrayList<>();
    }

    /**
     * 缩放动画
     */
    private void animateItem() {
        if (curSelectedItem != null) {
            final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (curSelectedItem != null) {
                        float value = (float) animation.getAnimatedValue();
                        curSelectedItem.setScaleX(value);
                        curSelectedItem.setScaleY(value);
                    }
                }
            });
            animator.setRepeatCount(0);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * 获取每个条目的数据
     */
    public IMGiftBean getItem(int position) {
        if (giftBeans != null && position < giftBeans.size()) {
            return giftBeans.get(position);
        }
        return null;
    }

    public GiftItemCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return giftBeans == null ? 0 : giftBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        final IMGiftBean gift = getItem(position);
        Glide.with(giftViewHolder.itemView.getContext()).load(gift.getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                )
                .into(giftViewHolder.giftImage);
        if (type == 1) {
            giftViewHolder.priceText.setText(String.valueOf(gift.getDiamond()));
            giftViewHolder.typeIcon.setVisibility(View.VISIBLE);
            giftViewHolder.typeIcon.setImageResource(R.drawable.im_input_gift_coin);
        } else if (type == 2) {
            if (gift.getUsed() > gift.getUpperLimit()) {
                // 大于上线，回显最大值
                gift.setUsed(gift.getUpperLimit());
            }
            giftViewHolder.priceText.setText(String.format(Locale.ENGLISH, "%d/%d", gift.getUsed(), gift.getUpperLimit()));
            giftViewHolder.typeIcon.setVisibility(View.GONE);
        } else {
            giftViewHolder.priceText.setText(String.valueOf(gift.getDiamond()));
            giftViewHolder.typeIcon.setVisibility(View.VISIBLE);
            giftViewHolder.typeIcon.setImageResource(R.drawable.im_input_gift_diamond);
        }
        // 标识显示
        if (gift.getGlobal() == 1) {
            giftViewHolder.indicator.setVisibility(View.VISIBLE);
        } else {
            giftViewHolder.indicator.setVisibility(View.GONE);
        }
        // 初始化默认选择位置
        giftViewHolder.itemView.setSelected(false);
        if (isFirst && page == 0 && curSelectedItem == null) {
            curSelectedItem = giftViewHolder.itemView;
            curSelectedItem.setSelected(true);
            curSelectedItem.setTag(position);
            isFirst = false;
        } else if (curSelectedItem != null && curSelectedItem.getTag() instanceof Integer && (int) curSelectedItem.getTag() == position) {
            curSelectedItem.setSelected(false);
            curSelectedItem = giftViewHolder.itemView;
            curSelectedItem.setSelected(page >= 0);
            curSelectedItem.setTag(position);
        }
        giftViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curSelectedItem != null) {
                    curSelectedItem.setSelected(false);
                }
                curSelectedItem = v;
                curSelectedItem.setSelected(page >= 0);
                curSelectedItem.setTag(position);
                animateItem();
                if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(page, v, "ACTION_CLICK_ITEM", gift, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_input_gift_item, parent, false);
        return new GiftViewHolder(view);
    }


    /**
     * 开始加载数据展示
     */
    public void refresh(List<IMGiftBean> list) {
        giftBeans.clear();
        if (list != null && list.size() > 0) {
            giftBeans.addAll(list);
        }
        notifyDataSetChanged();
    }


    public void refreshByType(int type) {
        if (this.type != type) {
            unSelectLast();
            this.isFirst = true;
        }
        this.type = type;
        notifyDataSetChanged();
    }

    public void refreshItem(int position) {
        if (position < 0 || position >= getItemCount()) return;
        notifyItemChanged(position);
    }

    public void setItemClickCallback(GiftItemCallback callback) {
        this.itemClickCallback = callback;
    }

    public void unSelectLast() {
        if (curSelectedItem != null) {
            curSelectedItem.clearAnimation();
            curSelectedItem.setSelected(false);
            curSelectedItem = null;
        }
    }

    private static class GiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView giftImage;
        public TextView priceText;
        public ImageView typeIcon, indicator;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            giftImage = itemView.findViewById(R.id.im_input_gift_image);
            priceText = itemView.findViewById(R.id.im_input_gift_price);
            typeIcon = itemView.findViewById(R.id.im_input_gift_type);
            indicator = itemView.findViewById(R.id.im_input_gift_indicator);
        }
    }
}
