/*
 * Renders one order row: status text and icon, an action button, order id, UTC creation time,
 * source, value, and a collapsible detail section. Holders are recycled, so convert resets every
 * view it sets, including the detail section's open state and the arrow rotation. The continue
 * button is registered as a child click for the adapter's listener. Detail and feedback taps are
 * handled here.
 */
package com.zalsaria.live.ui.order.adapter.holder;

import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.ItemDefOrderBinding;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.feedback.FeedbackActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OrderDefHolder extends BaseQuickViewHolder<OrderItem, ItemDefOrderBinding> {

    /**
     * Formats times in UTC, not the device zone. For example, a create time of 0 is shown as
     * 00:00:00 01/01/1970.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public OrderDefHolder(ItemDefOrderBinding binding) {
        super(binding);
        mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault());
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void convert(OrderItem item) {
        super.convert(item);

        int titleRes = 0;
        int stateRes = 0;
        int btnTextRes = R.string.order_button_default;


        boolean isBottomShow = false;
        boolean isShowBottomBtn = false;
        // Status 1 shows both tvContent and the button with the contact label. Status 2 hides
        // both. Statuses 3 and 4 show only the button, with the default label. Unknown statuses
        // hide both.
        switch (item.getStatus()) {
            case 1:
                isBottomShow = true;
                stateRes = R.drawable.ic_order_status_1;
                titleRes = R.string.order_status_1;
                btnTextRes = R.string.order_button_contact;
                break;
            case 2:
                stateRes = R.drawable.ic_order_status_2;
                titleRes = R.string.order_status_2;
                btnTextRes = R.string.order_button_contact;
                break;
            case 3:
                isShowBottomBtn = true;
                stateRes = R.drawable.ic_order_status_3;
                titleRes = R.string.order_status_3;
                break;
            case 4:
                isShowBottomBtn = true;
                stateRes = R.drawable.ic_order_status_4;
                titleRes = R.string.order_status_4;
                break;
            default:
                btnTextRes = R.string.order_button_contact;
                break;
        }

        // A zero id means the status has no mapping, so the view is cleared rather than keeping
        // what a previous bind set.
        if (titleRes != 0)
            mBinding.tvState.setText(titleRes);
        else
            mBinding.tvState.setText("");
        if (stateRes != 0)
            mBinding.imgState.setImageResource(stateRes);
        else
            mBinding.imgState.setImageDrawable(null);
        if (isBottomShow) {
            mBinding.tvContent.setVisibility(View.VISIBLE);
            mBinding.tvContinue.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvContent.setVisibility(View.GONE);
            mBinding.tvContinue.setVisibility(View.GONE);
        }
        // INVISIBLE keeps tvContent's space in the layout, unlike GONE. For status 3 the earlier
        // branch first sets both views to GONE, and this branch then shows the button.
        if (isShowBottomBtn) {
            mBinding.tvContent.setVisibility(View.INVISIBLE);
            mBinding.tvContinue.setVisibility(View.VISIBLE);
        }
        mBinding.tvContinue.setText(btnTextRes);

        String orderIdStr = ResourceUtils.getString(R.string.order_id_label) + " " + item.getOrderId();
        mBinding.tvOrderId.setText(orderIdStr);
        // new Date takes milliseconds since the epoch, so createTime is read as milliseconds.
        String timeStr = ResourceUtils.getString(R.string.order_time_label) + " " + mSimpleDateFormat.format(new Date(item.getCreateTime()));
        mBinding.tvTime.setText(timeStr);
        String fromStr = ResourceUtils.getString(R.string.order_source_label) + " " + item.getSource();
        mBinding.tvFrom.setText(fromStr);

        // Order type 1 uses the gems label and any other type uses the price label. The price and
        // currency follow, separated by single spaces.
        String valueStr= ResourceUtils.getString(item.getOrderType() == 1 ? R.string.order_value_gems : R.string.order_value_price) + " " + item.getPrice() + " " + item.getCurrency();
        mBinding.tvValue.setText(valueStr);

        // The previous bind may have left the section open. Cancelling the running animation
        // before setting rotation to 0 keeps a leftover rotation from overwriting the reset.
        isOpen = false;
        mBinding.imgJump.animate().cancel();
        mBinding.imgJump.setRotation(0f);
        mBinding.llContent.setVisibility(View.GONE);
        mBinding.llDetail.setOnClickListener((v) -> onDetailClicked(v));

        // Without this registration, the activity's child-click listener would not receive taps on
        // tvContinue.
        addOnClickListener(mBinding.tvContinue.getId());
        mBinding.tvFeedback.setOnClickListener((v) -> onFeedbackClicked(item, v));
    }

    /**
     * Open state of this holder's detail section. It persists between taps and is reset to false
     * on every bind.
     */
    private boolean isOpen = false;

    private void onDetailClicked(View v) {
        animForOpen(isOpen);
    }

    /**
     * The parameter holds the field's value at tap time. The section opens when it was closed,
     * with the arrow rotating to 180 degrees over 150 ms, and closes otherwise. The field is then
     * flipped, and the analytics event is logged on every toggle.
     */
    private void animForOpen(boolean isOpen) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "oder_view_detail_click");
        if(!isOpen) {
            mBinding.imgJump.animate().rotation(180f).setDuration(150).setInterpolator(new LinearInterpolator()).start();
            mBinding.llContent.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgJump.animate().rotation(0f).setDuration(150).setInterpolator(new LinearInterpolator()).start();
            mBinding.llContent.setVisibility(View.GONE);
        }
        this.isOpen = !isOpen;
    }

    private void onFeedbackClicked(OrderItem item, View v) {
        // The order id is passed to FeedbackActivity as a string.
        FeedbackActivity.start(mContext, String.valueOf(item.getOrderId()));
        MobclickAgent.onEvent(mContext, "order_feedback_click");
    }
}
