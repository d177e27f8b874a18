/*
 * Builds one tab view per title, keeps the highlighted title and the underline in step with the
 * attached ViewPager, and scrolls the strip to centre the selected tab. attach registers this view
 * as a page listener and rebuilds the tabs; onPageScrolled stores the page and fraction that
 * onDraw uses to slide the underline between two tabs, and onPageSelected recolours the titles and
 * scrolls. Each tab is a RelativeLayout whose child 0 is the title and child 1 the badge, an order
 * getTitleView and badge depend on; icons added later come after them.
 */
package com.zalsaria.live.widget.flyco;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

/**
 * A row of tab titles bound to a ViewPager, with a line under the current tab that follows the
 * swipe; tabs can carry a message count badge and an icon. Each tab is a RelativeLayout holding its title, so
 * subclasses can add views beside the title.
 */
public class FlycoTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = 0xFF222222;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFFFF3D7F;

    /**
     * Only child of the scroll view; it holds the tab layouts in page order, so a child's index
     * equals its page index.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private OnTabSelectListener listener;
    private int currentTab;
    private float currentOffset;
    private int tabPadding;

    public FlycoTabLayout(Context context) {
        this(context, null);
    }

    public FlycoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlycoTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the scroll view's width, so a few tabs
        // still span it; setWillNotDraw(false) makes sure onDraw, which paints the underline,
        // runs.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(INDICATOR_COLOR);
        tabPadding = dp(20);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Tabs take their titles from the pager adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        attach(vp, null);
    }

    /** Tabs take the given titles. */
    public void setViewPager(ViewPager vp, String[] titles) {
        attach(vp, titles);
    }

    private void attach(ViewPager vp, String[] titles) {
        this.viewPager = vp;
        this.titles = titles;
        // Removing first keeps repeated setViewPager calls from registering this listener twice,
        // which would deliver every page event twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        currentTab = vp.getCurrentItem();
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Explicit titles win over the adapter; with neither titles nor an adapter the strip is
        // left empty, and a null title becomes an empty string below.
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        // If currentTab is past the new tab count, no title matches it and all are drawn in the
        // unselected colour.
        updateTabSelection(currentTab);
    }

    private void addTab(int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, lp);
        MsgView badge = new MsgView(getContext());
        badge.setTextSize(10);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(INDICATOR_COLOR);
        badge.setGravity(Gravity.CENTER);
        badge.setVisibility(GONE);
        RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        tab.addView(badge, bp);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // The lambda captures this tab's index; tabs are never reordered, only rebuilt, so the
        // index stays right.
        tab.setOnClickListener(v -> onTabClick(position));
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void onTabClick(int position) {
        // A click on another page moves the pager and reports a select; a click on the current
        // tab, or any click with no pager attached, reports a reselect.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        // Set before moving the pager; the pager's own page callbacks can then update it again as
        // it scrolls.
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** The title of tab {@code position}. */
    public TextView getTitleView(int position) {
        // Relies on the title being child 0 of each tab; a position with no tab gives a null
        // container and a NullPointerException.
        return (TextView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    /** Left and right padding of every tab, in dp. */
    public void setTabPadding(float paddingDp) {
        // Stored in px, so tabs built later by addTab get the same padding.
        tabPadding = dp(paddingDp);
        for (int i = 0; i < getTabCount(); i++) {
            tabsContainer.getChildAt(i).setPadding(tabPadding, 0, tabPadding, 0);
        }
    }

    /** Centres {@code view} (of width {@code width} px) horizontally on {@code anchor} in its tab. */
    public void alignViewHorizontal(View view, View anchor, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        lp.width = width;
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        view.setLayoutParams(lp);
    }

    /** The message badge of tab {@code position}; a position past the last tab gives the last one's. */
    public MsgView getMsgView(int position) {
        // With no tabs the clamp gives -1 and badge returns null; a negative position also gives
        // null.
        return badge(Math.min(position, getTabCount() - 1));
    }

    /** Shows {@code num} in the badge of tab {@code position}. */
    public void showMsg(int position, int num) {
        MsgView badge = badge(position);
        if (badge != null) {
            badge.setText(String.valueOf(num));
            // A count of zero or below hides the badge, though its text is still set.
            badge.setVisibility(num > 0 ? VISIBLE : GONE);
        }
    }

    public void hideMsg(int position) {
        MsgView badge = badge(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    private MsgView badge(int position) {
        if (position < 0 || position >= getTabCount()) {
            return null;
        }
        // Child 1 is the badge that addTab adds right after the title.
        return (MsgView) ((RelativeLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /**
     * Shows an image of widthDp x heightDp at the top end of tab {@code position}, moved by the two
     * dp margins.
     */
    public void showIcon(int position, int resId, int widthDp, int heightDp, int marginLeftDp, int marginTopDp) {
        if (position < 0 || position >= getTabCount()) {
            return;
        }
        RelativeLayout tab = (RelativeLayout) tabsContainer.getChildAt(position);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resId);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(widthDp), dp(heightDp));
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        // The left margin is applied as a translation, which moves only where the icon is drawn,
        // not its layout slot.
        icon.setTranslationX(dp(marginLeftDp));
        lp.topMargin = dp(marginTopDp);
        tab.addView(icon, lp);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            getTitleView(i).setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page at the left edge and positionOffset the fraction
        // moved toward the next one; both feed onDraw.
        currentTab = position;
        currentOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabSelection(position);
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Lines the tab's centre up with the strip's centre: a 100 px tab at left 400 in a 300
            // px strip scrolls to 400 - (300 - 100) / 2 = 300.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentOffset > 0) {
            // Interpolates between the edges of the current and next tab: offset 0.25 from a tab
            // at 0..100 to one at 100..220 gives 25..130.
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        float width = dp(16);
        float center = (left + right) / 2;
        int height = getHeight();
        // The underline is 16 dp wide and 3 dp tall, centred under the interpolated span at the
        // bottom of the view.
        canvas.drawRect(center - width / 2, height - dp(3), center + width / 2, height, indicatorPaint);
    }
}
