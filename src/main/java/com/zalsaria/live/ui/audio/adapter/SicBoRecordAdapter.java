/*
 * Shows past sic bo rounds, one Integer per row holding the three dice of a round. The holder
 * turns the number into three dice images, their total and a triple, big or small label, and
 * highlights only the row at position 0 with a background and a new badge.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemSicBoRecordBinding;

public class SicBoRecordAdapter extends BaseQuickAdapter<Integer, SicBoRecordAdapter.SicBoRecordViewHolder> {

    public SicBoRecordAdapter() {
        super(null);
    }

    @Override
    protected void convert(SicBoRecordViewHolder holder, Integer item) {
        holder.convert(item);
    }

    @Override
    protected SicBoRecordViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SicBoRecordViewHolder(ItemSicBoRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class SicBoRecordViewHolder extends BaseQuickViewHolder<Integer, ItemSicBoRecordBinding> {

        SicBoRecordViewHolder(ItemSicBoRecordBinding binding) {
            super(binding);
        }

        @Override
        public void convert(Integer item) {
            super.convert(item);

            // The value minus 1000 is read digit by digit: 1345 becomes 345, giving dice 3, 4 and
            // 5, total 12 and the big label. A result with fewer than three characters, or a
            // leading minus sign, throws; the exception is printed and the dice views keep what
            // they showed before.
            item = item - 1000;

            String text = String.valueOf(item);
            try {
                int one = Integer.parseInt(String.valueOf(text.charAt(0)));
                int two = Integer.parseInt(String.valueOf(text.charAt(1)));
                int three = Integer.parseInt(String.valueOf(text.charAt(2)));
                mBinding.img1.setImageResource(getDiceImageRes(one));
                mBinding.img2.setImageResource(getDiceImageRes(two));
                mBinding.img3.setImageResource(getDiceImageRes(three));
                int total = one + two + three;
                mBinding.tvTotal.setText(String.valueOf(total));

                // A triple is checked first, so 2, 2, 2 totals 6 yet shows triple rather than
                // small; otherwise totals from 11 to 17 are big and all others small.
                if (one == two && two == three) {
                    mBinding.tvContent.setText(R.string.sic_bo_triple);
                } else if (total >= 11 && total < 18) {
                    mBinding.tvContent.setText(R.string.sic_bo_big);
                } else {
                    mBinding.tvContent.setText(R.string.sic_bo_small);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the first row is marked as new; every other row hides both views, which matters
            // because holders are recycled.
            if (getAdapterPosition() == 0) {
                mBinding.vBg.setVisibility(View.VISIBLE);
                mBinding.imgNew.setVisibility(View.VISIBLE);
            } else {
                mBinding.vBg.setVisibility(View.INVISIBLE);
                mBinding.imgNew.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 骰子图片资源
         */
        public int getDiceImageRes(int num) {
            // Digits 2 to 6 get their own face; 1 and any other digit, such as 0 or 7, fall
            // through to the face for one.
            switch (num) {
                case 2:
                    return R.drawable.ic_dice_2;
                case 3:
                    return R.drawable.ic_dice_3;
                case 4:
                    return R.drawable.ic_dice_4;
                case 5:
                    return R.drawable.ic_dice_5;
                case 6:
                    return R.drawable.ic_dice_6;
                default:
                    return R.drawable.ic_dice_1;
            }
        }
    }
}
