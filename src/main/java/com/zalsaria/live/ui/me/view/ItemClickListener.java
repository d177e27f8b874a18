/*
 * Callback receiving the clicked view and its position in a list.
 */
package com.zalsaria.live.ui.me.view;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
