/*
 * Adds a fixed icon above each tab title of a FlycoTabLayout. setIcons must run once the tabs
 * exist: it inserts a 35dp ImageView into each title's RelativeLayout parent, keeps the views in
 * imageViews in tab order, then paints them from the nationICon table. onPageSelected forwards to
 * updateSelected, which reassigns the same drawables by index whatever the position.
 */
package com.zalsaria.live.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomLiveTabLayout extends FlycoTabLayout {

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelected(position);
    }

    public CustomLiveTabLayout(Context context) {
        this(context, null);
    }

    public CustomLiveTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLiveTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set in the three-argument constructor, which the other two delegate to, so every
        // instance gets this padding.
        this.setTabPadding(10);
    }

    /**
     * Indexed by icon position in updateSelected, so icon i always shows entry i and the icon
     * count must not exceed these eight entries.
     */
    private int[] nationICon = new int[] {
            R.drawable.ic_live_usa,
            R.drawable.ic_live_d45551,
            R.drawable.tab_nation_3,
            R.drawable.ic_live_24ddb4,
            R.drawable.ic_live_5d87fd,
            R.drawable.ic_live_feb915,
            R.drawable.ic_live_737373,
            R.drawable.ic_live_739f95,
    };
    /**
     * Filled only by setIcons, in tab order; a tab skipped there adds nothing, so later icons
     * shift to lower indexes.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    public void setIcons() {
        for (int i = 0; i < getTabCount(); i++) {
            TextView txtTextView = getTitleView(i);
            ViewParent parent = getTitleView(i).getParent();
            // Only a RelativeLayout parent accepts the RelativeLayout params built below; tabs
            // with other parents get no icon.
            if (parent instanceof RelativeLayout) {
                RelativeLayout tabView = (RelativeLayout) parent;
                ImageView imgIcon = new ImageView(getContext());
                RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(35), ScreenUtils.dp2px(35));
                iconParam.setMargins(0, ResourceUtils.dp2px(8), 0, 0);
                imgIcon.setLayoutParams(iconParam);
                tabView.addView(imgIcon);
                //设置图片与文字的水平对齐方式
                alignViewHorizontal(imgIcon,txtTextView, ScreenUtils.dp2px(35));
                imageViews.add(imgIcon);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtTextView.getLayoutParams();
                // Adds a 10dp bottom margin to the title's existing params; any rules already on
                // them are kept.
                layoutParams.setMargins(0, 0, 0, ResourceUtils.dp2px(10));
                txtTextView.setLayoutParams(layoutParams);
            }
        }
        // Paints the icons at once; the position argument does not change which drawable each icon
        // gets.
        updateSelected(0);
        // Asks for a new layout pass so the added views and changed margins get measured.
        requestLayout();
    }

    public void updateSelected(int position) {
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imgIcon = imageViews.get(i);
            imgIcon.setImageResource(nationICon[i]);
        }
    }
}
