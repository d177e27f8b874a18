/*
 * Marks ad rows so that MaxRecyclerAdapter can tell its own holders from the wrapped adapter's.
 */
package com.zalsaria.live.ads;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerViewHolder extends RecyclerView.ViewHolder {
    public MaxRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
