/*
 * Lists users who follow the current user, one ItemFollowBinding row each. The adapter inflates
 * the binding and passes every bind to the holder. The holder loads the avatar, shows name and
 * age, and picks an online or offline status icon. Tapping the chat icon opens an IM chat with a
 * UserInfo from ImChatConverter.fromFollowMe. Tapping anywhere else on the row opens the user's
 * detail page with the value 1008.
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
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;

public class FollowMeAdapter extends BaseQuickAdapter<FollowMeBean.FollowMeItem, FollowMeAdapter.FollowMeHolder> {

    public FollowMeAdapter() {
        // Starts without a list; items are supplied later through the base adapter.
        super(null);
    }

    @Override
    protected void convert(FollowMeHolder helper, FollowMeBean.FollowMeItem item) {
        helper.convert(item);
    }

    @Override
    public FollowMeHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new FollowMeHolder(ItemFollowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class FollowMeHolder extends BaseQuickViewHolder<FollowMeBean.FollowMeItem, ItemFollowBinding> {

        public FollowMeHolder(ItemFollowBinding binding) {
            super(binding);
        }

        @Override
        public void convert(FollowMeBean.FollowMeItem item) {
            super.convert(item);
            // Only the decoded resource is cached on disk, and no placeholder is set.
            Glide.with(mBinding.imgHead).load(item.getHeadPic()).apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgHead);

            // The name and age are joined with a literal comma, so name N and age 24 give "N,24".
            String nameAndAge = item.getUserName() + "," + item.getAge();
            mBinding.tvContent.setText(nameAndAge);

            // The status icon is set in both branches, so a reused row never keeps the previous
            // user's icon.
            if (item.isOnline()) {
                mBinding.imStatus.setImageResource(R.drawable.ic_online_status__1_8x_gs);
            } else {
                mBinding.imStatus.setImageResource(R.drawable.ic_video_status);
            }

            // Chat opens from the application context with the follower converted by fromFollowMe,
            // which writes sex as 0.
            mBinding.imChat.setOnClickListener(v -> IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromFollowMe(item)));

            // Tapping the whole row opens details. The 1008 passed here differs from the 1006 and
            // 1007 used by the other adapters in this package.
            itemView.setOnClickListener(v -> {
                if (ScreenUtils.isPhotoPreviewEnabled()) {
                    DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, new String[]{item.getHeadPic()}, 1008);
                } else {
                    DetailsActivity.start(SocialApplication.getContext(), item.getUserId(), -1, 1008);
                }
            });
        }

    }


}
