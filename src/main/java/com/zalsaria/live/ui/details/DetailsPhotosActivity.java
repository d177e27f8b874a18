/*
 * Full-screen photo viewer. start packs an array of photo URLs and a starting index into the
 * intent, and initData reads them back. initView wires the back button and a ViewPager with a
 * BannerPageAdapter, then builds one dot per photo. Each page change posts a PositionEvent through
 * EventBus and resizes the dots. The back button and a tap on any photo both close the screen.
 */
package com.zalsaria.live.ui.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.databinding.ActivityDetailsPhotosBinding;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.home.adapter.BannerPageAdapter;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DetailsPhotosActivity extends BaseActivity<ActivityDetailsPhotosBinding>
        implements ViewPager.OnPageChangeListener {
    /**
     * Holds the index of the last selected page. It starts as the index from the intent, and
     * onPageSelected reads it to compute the offset before overwriting it.
     */
    private int mPosition;
    private List<String> strings;
    private static final String STRINGS = "STRINGS";
    private static final String USER_POSITION = "USER_POSITION";


    @Override
    protected void initData() {
        // When the photo extra is absent, Arrays.asList gets a null array and throws; the catch
        // leaves strings null, and initViewpager then returns early.
        try {
            Intent intent = getIntent();
            mPosition = intent.getIntExtra(USER_POSITION, 0);
            strings = Arrays.asList(intent.getStringArrayExtra(STRINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_details_photos;
    }

    @Override
    protected void initView() {
        systemBar();
        mBinding.imgBack.setOnClickListener(this::onBackClicked);
        initViewpager();
    }

    private void onBackClicked(View view) {
        onBackPressedSupport();
    }

    /**
     * The tapped position is ignored; any tap closes the viewer.
     */
    private void onPhotoClicked(int position) {
        onBackPressedSupport();
    }

    private void initDots() {
        mBinding.dotContainer.removeAllViews();
        int count =  strings.size();
        // With zero or one photo no dots are built, which also leaves updateDots with no children
        // to change.
        if (count <= 1) return;
        int current = mBinding.viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(mContext);
            int size = ScreenUtils.dp2px(4);
            view.setBackgroundResource(R.drawable.dot);
            LinearLayout.LayoutParams layoutParams;
            // The modulo maps an item index past the end onto a dot, e.g. item 7 of 5 photos
            // lights dot 2.
            current %= count;
            if (current == i) {
                // The selected dot is 4 dp wide and 8 dp tall; the others are 4 dp square.
                layoutParams = new LinearLayout.LayoutParams(size, size * 2);
            } else {
                layoutParams = new LinearLayout.LayoutParams(size, size);
            }
            // Each dot has a right margin equal to its width, giving even spacing.
            layoutParams.rightMargin = size;
            mBinding.dotContainer.addView(view, layoutParams);
            view.setSelected(current == i);
        }
    }

    private void initViewpager() {
        if (strings == null) return;
        BannerPageAdapter bannerPageAdapter = new BannerPageAdapter(strings);
        mBinding.viewPager.setAdapter(bannerPageAdapter);
        mBinding.viewPager.addOnPageChangeListener(this);
        mBinding.viewPager.setCurrentItem(mPosition);

        bannerPageAdapter.setOnClickListener(this::onPhotoClicked);
        // Dots are built after setCurrentItem so the starting page's dot is the highlighted one.
        initDots();
    }


    /**
     * compat.toBundle() is called without a null check, so compat must be non-null. A context that
     * is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String[] strings, int position, ActivityOptionsCompat compat) {
        Intent intent = new Intent(context, DetailsPhotosActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(STRINGS, strings);
        intent.putExtra(USER_POSITION, position);
        context.startActivity(intent, compat.toBundle());
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Posts the offset from the previous page, then updates the indicator dots.
    @Override
    public void onPageSelected(int position) {
        // Example with 5 photos, previous page 1, new page 3: mPosition becomes 1 - 3 = -2, so 2
        // is posted. From page 4 to page 0: 4 - 0 = 4 reaches size - 1, so mPosition becomes -1
        // and 1 is posted.
        int currentPosition = position % strings.size();
        mPosition -= currentPosition;
        if(mPosition>=strings.size()-1){
            mPosition = -1;
        }
        EventBus.getDefault().post(new PositionEvent(-mPosition));
        updateDots(currentPosition);
        mPosition = currentPosition;
    }

    /**
     * Resizes the existing dots in place rather than rebuilding them.
     */
    private void updateDots(int position) {
        int count = mBinding.dotContainer.getChildCount();
        if (count <= 0) return;
        for (int i = 0; i < count; i++) {
            View child = mBinding.dotContainer.getChildAt(i);
            int size = ScreenUtils.dp2px(4);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (position == i) {
                layoutParams.width = size;
                layoutParams.height = size * 2;
            } else {
                layoutParams.width = size;
                layoutParams.height = size;
            }
            // The changed params must be set back on the view to trigger a new layout.
            child.setLayoutParams(layoutParams);
            child.setSelected(position == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
