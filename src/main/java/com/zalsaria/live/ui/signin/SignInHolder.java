/*
 * Binds one SignInReward to a sign-in grid cell. The holder first styles the cell as signed or
 * unsigned, then writes the day number, then forces the cell to a height worked out once per
 * holder from the screen size, and finally picks the reward icon and amount views from the award
 * value and currency type. The holder is marked non-recyclable on every bind, so each cell keeps
 * the view state its own binds leave behind.
 */
package com.zalsaria.live.ui.signin;

import android.view.View;
import android.view.ViewGroup;

import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.AdapterItemSigninBinding;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.signin.bean.SignInReward;

public class SignInHolder extends BaseQuickViewHolder<SignInReward, AdapterItemSigninBinding> {

    /**
     * Cell height in pixels, computed once in the constructor and truncated by the int cast. For
     * example, a 2000px screen with 60dp equal to 180px gives (1320 - 180) / 6 = 190.
     */
    private int mItemHeight = 0;

    public SignInHolder(AdapterItemSigninBinding binding) {
        super(binding);
        // six rows share 66% of the screen height, minus a 60dp margin
        mItemHeight = (int) ((ScreenUtils.getScreenHeight() * 0.66 - ScreenUtils.dp2px(60)) / 6);
    }

    @Override
    public void convert(SignInReward item) {
        super.convert(item);
        // Stops RecyclerView from reusing this holder for another position. The visibility changes
        // below are therefore not reset by a later bind of a different item.
        setIsRecyclable(false);
        // Signed days get the full-strength background, a visible check mark and full-colour text.
        // Unsigned days hide the check and use the 50% colour variants.
        if (item.isSigned()) {
            mBinding.rootLayoutBg.setBackgroundResource(R.drawable.sign_in_cell_bg);
            mBinding.signinDaysCheckIv.setVisibility(View.VISIBLE);
            mBinding.signinDaysNumTv.setBackgroundResource(R.drawable.sign_in_cell_finish_mark_bg);
            mBinding.signinDaysNumTv.setTextColor(mContext.getResources().getColor(R.color.sign_in_color_white));
            mBinding.signinDaysRewardNumTv.setTextColor(mContext.getResources().getColor(R.color.sign_in_color_yellow));
        } else {
            mBinding.rootLayoutBg.setBackgroundResource( R.drawable.sign_in_cell_unlock_bg);
            mBinding.signinDaysCheckIv.setVisibility(View.GONE);
            // Right-to-left layouts use a separate mark background for the day number.
            if (ScreenUtils.isRtl()){
                mBinding.signinDaysNumTv.setBackgroundResource(R.drawable.sign_in_cell_unlock_mark_bg_ar);
            }else {
                mBinding.signinDaysNumTv.setBackgroundResource(R.drawable.sign_in_cell_unlock_mark_bg);
            }
            mBinding.signinDaysNumTv.setTextColor(mContext.getResources().getColor(R.color.sign_in_color_white_50));
            mBinding.signinDaysRewardNumTv.setTextColor(mContext.getResources().getColor(R.color.sign_in_color_yellow_50));
        }
        // The day label is the item's id, not its position in the list.
        mBinding.signinDaysNumTv.setText(String.valueOf(item.getId()));


        // Reapplied on every bind, so the computed height overrides whatever height the layout
        // file gives the cell.
        ViewGroup.LayoutParams layoutParams = mBinding.rootLayoutBg.getLayoutParams();
        layoutParams.height = mItemHeight;
        mBinding.rootLayoutBg.setLayoutParams(layoutParams);
        // With a positive award, currency type 2 shows the diamond icon and type 3 the gold icon,
        // leaving the visibility of both views unchanged. Type 0 shows the separate experience
        // image and hides the icon and the number. Any other type shows the icon and number and
        // hides the experience image.
        if (item.getAward() > 0) {
            if (item.getCurrencyType() == 2) {
                mBinding.signinDaysRewardIv.setImageResource(R.drawable.ic_signin_diamond);
            } else if (item.getCurrencyType() == 3) {
                mBinding.signinDaysRewardIv.setImageResource(R.drawable.ic_signin_gold);
            } else if (item.getCurrencyType() == 0) {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardGiftIv.setImageResource(R.drawable.ic_signin_exp);
                mBinding.signinDaysRewardIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);
            } else {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.VISIBLE);
            }
            // Set for every positive award, including type 0, where the number view has just been
            // hidden.
            mBinding.signinDaysRewardNumTv.setText(String.valueOf(item.getAward()));
        } else {
            // With an award of zero or less, the icon and number start hidden. Type 0 then shows
            // the experience image, while any other type shows the icon and number again without
            // writing any number text.
            mBinding.signinDaysRewardIv.setVisibility(View.GONE);
            mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);

            if (item.getCurrencyType() == 0) {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardGiftIv.setImageResource(R.drawable.ic_signin_exp);
                mBinding.signinDaysRewardIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.GONE);
            } else {
                mBinding.signinDaysRewardGiftIv.setVisibility(View.GONE);
                mBinding.signinDaysRewardIv.setVisibility(View.VISIBLE);
                mBinding.signinDaysRewardNumTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
