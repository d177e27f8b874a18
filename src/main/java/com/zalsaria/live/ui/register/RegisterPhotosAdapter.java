/*
 * Supplies a RecyclerView with a fixed set of nine cells, each inflated from the
 * activity_interests_item layout. onBindViewHolder binds nothing, so every cell shows the layout
 * exactly as inflated.
 */
package com.zalsaria.live.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;

public class RegisterPhotosAdapter extends RecyclerView.Adapter<RegisterPhotosAdapter.PhotoViewHolder> {

    Context context;

    RegisterPhotosAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_interests_item, parent, false);

        return new PhotoViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at nine regardless of any data, so positions always run from 0 to 8.
        return 9;
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {

    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
