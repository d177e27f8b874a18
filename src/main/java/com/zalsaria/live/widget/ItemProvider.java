/*
 * Describes a load-more footer for a list adapter: one layout whose title view serves as the
 * load-failed state and whose subtitle view serves as the loading state, with id 0 given for the
 * load-end view.
 */
package com.zalsaria.live.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalsaria.live.R;

public class ItemProvider extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.main_developer_item;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.itemTitle;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.itemSubtitle;
    }
}
