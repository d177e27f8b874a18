/*
 * Shows a before/after comparison built from the signed-in user's head picture. Two bars grow from
 * zero height, then both avatars pop in with a slight overshoot. The bar animation runs for 800 ms
 * with acceleration. Its end listener reveals the avatars and starts a second 800 ms animator that
 * scales them with deceleration. The avatars are hidden for the whole bar phase, so they never
 * show over bars that are still growing.
 */
package com.zalsaria.live.ui.boost.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.databinding.FragmentBoostCompareBinding;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.glide.ImageTransformation;

public class BoostCompareFragment extends BaseFragment<FragmentBoostCompareBinding> {
    @Override
    protected int getContentViewID() {
        return R.layout.fragment_boost_compare;
    }

    @Override
    protected void initViewsAndData(View view) {
        // The same URL feeds both avatars, so both show the same picture with the same
        // transformation; caching the transformed resource lets the second load reuse the first.
        String headUrl = AppPrefs.getInstance().getUserInfo().getHeadPic();
        Glide.with(mBinding.imgBeforeHead).load(headUrl)
                .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBinding.imgBeforeHead);


        Glide.with(mBinding.imgAfterHead).load(headUrl)
                .apply(new RequestOptions().transform(new ImageTransformation()).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBinding.imgAfterHead);

        // Glide loads are asynchronous, so the images may arrive while the bars animate; they stay
        // invisible until the bar animation ends.
        startAnim();
    }

    private void startAnim() {
        // Hidden before the animator starts so the heads appear only once the bars reach full
        // height.
        mBinding.imgBeforeHead.setVisibility(View.INVISIBLE);
        mBinding.imgAfterHead.setVisibility(View.INVISIBLE);

        // The animated value is in dp: the before bar ends at 56 dp and the after bar at 280 dp.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 56f);
        // Both layout params are fetched once and changed on every frame; the casts require both
        // bars to sit inside a ConstraintLayout.
        ConstraintLayout.LayoutParams beforeLayoutParams = (ConstraintLayout.LayoutParams) mBinding.vBefore.getLayoutParams();
        ConstraintLayout.LayoutParams afterLayoutParams = (ConstraintLayout.LayoutParams) mBinding.vAfter.getLayoutParams();
        valueAnimator.addUpdateListener(animation -> {
            applyBarHeights(beforeLayoutParams, afterLayoutParams, animation);
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.imgBeforeHead.setVisibility(View.VISIBLE);
                mBinding.imgAfterHead.setVisibility(View.VISIBLE);


                // Keyframes run the scale from 0 up to 1.2 and back to 1.0, so the heads overshoot
                // and then settle at their natural size.
                ValueAnimator headSmallAnim = ValueAnimator.ofFloat(0, 1.2f, 1.0f);
                headSmallAnim.addUpdateListener(valueAnimator -> {
                    applyHeadScale(valueAnimator);
                });
                headSmallAnim.setInterpolator(new DecelerateInterpolator());
                headSmallAnim.setDuration(800);
                headSmallAnim.start();
            }

            // One scale value goes to both axes of both heads, so they grow evenly and in step.
            private void applyHeadScale(ValueAnimator valueAnimator) {
                float scale = (float) valueAnimator.getAnimatedValue();
                mBinding.imgBeforeHead.setScaleX(scale);
                mBinding.imgBeforeHead.setScaleY(scale);

                mBinding.imgAfterHead.setScaleX(scale);
                mBinding.imgAfterHead.setScaleY(scale);
            }
        });
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.start();
    }

    // The "after" bar grows five times as tall as the "before" bar.
    private void applyBarHeights(ConstraintLayout.LayoutParams beforeLayoutParams, ConstraintLayout.LayoutParams afterLayoutParams, ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The value is cut to whole dp before conversion, e.g. 12.7 gives dp2px(12) here and (int)
        // 63.5 = 63 gives dp2px(63) for the after bar, so heights grow in whole-dp steps.
        beforeLayoutParams.height = ScreenUtils.dp2px((int) value);
        afterLayoutParams.height = ScreenUtils.dp2px((int) (value * 5));
        // Setting the changed params back on each view makes it lay out again with the new height.
        mBinding.vBefore.setLayoutParams(beforeLayoutParams);
        mBinding.vAfter.setLayoutParams(afterLayoutParams);
    }
}
