/*
 * Adapts the OrderItem list to order rows. onCreateDefViewHolder inflates an item binding for each
 * new row, and convert hands every bind to OrderDefHolder.convert.
 */
package com.zalsaria.live.ui.order.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.databinding.ItemDefOrderBinding;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.ui.order.adapter.holder.OrderDefHolder;

public class OrderAdapter extends BaseQuickAdapter<OrderItem, OrderDefHolder> {

    public OrderAdapter() {
        // Starts with no data. The activity fills it through setNewData and addData.
        super(null);
    }

    @Override
    protected void convert(OrderDefHolder helper, OrderItem item) {
        helper.convert(item);
    }

    @Override
    protected OrderDefHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ItemDefOrderBinding binding = ItemDefOrderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderDefHolder(binding);
    }


}
