package com.zalsaria.live.ui.home.fragment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cloud.im.IMClientManager;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.util.Logger;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseFragment;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.FragmentMessageBinding;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.messenger.MessengerLauncher;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.message.IMCloseChatFragment;
import com.zalsaria.live.ui.message.IMConvListFragment;
import com.zalsaria.live.ui.message.IMLikeListFragment;
import com.zalsaria.live.ui.message.TabEntity;
import com.zalsaria.live.ui.message.dialog.ConversationMenuDialog;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.widget.MsgView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> implements UnreadCountListener {
    private String[] mTitles = {"Chat", "Close Chat"};
    private int[] mIconSelectIds = {R.drawable.chat_new_tips, R.drawable.chat_new_tips};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private IMConvListFragment imConvListFragment;
    private IMCloseChatFragment imCloseChatFragment;
    private IMLikeListFragment imLikeListFragment;
    private List<String> optionList;
    private int timeOffset = 3600*1000;

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_message;
    }

    private void openCustomerService(View v) {
        //Messenger
        MobclickAgent.onEvent(mActivity, "online_cs");
        MessengerLauncher.getInstance().open(getLifecycleActivity(), "https://messenger.example/100000000000000");
    }

    private void onCleanMenuClicked(ConversationMenuDialog dialog, View view) {
        dialog.dismiss();
        //弹出清空会话对话框
        showCleanConfirmDialog();
    }

    private void onMarkMenuClicked(ConversationMenuDialog dialog, View view) {
        dialog.dismiss();
        showMarkDialog();
    }

    private void showConversationMenu(View v) {
        ConversationMenuDialog dialog = ConversationMenuDialog.create(getChildFragmentManager()).show();
        dialog.setCleanListener(view -> onCleanMenuClicked(dialog, view));
        dialog.setMarkListener(view -> onMarkMenuClicked(dialog, view));
    }

    private boolean onTouchBlockTouched(View v, MotionEvent event) {
        return checkDismissMenu();
    }

    private void onTimeOffsetPicked(int options1, int options2, int options3) {
        switch (options1) {
            case 0:
                timeOffset = 3600*1000;
                break;
            case 1:
                timeOffset = 3600*24*1000;
                break;
            case 2:
                timeOffset = 3600*24*3*1000;
                break;
            case 3:
                timeOffset = -1;
                break;
        }
        return;
    }
    private OptionsPickerView<String> pvOptions;
    private void onPickerCancelClicked(View view) {
        pvOptions.dismiss();
        return;
    }
    private void onPickerConfirmClicked(View view) {
        pvOptions.dismiss();
        //清除配置内容的聊天记录
        if (timeOffset < 0) {
            SessionMessageCache.getInstance().clear();
        } else {
            SessionMessageCache.getInstance().deleteExpired(timeOffset);
        }

        if (imConvListFragment != null) {
            imConvListFragment.refresh();
        }

        int unreadCount = SessionMessageCache.getInstance().getUnreadCount();

        IMClientManager.getInstance().getDispatcher().updateUnreadCount(unreadCount, 0);
    }
    /*底部菜单按钮点击触发事件*/
    private void bindMenuButtons(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(v -> onPickerCancelClicked(v));
        view.findViewById(R.id.save).setOnClickListener(v -> onPickerConfirmClicked(v));
    }

    private void showCleanConfirmDialog() {
        if (optionList == null) {
            optionList = new ArrayList<>();
            optionList.add(String.format(getString(R.string.clean_message_type1), 1));
            optionList.add(String.format(getString(R.string.clean_message_type), 1));
            optionList.add(String.format(getString(R.string.clean_message_type), 3));
            optionList.add(getString(R.string.clean_all));
        }

        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerView = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(getLifecycleActivity(), (options1, option2, options3, v) -> {

        });

        pickerView.setOptionsSelectChangeListener((options1, options2, options3) -> onTimeOffsetPicked(options1, options2, options3));

        pickerView.setLayoutRes(R.layout.picker_view_birth, view -> bindMenuButtons(view));

        pickerView.setLabels("","","");
        pickerView.isCenterLabel(false);
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);
        pickerView.setOutSideCancelable(true);
        pickerView.isDialog(true);
        pickerView.isRestoreItem(true);
        pvOptions = pickerView.build();
        if (pvOptions.getDialog() != null && pvOptions.getDialog().getWindow() != null) {
            Window window = pvOptions.getDialog().getWindow();
            window.setWindowAnimations(R.style.BottomIn_up_animStyle);
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            window.setAttributes(lp);
        }

        if (pvOptions.getDialogContainerLayout() != null) {

            ViewGroup.LayoutParams layoutParams = pvOptions.getDialogContainerLayout().getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).leftMargin = 0;
                ((FrameLayout.LayoutParams) layoutParams).rightMargin = 0;
            }
        }

        pvOptions.setPicker(optionList);
        //点击外部dismiss
        pvOptions.setKeyBackCancelable(true);

        pvOptions.show();
    }

    private void showMarkDialog() {
        PublicDialog dialog = PublicDialog.create(
                getChildFragmentManager(), true, false,
                getString(R.string.clean_unread),
                getString(R.string.msg_ensure_all_racy),
                getString(R.string.confirm), getString(R.string.cancel));
        dialog.show();
        dialog.setCancelOnclickListener(v -> dialog.dismiss());
        dialog.setOKOnclickListener(v -> onMarkConfirmed(dialog, v));
    }

    private void onMarkConfirmed(PublicDialog dialog, View v) {
        dialog.dismiss();
        Fragment fragment = mFragments.get(0);
        if (fragment instanceof IMConvListFragment) {
            ((IMConvListFragment) fragment).clearAllUnread();
        }
    }

    public boolean checkDismissMenu() {
        if (mFragments == null || mFragments.size() == 0) {
            return false;
        }

        Fragment fragment = mFragments.get(0);

        if (fragment instanceof IMConvListFragment) {
            return ((IMConvListFragment) fragment).checkDismissMenu();
        }

        return false;
    }

    //转动页面
    public void goPage(int index) {
        try {
            if (index < mFragments.size()) {
                mBinding.viewpager.setCurrentItem(index);
            }
        } catch (Exception e) {
            Logger.log("chat goPage()", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void initViewsAndData(View view) {
        mBinding.service.setOnClickListener(v -> openCustomerService(v));

        mBinding.clear.setOnClickListener(v -> showConversationMenu(v));

        mBinding.touchBlockView.setOnTouchListener((v, event) -> onTouchBlockTouched(v, event));

        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            mTitles[0] = getString(R.string.chat);
            mTitles[1] = getString(R.string.home_live);

            imConvListFragment = IMConvListFragment.newInstance();
            imCloseChatFragment = IMCloseChatFragment.newInstance();

            mFragments.add(imConvListFragment);
            mFragments.add(imCloseChatFragment);
        } else {
            mTitles[0] = getString(R.string.chat);
            imConvListFragment = IMConvListFragment.newInstance();
            mFragments.add(imConvListFragment);
        }

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconSelectIds[i]));
        }

        mBinding.viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }
        });

        mBinding.viewpager.setCurrentItem(0);

        mBinding.tabLayout.setViewPager(mBinding.viewpager);

        mBinding.tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {

            }

            @Override
            public void onTabSelect(int i) {

            }
        });

        mBinding.tabLayout.getTitleView(0).getPaint().setFakeBoldText(true);

        for (int i = 0; i < mTitles.length; i++) {
            MsgView rtv = mBinding.tabLayout.getMsgView(i);
            rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            rtv.setBackgroundColor(Color.parseColor("#FD5068"));
            rtv.setTextColor(Color.WHITE);
        }

        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            mBinding.tabLayout.showIcon(1, R.drawable.live_tab_point, 20, 16, -2, 10);
        }

        int unReadCount = IMClientManager.getInstance().refreshUnreadCount();

        onTotalUnreadCountChanged(unReadCount);

        IMClientManager.getInstance().setUnreadCountListener(this);
    }

    @Override
    public void onDestroyView() {
        IMClientManager.getInstance().removeUnreadCountListener(this);
        super.onDestroyView();
    }

    public boolean isChatting() {
        try {
            int position = mBinding.viewpager.getCurrentItem();
            if (position != 0) {
                return false;
            }
        } catch (Exception e) {
            Logger.log("chat isChatting()", e.getMessage());
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected void onInVisible() {
        super.onInVisible();
        if (imConvListFragment != null && imConvListFragment.isVisible()) {
            imConvListFragment.updateVisible(false);
        }
    }

    public void onRealResume() {
        try {
            Fragment fragment = mFragments.get(mBinding.viewpager.getCurrentItem());

            if (fragment instanceof IMConvListFragment) {
                ((IMConvListFragment) fragment).onRealResume();
            }
        } catch (Exception e) {
            Logger.log("chat onRealResume()", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onTotalUnreadCountChanged(int unreadCount) {
        if (unreadCount > 0) {
            mBinding.tabLayout.showMsg(0, unreadCount);
        } else {
            mBinding.tabLayout.hideMsg(0);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        MobclickAgent.onEvent(SocialApplication.getContext(), "tab_im");

        org.greenrobot.eventbus.EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");

        if (imConvListFragment != null && imConvListFragment.isVisible()) {
            imConvListFragment.loadData();
        }

        if (imLikeListFragment != null && imLikeListFragment.isVisible()) {
            imLikeListFragment.fetchPage(true);
        }

        if (imConvListFragment != null && imConvListFragment.isVisible()) {
            imConvListFragment.updateVisible(true);
        }

        if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getCustomerServiceSwitch() == 1) {
            mBinding.service.setVisibility(View.VISIBLE);
        } else {
            mBinding.service.setVisibility(View.GONE);
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
