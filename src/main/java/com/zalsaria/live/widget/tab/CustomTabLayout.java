/*
 * Decorates each FlycoTabLayout tab with an icon described by a CustomBean and tints the selected
 * one. setCustomBeans stores the list and calls setIcons, which adds a 30dp ImageView to each
 * title's RelativeLayout parent and pins the title to the bottom. updateSelected then sets each
 * icon from a bundled drawable named after the bean's child type, or loads the bean's URL with
 * Glide when no such drawable exists. onPageSelected re-runs updateSelected so the tint follows
 * the page: the bean's color for the current tab and a fixed grey for the rest.
 */
package com.zalsaria.live.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.widget.flyco.FlycoTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends FlycoTabLayout {

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelected(position);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setTabPadding(10);
    }

    /**
     * Bean i describes icon i; updateSelected reads one bean per stored icon, so the list needs at
     * least as many entries as imageViews.
     */
    private List<CustomBean> mCustomBeans = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Builds a drawable name from a fixed prefix and looks it up by name in the app package.
     * Example: type 3 gives "pay_location_3", while type 0 or a negative type gives
     * "pay_location". getIdentifier returns 0 when no such drawable exists, and a thrown exception
     * also leaves 0, which updateSelected reads as not found.
     */
    public static int getDrawable(int channelChildType) {
        String icon = "pay_location";
        int drawable = 0;
        if (channelChildType > 0) {
            icon += "_" + channelChildType;
        }
        try {
            drawable = ResourceUtils.getResources()
                    .getIdentifier(icon, "drawable",
                            ResourceUtils.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private void setIcons() {
        // With no beans set, no icons are added and the tabs stay text-only.
        if (mCustomBeans.size() == 0)return;
        for (int i = 0; i < getTabCount(); i++) {
            TextView txtTextView = getTitleView(i);
            ViewParent parent = getTitleView(i).getParent();
            if (parent instanceof RelativeLayout) {
                RelativeLayout tabView = (RelativeLayout) parent;
                ImageView imgIcon = new ImageView(getContext());
                RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(30), ScreenUtils.dp2px(30));
                iconParam.setMargins(0, ResourceUtils.dp2px(8), 0, 0);
                imgIcon.setLayoutParams(iconParam);
                tabView.addView(imgIcon);
                //设置图片与文字的水平对齐方式
                alignViewHorizontal(imgIcon,txtTextView, ScreenUtils.dp2px(30));
                imageViews.add(imgIcon);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtTextView.getLayoutParams();
                // Pins the title to the tab's bottom edge, with the 10dp margin set next holding
                // it above that edge.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParams.setMargins(0, 0, 0, ResourceUtils.dp2px(10));
                txtTextView.setLayoutParams(layoutParams);
            }
        }
        updateSelected(0);
        requestLayout();
    }

    /**
     * Keeps the caller's list itself, not a copy, then builds the icons from it.
     */
    public void setCustomBeans(List<CustomBean> customBeans) {
        this.mCustomBeans = customBeans;
        setIcons();
    }

    public void updateSelected(int position) {
        // Keeps the bean lookup and the URL fallback from running before setCustomBeans has
        // supplied data.
        if (mCustomBeans.size() == 0)return;
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imgIcon = imageViews.get(i);
            CustomBean bean = mCustomBeans.get(i);
            int resourceId = getDrawable(bean.getChannelChildType());
            // Ids of real drawables are positive, so a 0 from getDrawable selects the Glide load
            // instead.
            if (resourceId > 0) {
                imgIcon.setImageResource(resourceId);
            } else {
                Glide.with(this)
                        .load(bean.getIconUrl())
                        .into(imgIcon);
            }
            // The tint recolors whichever image source was set; a color string that
            // Color.parseColor cannot read makes it throw IllegalArgumentException.
            if (position == i) {
                imgIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(bean.getSelectColor())));

            } else {
                imgIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
            }
        }
    }
}
