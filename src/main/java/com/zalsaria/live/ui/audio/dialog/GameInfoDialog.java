/*
 * Shows the rules of a game, chosen by an integer id, in a full-screen dialog.
 * create(fragmentManager, type) stores the id in the arguments. onViewCreated reads it, and
 * updateUIForGameId picks the background drawable, the background's aspect ratio and one of three
 * nested list adapters filled with rule strings. setDialogSize stretches the window over the
 * screen with a transparent background. The close icon and the outer container both dismiss it.
 * Each adapter inflates its row binding and leaves the row drawing to its view holder's convert.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseDialogFragment;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.DialogGameInfoBinding;
import com.zalsaria.live.databinding.ItemGameInfoBinding;
import com.zalsaria.live.databinding.ItemGameInfoSlotBinding;
import com.zalsaria.live.ui.audio.LevelBadgeIcons;
import com.zalsaria.live.ui.audio.RoomBadgeIcons;
import com.zalsaria.live.ui.audio.VipBadgeIcons;
import com.zalsaria.live.ui.audio.model.ContentItem;
import com.zalsaria.live.ui.audio.model.GameTopic;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class GameInfoDialog extends BaseDialogFragment<DialogGameInfoBinding> {

    /**
     * Argument key for the game id. Only the two-argument create sets it.
     */
    private static final String INTENT_TYPE = "intent_type";

    /**
     * Rows for the text-list games. The list is reused across calls and cleared at the start of
     * updateUIForGameId.
     */
    private ArrayList<ContentItem> contentItems = new ArrayList<>();

    private void onCloseClicked(View view) {
        // dismissAllowingStateLoss closes the dialog even after the host's state has been saved,
        // where plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    private void onContainerClicked(View view) {
        dismissAllowingStateLoss();
    }

    /**
     * Builds the dialog with no arguments, so onViewCreated skips updateUIForGameId and no rules
     * are listed.
     */
    public static GameInfoDialog create(FragmentManager fragmentManager) {
        GameInfoDialog fragment = new GameInfoDialog();
        fragment.setFragmentManger(fragmentManager);
        return fragment;
    }

    private void updateUIForGameId(int id) {
        contentItems.clear();
        // Each case edits these background params, and they are applied once after the switch.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.vBg.getLayoutParams();
        // A new vertical layout manager is set on every call, before any adapter is bound.
        mBinding.recycler.setLayoutManager(new LinearLayoutManager(SocialApplication.getContext(), RecyclerView.VERTICAL, false));
        // Ids 1000 and 1002 use SimpleInfoAdapter, 1004 uses InfoAdapter and 1003 uses
        // SlotAdapter. Any other id only gets the layout manager and leaves the background as it
        // was.
        switch (id) {
            case 1002:
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_1)));
                // The number passed with a row is read back through getId by the view holder to
                // choose that row's icon.
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_2), 1));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_3)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_4)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_5), 2));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_6), 3));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1002_rule_7), 4));
                mBinding.vBg.setBackgroundResource(R.drawable.bg_game_info_1002);
                // Width-to-height ratio of the background in ConstraintLayout's W:H form; it takes
                // effect through setLayoutParams after the switch.
                layoutParams.dimensionRatio = "335:368";
                SimpleInfoAdapter simpleInfoAdapter = new SimpleInfoAdapter();
                simpleInfoAdapter.setNewData(contentItems);
                // The data is set first, then binding attaches the adapter to the recycler.
                simpleInfoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
            case 1000:
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1000_rule_1)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1000_rule_2)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1000_rule_3)));
                mBinding.vBg.setBackgroundResource(R.drawable.bg_game_info_1000);
                layoutParams.dimensionRatio = "335:312";
                SimpleInfoAdapter simpleInfoAdapter1 = new SimpleInfoAdapter();
                simpleInfoAdapter1.setNewData(contentItems);
                simpleInfoAdapter1.bindToRecyclerView(mBinding.recycler);
                break;
            case 1003:
                // Slot rules use GameTopic entries rather than flat rows. Each topic has a title,
                // an id that picks its header image, and optional lines.
                SlotAdapter adapter = new SlotAdapter();
                mBinding.vBg.setBackgroundResource(R.drawable.bg_game_info_1003);
                List<GameTopic> datas = new ArrayList<>();
                GameTopic topic1 = new GameTopic(ResourceUtils.getString(R.string.slot_topic_1), 1);
                datas.add(topic1);
                GameTopic topic2 = new GameTopic(ResourceUtils.getString(R.string.slot_topic_2), 2);
                List<String> contents2 = new ArrayList<>();
                contents2.add(ResourceUtils.getString(R.string.slot_play_line_1));
                contents2.add(ResourceUtils.getString(R.string.slot_play_line_2));
                contents2.add(ResourceUtils.getString(R.string.slot_play_line_3));
                contents2.add(ResourceUtils.getString(R.string.slot_play_line_4));
                topic2.setContents(contents2);
                datas.add(topic2);
                GameTopic topic3 = new GameTopic(ResourceUtils.getString(R.string.slot_topic_3), 3);
                List<String> contents3 = new ArrayList<>();
                contents3.add(ResourceUtils.getString(R.string.slot_rule_line_2));
                // The multiplier prefix is literal text placed before each localized line, with
                // two spaces between them.
                contents3.add("x3  " + ResourceUtils.getString(R.string.slot_rule_line_3));
                contents3.add("x4  " + ResourceUtils.getString(R.string.slot_rule_line_4));
                contents3.add("x5  " + ResourceUtils.getString(R.string.slot_rule_line_5));
                List<Integer> contentIds = new ArrayList<>();
                contentIds.add(1);
                contentIds.add(2);
                contentIds.add(3);
                contentIds.add(4);
                topic3.setContents(contents3);
                // Turns on per-line icons in SlotViewHolder, so this topic's four lines take
                // secondaryIcons[0] to secondaryIcons[3].
                topic3.setHaveResource(true);
                topic3.setContentId(contentIds);
                datas.add(topic3);
                GameTopic topic4 = new GameTopic(ResourceUtils.getString(R.string.slot_topic_4), 4);
                datas.add(topic4);
                // The slot background uses a 375:667 ratio, which differs from the text-list
                // cases.
                layoutParams.dimensionRatio = "375:667";
                adapter.setNewData(datas);
                adapter.bindToRecyclerView(mBinding.recycler);
                break;
            case 1004:
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_1)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_2), 1));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_3)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_4)));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_5), 2));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_6), 3));
                contentItems.add(new ContentItem(ResourceUtils.getString(R.string.game_1004_rule_7), 4));
                mBinding.vBg.setBackgroundResource(R.drawable.bg_game_info_1002);
                layoutParams.dimensionRatio = "335:368";
                // Uses the same icon numbers as case 1002, but InfoAdapter draws these rows with
                // VipBadgeIcons.
                InfoAdapter infoAdapter = new InfoAdapter();
                infoAdapter.setNewData(contentItems);
                infoAdapter.bindToRecyclerView(mBinding.recycler);
                break;
        }
        // Applies the edited params so the new ratio takes effect. For ids outside the switch it
        // reapplies them unchanged.
        mBinding.vBg.setLayoutParams(layoutParams);
    }

    @Override
    public void setDialogSize(Dialog dialog) {
        // Stretches the window over the whole screen: the decor padding is removed and width and
        // height are MATCH_PARENT.
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            // Displayed with maximum width
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            configWindow(window);
            window.setAttributes(lp);
            // An empty ColorDrawable makes the window background transparent, so only the layout's
            // own background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
    }

    @Override
    public GameInfoDialog show() {
        show(mFragmentManager);
        return this;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_game_info;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.imgClose.setOnClickListener(v -> onCloseClicked(v));
        // A tap on the parent layout that no child consumes also dismisses the dialog.
        mBinding.clParent.setOnClickListener(v -> onContainerClicked(v));
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 matches no case.
            updateUIForGameId(bundle.getInt(INTENT_TYPE));
        }
    }


    public static GameInfoDialog create(FragmentManager mFragmentManager, int type) {
        GameInfoDialog fragment = new GameInfoDialog();
        fragment.setFragmentManger(mFragmentManager);
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Draws GameTopic rows: an optional header image chosen by topic id, the title, and a stack of
     * TextViews built in code for the topic's lines.
     */
    static class SlotAdapter extends BaseQuickAdapter<GameTopic, SlotAdapter.SlotViewHolder> {

        public SlotAdapter() {
            // Starts with no list; rows are inflated in onCreateDefViewHolder, and data arrives
            // through setNewData.
            super(null);
        }

        @Override
        protected void convert(SlotViewHolder helper, GameTopic item) {
            helper.convert(item);
        }

        @Override
        protected SlotViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Inflating with attachToParent set to false lets the RecyclerView add the row itself.
            return new SlotViewHolder(
                    ItemGameInfoSlotBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));
        }

        static class SlotViewHolder extends BaseQuickViewHolder<GameTopic, ItemGameInfoSlotBinding> {

            SlotViewHolder(ItemGameInfoSlotBinding binding) {
                super(binding);
            }

            @Override
            public void convert(GameTopic item) {
                super.convert(item);
                // Topic id n maps to primaryIcons[n-1]. An id of 0 or less, or one past the array,
                // hides the image; for example, with a three-entry array, id 4 hides it.
                if (item.getId() > 0 && LevelBadgeIcons.primaryIcons.length > (item.getId() - 1)) {
                    mBinding.imgBg.setVisibility(View.VISIBLE);
                    mBinding.imgBg.setImageResource(LevelBadgeIcons.primaryIcons[item.getId() - 1]);
                } else {
                    mBinding.imgBg.setVisibility(View.GONE);
                }
                mBinding.tvTitle.setText(item.getTitle());
                // Rows are recycled, so the previous topic's lines are removed before the new ones
                // are added.
                mBinding.llContent.removeAllViews();
                List<String> contents = item.getContents();
                if (contents != null && contents.size() > 0) {
                    for (int i = 0; i < contents.size(); i++) {
                        String itemContent = contents.get(i);
                        // Each line is built in code: 12sp text, the medium font, 10dp between
                        // icon and text, and 2dp vertical margins.
                        TextView tv = new TextView(SocialApplication.getContext());
                        tv.setTextColor(ResourceUtils.getColor(R.color.color_fff6fa));
                        tv.setTextSize(12);
                        tv.setTypeface(ResourceUtils.getFont(R.font.poppins_medium));
                        tv.setCompoundDrawablePadding(ResourceUtils.dp2px(10));
                        if (item.isHaveResource()) {
                            // The line's position in the list picks the icon: line i gets
                            // secondaryIcons[i].
                            ResourceUtils.setLeftDrawable(tv, LevelBadgeIcons.secondaryIcons[i]);
                        }
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, ScreenUtils.dp2px(2), 0, ScreenUtils.dp2px(2));
                        tv.setText(itemContent);
                        tv.setLayoutParams(layoutParams);
                        mBinding.llContent.addView(tv);
                    }
                }
            }
        }
    }

    /**
     * Draws ContentItem rows for id 1004. It uses the same row layout as SimpleInfoAdapter and
     * differs only in where the icon comes from.
     */
    static class InfoAdapter extends BaseQuickAdapter<ContentItem, InfoAdapter.InfoViewHolder> {

        public InfoAdapter() {
            super(null);
        }

        @Override
        protected void convert(InfoViewHolder helper, ContentItem item) {
            helper.convert(item);
        }

        @Override
        protected InfoViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new InfoViewHolder(
                    ItemGameInfoBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));
        }

        static class InfoViewHolder extends BaseQuickViewHolder<ContentItem, ItemGameInfoBinding> {

            InfoViewHolder(ItemGameInfoBinding binding) {
                super(binding);
            }

            @Override
            public void convert(ContentItem item) {
                super.convert(item);
                // A positive id that passes the length check shows VipBadgeIcons[id-1]; otherwise
                // the icon is hidden.
                if (item.getId() > 0 && RoomBadgeIcons.icons.length > (item.getId() - 1)) {
                    mBinding.imgInfo.setVisibility(View.VISIBLE);
                    mBinding.imgInfo.setImageResource(VipBadgeIcons.icons[item.getId() - 1]);
                } else {
                    mBinding.imgInfo.setVisibility(View.GONE);
                }
                mBinding.tvTitle.setText(item.getContent());
            }
        }
    }

    /**
     * Draws ContentItem rows for ids 1000 and 1002, with icons taken from RoomBadgeIcons.
     */
    static class SimpleInfoAdapter extends BaseQuickAdapter<ContentItem, SimpleInfoAdapter.SimpleInfoViewHolder> {

        public SimpleInfoAdapter() {
            super(null);
        }

        @Override
        protected void convert(SimpleInfoAdapter.SimpleInfoViewHolder helper, ContentItem item) {
            helper.convert(item);
        }

        @Override
        protected SimpleInfoAdapter.SimpleInfoViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            return new SimpleInfoAdapter.SimpleInfoViewHolder(
                    ItemGameInfoBinding.inflate(
                            LayoutInflater.from(parent.getContext()),
                            parent,
                            false));
        }

        static class SimpleInfoViewHolder extends BaseQuickViewHolder<ContentItem, ItemGameInfoBinding> {

            SimpleInfoViewHolder(ItemGameInfoBinding binding) {
                super(binding);
            }

            @Override
            public void convert(ContentItem item) {
                super.convert(item);
                // Id 1 shows RoomBadgeIcons.icons[0]. Ids of 0 or less, or past the array, hide
                // the icon, which also resets recycled rows that showed one.
                if (item.getId() > 0 && RoomBadgeIcons.icons.length > (item.getId() - 1)) {
                    mBinding.imgInfo.setVisibility(View.VISIBLE);
                    mBinding.imgInfo.setImageResource(RoomBadgeIcons.icons[item.getId() - 1]);
                } else {
                    mBinding.imgInfo.setVisibility(View.GONE);
                }
                mBinding.tvTitle.setText(item.getContent());
            }
        }
    }


}
