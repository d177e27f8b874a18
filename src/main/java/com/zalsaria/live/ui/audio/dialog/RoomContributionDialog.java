/*
 * Shows two tabs over a ViewPager in a bottom sheet, each page a fragment built for the given
 * room: AudioDailyFragment first, then AudioWeeklyFragment. Selecting a tab moves the pager and
 * swiping a page moves the tab, so both stay on the same index. The contributor listener is handed
 * to both fragments when the view is created. It therefore has to be set before that point.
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
import com.zalsaria.live.databinding.RoomContribtionDialogBinding;
import com.zalsaria.live.ui.audio.fragment.AudioDailyFragment;
import com.zalsaria.live.ui.audio.fragment.AudioWeeklyFragment;
import com.zalsaria.live.ui.message.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class RoomContributionDialog extends BaseBottomDialogFragment<RoomContribtionDialogBinding> {


    private int currentPage = 1;
    private static final String INTENT_ROOM_ID = "intent_room_id";
    private OnContributorListener onContributorListener;
    private long roomId;
    /**
     * The initial values are replaced from string resources in onViewCreated; index i of mTitles,
     * mTabEntities and mFragments describes the same page.
     */
    private String[] mTitles = {"Online", "Active"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Disposable mDisposable;

    public static RoomContributionDialog create(FragmentManager fm, long roomId) {
        RoomContributionDialog onlineUserDialog = new RoomContributionDialog();
        onlineUserDialog.setFragmentManger(fm);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        onlineUserDialog.setArguments(bundle);
        return onlineUserDialog;
    }

    public RoomContributionDialog show() {
        show(mFragmentManager);
        return this;
    }


    @Override
    public int setRootView() {
        return R.layout.room_contribtion_dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            roomId = bundle.getLong(INTENT_ROOM_ID);
        }
        // Titles are localised before the tab entities are built from them.
        mTitles[0] = getString(R.string.string_000615);
        mTitles[1] = getString(R.string.string_000617);
        for (String title : mTitles) {
            mTabEntities.add(new TabEntity(title));
        }

        // The listener value is captured here, so a later setOnContributorListener call does not
        // reach these fragments.
        mFragments.add(AudioDailyFragment.getInstance(roomId).setOnContributorListener(onContributorListener));
        mFragments.add(AudioWeeklyFragment.getInstance(roomId).setOnContributorListener(onContributorListener));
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
        // The child fragment manager makes the pages belong to this dialog.
        mBinding.viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mBinding.tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens on the first tab.
        mBinding.viewpager.setCurrentItem(0);

    }

    /**
     * Serves pages straight from mFragments, so the count and order are those of the list built in
     * onViewCreated.
     */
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


    /**
     * Passed to both page fragments; onAtUser carries a user id and nickname, and onSendGift
     * carries a user id, name and avatar.
     */
    public interface OnContributorListener {
        void onAtUser(long userID, String userNickName);

        void onSendGift(long userId, String userName, String avatar);
    }

    public void setOnContributorListener(OnContributorListener onContributorListener) {
        this.onContributorListener = onContributorListener;
    }
}
