/*
 * Shows wallet records as list rows. Each row gets the other user's avatar, their name and age,
 * the record time, a signed diamond amount coloured by direction, and an icon and label chosen by
 * the record's business type. The adapter only creates view-binding holders and forwards each bind
 * to the holder's convert. That method fills the row and sets a click that logs an analytics event
 * and opens the other user's details screen.
 */
package com.zalsaria.live.ui.me.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.CoinListItemBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.StringResourceHelper;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.me.bean.WalletRecord;
import com.zalsaria.live.utils.DateFormatUtils;
import com.zalsaria.live.utils.ScreenUtils;

public class CoinDateAdapter extends BaseQuickAdapter<WalletRecord, CoinDateAdapter.CoinDateViewHolder> {

    /**
     * Passes null as the initial list, so the adapter starts empty until data is given through the
     * base class.
     */
    public CoinDateAdapter() {
        super(null);
    }

    @Override
    protected void convert(CoinDateViewHolder holder, WalletRecord item) {
        holder.convert(item);
    }

    class CoinDateViewHolder extends BaseQuickViewHolder<WalletRecord, CoinListItemBinding> {

        public CoinDateViewHolder(CoinListItemBinding viewBinding) {
            super(viewBinding);
        }

        @Override
        public void convert(WalletRecord item) {
            super.convert(item);
            // The avatar is cached on disk as the decoded resource, and default_icon is shown
            // while it loads.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.default_icon);
            Glide.with(mBinding.imgHead)
                    .load(item.getHeadPic())
                    .apply(options)
                    .into(mBinding.imgHead);
            // Name and age are joined by a comma with no space, e.g. age 25 gives "<name>,25".
            mBinding.tvName.setText(String.format("%s,%d", item.getUserName(), item.getAge()));
            // The label is looked up with the business type as a string, e.g. type 3 uses key "3".
            // Every branch below sets this same label; only the icon differs.
            String sign = StringResourceHelper.getCoinText(item.getBizType()+"");
            mBinding.tvTime.setText(DateFormatUtils.format("HH:mm dd/MM/yyyy", item.getCtime()));
            // Direction 1 counts as income and gets "+ " with color_67D8D6. Every other value,
            // including 0, gets "- " with color_E05357. So 50 diamonds shows as "+ 50" or "- 50".
            if(item.getIntoutType() == 1){
                mBinding.tvCoinItem.setText("+ "+item.getDiamond());
                mBinding.tvCoinItem.setTextColor(mContext.getResources().getColor(R.color.color_67D8D6));
            }else{
                mBinding.tvCoinItem.setText("- "+item.getDiamond());
                mBinding.tvCoinItem.setTextColor(mContext.getResources().getColor(R.color.color_E05357));
            }

            // Types 1 to 6, 8 and 10 each get their own icon; 7, 9 and any other value fall
            // through to coin_sytem_icon. The icon is set as the background, not the image source.
            if (item.getBizType() == 1) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_message_icon);
                mBinding.tvType.setText(sign);
            } else if(item.getBizType() == 2) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_minute_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 3) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_red_enveloped_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 4) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_red_get_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 5) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_red_money_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 6) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_gift_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 8) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_red_reward_icon);
                mBinding.tvType.setText(sign);
            }else if(item.getBizType() == 10) {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.diamond);
                mBinding.tvType.setText(sign);
            }else {
                mBinding.imgCoinType.setBackgroundResource(R.drawable.coin_sytem_icon);
                mBinding.tvType.setText(sign);
            }

            // Each bind replaces the listener, so a recycled row opens the record it currently
            // shows. The activity is started from the application context; with photo preview on,
            // the avatar URL is also passed as a one-element array.
            itemView.setOnClickListener(v -> {
                FirebaseTracker.getInstance().logEvent("view_profile");
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(), item.getFromUid(), -1, new String[]{item.getHeadPic()}, 1006);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), item.getFromUid(), -1, 1006);
                }
            });
        }
    }

    @Override
    public CoinDateViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row itself.
        return new CoinDateViewHolder(CoinListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
