/*
 * List adapter for daily tasks. Each row's text and icon are looked up by resource name built from
 * the task type, with the server-supplied content as the fallback text. The task state sets
 * whether the award button is enabled and whether it or the done image is shown. Award taps are
 * registered as child clicks, so the adapter's click listener handles them.
 */
package com.zalsaria.live.ui.signin;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDailyTaskBinding;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.utils.ResourceUtils;

public class DailyTaskAdapter extends BaseQuickAdapter<DailyTaskList.DailyTask, DailyTaskAdapter.DailyTaskHolder> {

    public DailyTaskAdapter() {
        // Starts with no data; rows come from binding inflation in onCreateDefViewHolder rather
        // than a layout id.
        super(null);
    }

    @Override
    protected void convert(DailyTaskHolder helper, DailyTaskList.DailyTask item) {
        helper.convert(item);
    }


    @Override
    protected DailyTaskHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new DailyTaskHolder(ItemDailyTaskBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public class DailyTaskHolder extends BaseQuickViewHolder<DailyTaskList.DailyTask, ItemDailyTaskBinding> {

        public DailyTaskHolder(ItemDailyTaskBinding itemDailyTaskBinding) {
            super(itemDailyTaskBinding);
        }

        @Override
        public void convert(DailyTaskList.DailyTask item) {
            super.convert(item);
            // A task type of 3 gives the name "tv_task_content_3". When no such string exists,
            // getIdentifier returns 0 and getString throws NotFoundException, so the server
            // content is kept.
            String taskName = "tv_task_content_" + item.getTaskType();
            String resultContent= item.getContent();
            try {
                resultContent = ResourceUtils.getResources().getString(ResourceUtils.getResources().getIdentifier(taskName, "string", SocialApplication.getContext().getPackageName()));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            mBinding.tvContent.setText(resultContent);
            //state 1: award disabled, 2: award claimable, 3: completed
            mBinding.tvAward.setText(String.valueOf(item.getAward()));
            int state = item.getState();
            // States other than 1, 2 and 3 change none of these views, so a recycled row keeps
            // whatever the previously bound item set.
            switch (state) {
                case 1:
                    mBinding.tvAward.setEnabled(false);
                    mBinding.tvAward.setVisibility(View.VISIBLE);
                    mBinding.imgSuccess.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mBinding.tvAward.setEnabled(true);
                    mBinding.tvAward.setVisibility(View.VISIBLE);
                    mBinding.imgSuccess.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    mBinding.tvAward.setEnabled(false);
                    mBinding.tvAward.setVisibility(View.INVISIBLE);
                    mBinding.imgSuccess.setVisibility(View.VISIBLE);
                    break;
            }

            String imageName = "img_task_" + item.getTaskType();
            int imgId = 0;
            try {
                imgId = ResourceUtils.getResources().getIdentifier(imageName, "drawable", SocialApplication.getContext().getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getIdentifier returns 0 when no drawable matches, and then the icon view is left as
            // it was.
            if (imgId > 0) {
                mBinding.imgIcon.setImageResource(imgId);

            }
            // Makes taps on the award text reach the adapter's child-click listener, which can
            // then act on the row's task.
            addOnClickListener(mBinding.tvAward.getId());
        }
    }

}
