/*
 * Emoji picker panel, 250 dp high, that splits a generated list of emoji names into pages of 15,
 * each an IMLiveEmojiFragment, inside a right-to-left aware ViewPager with a row of page dots.
 * After construction setEmojiLayout must be called with a FragmentManager; it builds fragment i
 * and dot i in the same loop pass, so their indices match. A click inside a page arrives with a
 * position within that page and is turned into an index across pages before it reaches the panel
 * callback.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.booking.rtlviewpager.RtlViewPager;
import com.cloud.im.ui.R;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IMLiveEmojiPanel extends FrameLayout {
    private ViewGroup emojiLayout;
    private RtlViewPager viewPager;
    private List<IMLiveEmojiFragment> fragments;
    private int pageCount;
    private LinearLayout dotsLayout;
    private EmojiPanelCallback emojiCallback;

    public IMLiveEmojiPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    private void setupViews() {
        View rootView = View.inflate(getContext(), R.layout.im_live_input_emoji_panel, null);
        this.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) SystemInfoUtils.dpToPx(250)));
        findViews(rootView);
    }

    private void findViews(View rootView) {
        emojiLayout = rootView.findViewById(R.id.emoji_layout);
        viewPager = rootView.findViewById(R.id.emoji_viewpager);
        dotsLayout = rootView.findViewById(R.id.emoji_dots);
        fragments = new ArrayList<>();
    }

    public void setEmojiCallback(EmojiPanelCallback emojiCallback) {
        this.emojiCallback = emojiCallback;
    }

    public void setEmojiLayout(FragmentManager fm) {
        List<String> emojis = new ArrayList<>();

        // Generates 16 names, live_emoji_0 to live_emoji_15.
        for (int i = 0; i < 16; i++) {
            emojis.add(String.format(Locale.ENGLISH, "live_emoji_%d", i));
        }
        if (ObjectChecks.isNotEmptyCollection(emojis)) {
            // 15 emojis per page
            pageCount = emojis.size() % 15 == 0 ? emojis.size() / 15 : emojis.size() / 15 + 1;
            fragments.clear();
            dotsLayout.removeAllViews();

            for (int i = 0; i < pageCount; i++) {
                IMLiveEmojiFragment emojiFragment = IMLiveEmojiFragment.newInstance(i, new EmojiClickCallback() {
                    @Override
                    public void onAction(int page, View itemView, String action, String data, int position) {
                        if (emojiCallback != null) {
                            // position is within the page; the emoji id counts across pages.
                            emojiCallback.onEmojiSelected(0, data, page * 15 + position);
                        }
                    }
                });
                // For page 1, start is 15 and end is 30, clipped to 16, so that page holds one
                // emoji.
                int start = i * 15;
                int end = (i + 1) * 15;
                if (end > emojis.size()) {
                    end = emojis.size();
                }
                // subList is a view of emojis; the fragment's refresh copies it.
                emojiFragment.refresh(emojis.subList(start, end));
                fragments.add(emojiFragment);

                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.im_live_input_emoji_dot_selector);
                // Only the first dot starts selected.
                imageView.setSelected(i == 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        (int) SystemInfoUtils.dpToPx(4), (int) SystemInfoUtils.dpToPx(8));
                params.setMargins((int) SystemInfoUtils.dpToPx(2), 0, 0, 0);
                dotsLayout.addView(imageView, params);
            }
            viewPager.setAdapter(new MyEmojiPagerAdapter(fm));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (SystemInfoUtils.isRtl()) {
                        // Mirrors the page index in right-to-left layouts; with 2 dots, page 0
                        // maps to dot 1.
                        position = dotsLayout.getChildCount() - 1 - position;
                    }
                    // An index outside the dots leaves the current selection unchanged.
                    if (position >= 0 && position < dotsLayout.getChildCount()) {
                        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                            dotsLayout.getChildAt(i).setSelected(i == position);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * Serves the fragments built by setEmojiLayout by index; the count follows that list.
     */
    private class MyEmojiPagerAdapter extends FragmentPagerAdapter {

        MyEmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
