/*
 * Shows a full-screen dialog with a horizontal list of anchors handed in as a serialized list.
 * create stores the list in the arguments under "InviteList", together with the FragmentManager
 * that show() later uses; onViewCreated reads the list back and initRv binds it to the adapter.
 * Tapping an item opens the details screen, and tapping a child view acts on the anchor's action
 * type and then dismisses. Every dismissal clears a preference flag, stops the adapter's guide
 * animation and records a cancel event.
 */
package com.zalsaria.live.ui.anchor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.PublicAnchorDialogBinding;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.anchor.adapter.AnchorDialogAdapter;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PublicAnchorDialog extends BaseDialogFragment<PublicAnchorDialogBinding> {

    private View.OnClickListener okClickListener;
    private AnchorDialogAdapter anchorAdapter;
    private ArrayList<AnchorInfo> inviteList;

    /**
     * Action type 1 sends a say-hi message and shows a popup whose tap opens the chat; 2 opens the
     * chat at once; 3 posts an IMCallEvent on EventBus. Any other type does nothing, but the
     * dialog still closes, allowing state loss so it can close after state has been saved.
     */
    private void onInviteChildClick(BaseQuickAdapter adapter, View view, int position) {
        AnchorInfo anchorInfo = (AnchorInfo) adapter.getData().get(position);
        switch (anchorInfo.getActionType()) {
            case 1:
                ChatSessionManager.getInstance().sendSayHi(anchorInfo.getUid(), ImChatConverter.fromMatchUser(anchorInfo));
                ToastPopupUtils.show(true,
                        ResourceUtils.getResources().getString(R.string.start_chat_success),
                        ResourceUtils.getResources().getString(R.string.chat_message_will_send_once_conversation),
                        R.drawable.ic_chat_sucess_icon,
                        v -> {
                            IMChatActivity.start(SocialApplication.getContext(), anchorInfo.getUid(), ImChatConverter.fromMatchUser(anchorInfo));
                        }
                );
                break;
            case 2:
                IMChatActivity.start(SocialApplication.getContext(), anchorInfo.getUid(), ImChatConverter.fromMatchUser(anchorInfo));
                break;
            case 3:
                EventBus.getDefault().post(new IMCallEvent(anchorInfo.getUid(), 2, ImChatConverter.fromMatchUser(anchorInfo)));
                break;
        }
        dismissAllowingStateLoss();
    }

    /**
     * The list travels in the arguments Bundle, so its elements must be Serializable;
     * onViewCreated reads it back under the same key.
     */
    public static PublicAnchorDialog create(FragmentManager fragmentManager, ArrayList<AnchorInfo> inviteList) {
        PublicAnchorDialog dialog = new PublicAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("InviteList", inviteList);
        dialog.setArguments(bundle);
        dialog.setFragmentManger(fragmentManager);
        return dialog;
    }

    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
    }

    @Override
    public int setRootView() {
        return R.layout.public_anchor_dialog;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    private void initRv() {
        anchorAdapter = new AnchorDialogAdapter();
        anchorAdapter.bindToRecyclerView(mBinding.recycler);
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(SocialApplication.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.recycler.setLayoutManager(layoutManager);
        anchorAdapter.setNewData(inviteList);

        // Both branches pass the anchor id, its list position and 1003; the photo URL array is
        // added only when photo preview is enabled.
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            AnchorInfo anchorInfo = (AnchorInfo) adapter.getData().get(position);
            if (ScreenUtils.isPhotoPreviewEnabled()) {
                DetailsActivity.start(SocialApplication.getContext(), anchorInfo.getUid(), position, new String[]{anchorInfo.getPhotoUrl()}, 1003);
            } else {
                DetailsActivity.start(SocialApplication.getContext(), anchorInfo.getUid(), position, 1003);
            }
        });
        anchorAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onInviteChildClick(adapter, view, position);
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from the close button, a child action or the system.
        AppPrefs.getInstance().setStartOnlyOneHome(false);
        // Null until initRv has run, so a dismissal before the view is created skips stopping the
        // animation.
        if (anchorAdapter != null){
            anchorAdapter.stopVideoGuideAnimator();
        }
        MobclickAgent.onEvent(getContext(), "host_recommened_window_cancel");

        AnalyticsTracker.getInstance().trackEvent("host_recommened_window_cancel");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, inviteList stays null and that is what the adapter receives.
        if (bundle != null) {
            inviteList = (ArrayList<AnchorInfo>) bundle.getSerializable("InviteList");
        }
        initRv();
        mBinding.imgClose.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            Window window = getDialog().getWindow();
            // Clearing the decor padding lets content reach the window edges, and the empty
            // ColorDrawable set below gives a transparent background.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog window fills the screen.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // configWindow is applied before the size attributes are written back to the window.
            configWindow(window);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public PublicAnchorDialog show() {
        // Relies on the FragmentManager stored by create through setFragmentManger, so an instance
        // built any other way must have it set first.
        show(mFragmentManager);
        return this;
    }
}
