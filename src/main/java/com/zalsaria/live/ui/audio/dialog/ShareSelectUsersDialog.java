/*
 * Shows a bottom sheet with three tabs of users to share to, each page a child fragment that is
 * handed this dialog through setSelectUsersDialog. Picked user ids live in one static set that the
 * static add, remove and has methods edit and read, so every instance and every page sees the same
 * selection. updateBtnState turns that set's size into the send button's label and enabled state,
 * and a tap on send goes to the listener set by setSendClickListener, which can read the ids
 * through getSelectedUsers.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsaria.live.R;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.databinding.ShareSelectUsersDialogBinding;
import com.zalsaria.live.ui.audio.fragment.SelectUsersFormChatFragment;
import com.zalsaria.live.ui.audio.fragment.SelectUsersFormFollowFragment;
import com.zalsaria.live.ui.audio.fragment.SelectUsersFormFollowMeFragment;
import com.zalsaria.live.ui.message.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ShareSelectUsersDialog extends BaseBottomDialogFragment<ShareSelectUsersDialogBinding> {

    private View.OnClickListener clickListener;
    /**
     * Placeholder titles, overwritten with localized strings once the view exists; the order here
     * is the tab order and has to match the order of mFragments.
     */
    private String[] mTitles = {"Chat", "Like Me", "I Like"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Static, so a selection outlives the dialog and carries over into the next instance; nothing
     * in this class empties it.
     */
    private static Set<Long> selectedUsers = new HashSet<>();

    public static ShareSelectUsersDialog create(FragmentManager fragmentManager) {
        ShareSelectUsersDialog fragment = new ShareSelectUsersDialog();
        fragment.setFragmentManger(fragmentManager);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int setRootView() {
        return R.layout.share_select_users_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitles[0] = getString(R.string.message_chat);
        mTitles[1] = getString(R.string.tab_follow_me);
        mTitles[2] = getString(R.string.tab_follow_from);

        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        mFragments.add(com.zalsaria.live.ui.audio.fragment.SelectUsersFormChatFragment.getInstance().setSelectUsersDialog(this));
        mFragments.add(com.zalsaria.live.ui.audio.fragment.SelectUsersFormFollowMeFragment.getInstance().setSelectUsersDialog(this));
        mFragments.add(com.zalsaria.live.ui.audio.fragment.SelectUsersFormFollowFragment.getInstance().setSelectUsersDialog(this));

        // The tab strip and the pager drive each other: picking a tab moves the pager, and swiping
        // the pager highlights the matching tab.
        mBinding.tabLayout.setTabData(mTabEntities);
        mBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The pages are nested inside this dialog fragment, so they are managed by its child
        // fragment manager.
        mBinding.viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

        });
        mBinding.viewpager.setCurrentItem(0);
        mBinding.send.setOnClickListener(this::notifySendClick);
        // Run once here so the button already reflects any ids left in the static set from an
        // earlier dialog.
        updateBtnState();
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

    public void setSendClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void notifySendClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void updateBtnState() {
        // With three ids selected the label is the share text followed by " (3/9)"; Locale.ENGLISH
        // keeps the digits Western whatever the device language.
        mBinding.send.setText(String.format(Locale.ENGLISH, "%s (%d/9)", getString(R.string.f_share), selectedUsers.size()));
        if (selectedUsers.size() > 0) {
            mBinding.send.setEnabled(true);
        } else {
            mBinding.send.setEnabled(false);
        }
    }

    /**
     * A set ignores duplicates, so adding the same id twice still counts once. These static
     * methods do not touch the button; updateBtnState has to be called afterwards to refresh it.
     */
    public static void addSelected(long userId) {
        selectedUsers.add(userId);
    }

    public static void removeSelected(long userId) {
        selectedUsers.remove(userId);
    }

    public static boolean hasSelected(long userId) {
        return selectedUsers.contains(userId);
    }

    /**
     * Returns the live set itself, so changes made by the caller change the selection every page
     * sees.
     */
    public static Set<Long> getSelectedUsers() {
        return selectedUsers;
    }

    /**
     * type is the tab index into mFragments; a value outside 0 to 2 throws
     * IndexOutOfBoundsException, and the instanceof chain passes the id to whichever page sits at
     * that index.
     */
    public void refreshItem(int type, long userId) {
        Fragment fragment = mFragments.get(type);
        if (fragment instanceof SelectUsersFormChatFragment) {
            ((SelectUsersFormChatFragment) fragment).refreshItem(userId);
        } else if (fragment instanceof SelectUsersFormFollowMeFragment) {
            ((SelectUsersFormFollowMeFragment) fragment).refreshItem(userId);
        } else if (fragment instanceof SelectUsersFormFollowFragment) {
            ((SelectUsersFormFollowFragment) fragment).refreshItem(userId);
        }
    }

    public ShareSelectUsersDialog show() {
        super.show(mFragmentManager);
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
