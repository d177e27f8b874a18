package com.zalsaria.live.widget;

import com.chad.library.adapter.base.c.a_2;
import com.zalsaria.live.R;

public class ItemProvider extends a_2 {

    @Override
    public int b() {
        return R.layout.main_developer_item;
    }

    @Override
    protected int c() {
        return 0;
    }

    @Override
    protected int d() {
        return R.id.itemTitle;
    }

    @Override
    protected int f() {
        return R.id.itemSubtitle;
    }
}
