/*
 * Adapter for one page of the emoji grid: each emoji name is loaded by Glide as a PNG from the
 * app's assets into a cell whose height is a fifth of the screen width. Clicks are forwarded with
 * this adapter's page index and the position within the page, and the caller turns them into an
 * index across pages.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.ui.R;
import com.cloud.im.util.SystemInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class IMLiveEmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> emojiBeans;
    private EmojiClickCallback itemClickCallback;
    private int page;
    private Context context;
    /**
     * Row height in pixels, a fifth of the screen width to match the 5-column grid so cells come
     * out about square; a 1080 px screen gives 216.
     */
    private int size;

    private static class EmojiViewHolder extends RecyclerView.ViewHolder {

        public EmojiViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.im_input_emoji_image);
        }

        public ImageView image;
    }

    public IMLiveEmojiAdapter(Context context, int page) {
        this.size = SystemInfoUtils.getScreenWidth() / 5;
        this.context = context;
        this.page = page;
        emojiBeans = new ArrayList<>();
    }

    /**
     * Guards only the upper bound; past the end it returns null.
     */
    public String getItem(int position) {
        if (null != emojiBeans && position < emojiBeans.size()) {
            return emojiBeans.get(position);
        }
        return null;
    }

    public EmojiClickCallback getItemClickCallback() {
        return itemClickCallback;
    }

    @Override
    public int getItemCount() {
        return null == emojiBeans ? 0 : emojiBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        String emoji = getItem(position);
        // Changes the height on the existing layout params in place, before layout.
        holder.itemView.getLayoutParams().height = this.size;
        Glide.with(holder.itemView.getContext())
                .load(String.format("file:///android_asset/emoji/image/%s.png", emoji))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).fitCenter())
                .into(emojiViewHolder.image);
        // A new listener on each bind captures that bind's emoji and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickCallback != null) {
                    itemClickCallback.onAction(page, v, "ACTION_CLICK_ITEM", emoji, position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View emojiView = inflater.inflate(R.layout.im_live_input_emoji_item, parent, false);
        return new EmojiViewHolder(emojiView);
    }

    /**
     * Copies into the adapter's own list; a null or empty argument leaves the grid empty.
     */
    public void refresh(List<String> emojiBeans) {
        this.emojiBeans.clear();
        if (emojiBeans != null && emojiBeans.size() > 0) {
            this.emojiBeans.addAll(emojiBeans);
        }
        notifyDataSetChanged();
    }

    public void setItemClickCallback(EmojiClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }
}
