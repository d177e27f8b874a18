/*
 * Lists users that the current user has liked, using the same ItemFollowBinding row as
 * FollowMeAdapter but with ConcernItem data. The adapter inflates a binding per holder and passes
 * each bind to the holder. The holder loads the avatar with a placeholder, shows name and age, and
 * sets an online or offline status icon. The chat icon opens an IM chat with a UserInfo from
 * ImChatConverter.fromLikeList. Tapping the row opens the detail page with the value 1006.
 */
package com.zalsaria.live.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemFollowBinding;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;

public class IMLikeListAdapter extends BaseQuickAdapter<ConcernItem, IMLikeListAdapter.IMLikeListHolder> {

    public IMLikeListAdapter() {
        // No initial list is passed; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected void convert(IMLikeListHolder helper, ConcernItem item) {
        helper.convert(item);
    }

    @Override
    public IMLikeListHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new IMLikeListHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class IMLikeListHolder extends BaseQuickViewHolder<ConcernItem, ItemFollowBinding> {
        public IMLikeListHolder(ItemFollowBinding binding) {
            super(binding);
        }

        @Override
        public void convert(ConcernItem item) {
            super.convert(item);
            // Unlike FollowMeAdapter, a placeholder is shown while the avatar loads.
            Glide.with(mBinding.imgHead).load(item.getHeadPic()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_me_like)).into(mBinding.imgHead);

            // The separator comes from the comma string resource, so it can differ by locale,
            // unlike the literal comma in FollowMeAdapter.
            String nameAndAge = item.getUserName() + ResourceUtils.getResources().getString(R.string.comma) + item.getAge();
            mBinding.tvContent.setText(nameAndAge);

            // Both branches set the icon, so a reused row never shows the previous user's status.
            if (item.isOnline()) {
                mBinding.imStatus.setImageResource(R.drawable.ic_online_status__1_8x_gs);
            } else {
                mBinding.imStatus.setImageResource(R.drawable.ic_video_status);
            }

            // The chat uses fromLikeList, which writes sex as 0.
            mBinding.imChat.setOnClickListener(v -> IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromLikeList(item)));

            // The same detail-page value, 1006, is passed as in CloseChatAdapter. With photo
            // preview on, the avatar URL goes along as a one-element array.
            itemView.setOnClickListener(v -> {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getHeadPic()}, 1006);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1006);
                }
            });

        }


    }


}
