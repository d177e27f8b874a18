/*
 * Draws a 3x3 grid whose eight edge cells form a ring of rewards around a center action cell, and
 * steps a highlight around that ring. A self-reposting Runnable moves the highlight one slot per
 * tick, shortening the delay to speed up and lengthening it once a target slot is set. It stops
 * when the spin is slow again and sits on the target. Ring slots map to grid positions through
 * toGridIndex and toRingIndex. A background thread toggles the indicator while the view is
 * attached, and the center cell shows the free-spin count and an ad spinner.
 */
package com.zalsaria.live.ui.adsgetcoin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.databinding.HolderNineLuckyPanelActionBinding;
import com.zalsaria.live.databinding.HolderNineLuckyPanelBinding;
import com.zalsaria.live.network.bean.AdInfoResponse;
import com.zalsaria.live.network.bean.AdRewardResponse;
import com.zalsaria.live.ui.adsgetcoin.model.CoinMultiItem;
import com.zalsaria.live.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NineLuckyPanelView extends FrameLayout {
    private ImageView indicatorView;
    /**
     * Each tick reschedules itself first and then advances the slot; clearing spinning ends the
     * chain at the next tick.
     */
    private Runnable spinRunnable = new Runnable() {
        @Override
        public void run() {
            if (spinning) {
                NineLuckyPanelView.this.postDelayed(this, getInterruptTime());
                int last = currentSlot;
                currentSlot++;
                // Wraps the ring: after slot 7 comes slot 0.
                if (currentSlot >= 8) {
                    currentSlot = 0;
                }
                // Rebinds only the cell losing the highlight and the cell gaining it.
                adapter.notifyItemChanged(toGridIndex(last));
                adapter.notifyItemChanged(toGridIndex(currentSlot));
                // Stop once the spin has slowed back down and reached the target slot
                if (stopping) {
                    if (interval == 150 && (targetSlot == currentSlot)) {
                        spinning = false;
                        if (gameListener != null) {
                            // Waits 300 ms after the final tick before asking for the popup and
                            // redrawing every cell.
                            NineLuckyPanelView.this.postDelayed(this::refreshAfterSpin, 300);
                            started = false;
                        }
                    }
                }
            }
        }

        private void refreshAfterSpin() {
            gameListener.onRewardReady();
            adapter.notifyDataSetChanged();
        }
    };
    private AdInfoResponse info;
    private LuckyGridAdapter adapter;
    /**
     * -1 means no slot is highlighted yet; toGridIndex(-1) gives -1, which matches no cell.
     */
    private int currentSlot = -1;
    /**
     * Counts every tick over the view's lifetime; startSpin does not reset it.
     */
    private int tickCount = 0;
    private int targetSlot = 0;
    /**
     * Volatile because the blink thread reads this flag and blinkThread while the main thread
     * writes them.
     */
    private volatile boolean blinking = false;
    private volatile Thread blinkThread;
    private boolean spinning = false;
    private boolean stopping = false;
    /**
     * Tick delay in ms, kept between 50 and 150 by getInterruptTime.
     */
    private int interval = 150;
    private GameListener gameListener;
    private boolean started;
    private boolean loadingAd;

    public NineLuckyPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineLuckyPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.dialog_nine_lucky_panel_part, this);
        initViews();
    }

    // Speeds up after the first round, slows down to 150 ms while stopping
    private long getInterruptTime() {
        // Example: starting at 150, each tick from tick 8 on cuts 10 ms, so tick 17 reaches 50;
        // once stopping, ten ticks of +10 bring it back to 150.
        tickCount++;
        if (stopping) {
            interval += 10;
            if (interval > 150) {
                interval = 150;
            }
        } else {
            if (tickCount / 8 > 0) {
                interval -= 10;
            }
            if (interval < 50) {
                interval = 50;
            }
        }
        return interval;
    }

    private ArrayList<CoinMultiItem> buildItems(AdInfoResponse data) {
        ArrayList<CoinMultiItem> items = new ArrayList<>();
        ArrayList<AdInfoResponse.RewardItem> rewardItems = data.getRewardItems();
        // Needs at least eight reward items, one per ring slot; grid cell i takes item
        // toRingIndex(i), e.g. cell 3 takes item 7 and cell 8 takes item 4.
        for (int i = 0; i < 9; i++) {
            if (i == 4) {
                // Four cells are already in the list at this point, so inserting at 4 places the
                // action cell in the center.
                items.add(4, new CoinMultiItem(LuckyGridAdapter.ITEM_TYPE_ACTION, 0, 0, 0));
            } else {
                AdInfoResponse.RewardItem rewardItem = rewardItems.get(toRingIndex(i));
                items.add(new CoinMultiItem(LuckyGridAdapter.ITEM_TYPE_REWARD, rewardItem.getId(), rewardItem.getCount(), rewardItem.getType()));
            }
        }
        return items;
    }

    private void toggleIndicator() {
        indicatorView.setSelected(!indicatorView.isSelected());
    }

    private void resetState() {
        blinking = false;
        spinning = false;
        stopping = false;
        started = false;
    }

    private void runBlinkLoop() {
        // Runs on its own thread and ends once blinking is cleared (on detach) or a newer blink
        // thread replaces it. The toggle is posted because views may only be changed on the main
        // thread.
        while (blinking && Thread.currentThread() == blinkThread) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            post(this::toggleIndicator);
        }
    }

    private void initViews() {
        indicatorView = (ImageView) findViewById(R.id.view_lucky_indicator);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three columns give the 3x3 layout; the data arrives later through setData.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new LuckyGridAdapter(null);
        adapter.bindToRecyclerView(recyclerView);
        if (getContext() instanceof Activity){
            // Preloads the rewarded ad only when the view sits in an activity context.
            AdManagerProvider.getManager((Activity) getContext()).loadRewardedAd(AdUnitIds.adUnitId2);
        }
    }

    private void startBlink() {
        blinking = true;
        // The new thread becomes the current blinkThread, so a loop started by an earlier attach
        // sees the change and exits.
        blinkThread = new Thread(this::runBlinkLoop);
        blinkThread.start();
    }

    // Maps a slot on the 8-slot ring to its position in the 3x3 grid
    private int toGridIndex(int ringIndex) {
        // Walks the edge clockwise: ring 0 to 2 are the top row, 3 is the right middle (grid 5), 4
        // and 5 are the bottom right and bottom middle (grid 8 and 7), 6 is the bottom left, and 7
        // is the left middle (grid 3).
        switch (ringIndex) {
            case 3:
                return 5;
            case 4:
                return 8;
            case 5:
                return 7;
            case 7:
                return 3;
            default:
                return ringIndex;
        }
    }

    // Maps a grid position back to its ring slot; the center cell has none
    private int toRingIndex(int gridIndex) {
        // Inverse of toGridIndex for the eight edge cells.
        switch (gridIndex) {
            case 3:
                return 7;
            case 4:
                return -1;
            case 5:
                return 3;
            case 7:
                return 5;
            case 8:
                return 4;
            default:
                return gridIndex;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flags stops the blink thread and lets the spin chain end at its next tick.
        resetState();
        super.onDetachedFromWindow();
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void setData(AdInfoResponse data) {
        info = data;
        adapter.setNewData(buildItems(data));
    }

    public CoinMultiItem applyReward(AdRewardResponse reward) {
        // Updates the info before the center cell is rebound, so the cell shows the new free
        // count.
        info.updateByReward(reward);
        List<CoinMultiItem> data = adapter.getData();
        CoinMultiItem item = null;
        for (int i = 0; i < data.size(); i++) {
            // Compares every cell, so if several match, the last one sets the target and is
            // returned; if none match, the target is unchanged, stopping stays false and null is
            // returned.
            if (data.get(i).getSpanSize() == reward.getRewardId()) {
                setTargetSlot(toRingIndex(i));
                item = data.get(i);
            }
        }
        adapter.notifyItemChanged(4);
        return item;
    }

    public void setTargetSlot(int slot) {
        targetSlot = slot;
        // From the next tick the delay grows by 10 ms per tick until the spin stops on this slot.
        stopping = true;
    }

    public void setGameListener(GameListener gameListener) {
        this.gameListener = gameListener;
    }

    public void setLoadingAd(boolean loadingAd) {
        this.loadingAd = loadingAd;
        adapter.notifyItemChanged(4);
    }

    public void startSpin() {
        // A spin starts only once info has loaded and free spins remain; started blocks a second
        // call until the spin ends.
        if (info != null && info.hasFreeLeft()) {
            if (started) {
                return;
            }
            if (gameListener != null) {
                // Asks the host for the reward, whose reply later sets the target slot through
                // applyReward.
                gameListener.onSpinRequested();
            }
            started = true;
            spinning = true;
            stopping = false;
            interval = 150;
            adapter.notifyDataSetChanged();
            // Runs the first tick right away instead of waiting for a delay.
            spinRunnable.run();
        }
    }

    private class LuckyGridAdapter extends BaseMultiItemQuickAdapter<CoinMultiItem, BaseQuickViewHolder<CoinMultiItem, ? extends ViewDataBinding>> {
        public static final int ITEM_TYPE_REWARD = 0;
        public static final int ITEM_TYPE_ACTION = 1;

        LuckyGridAdapter(@Nullable List<CoinMultiItem> data) {
            super(data);
        }

        @Override
        protected BaseQuickViewHolder<CoinMultiItem, ? extends ViewDataBinding> onCreateDefViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_TYPE_ACTION) {
                return new ActionViewHolder(HolderNineLuckyPanelActionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            } else {
                return new ItemViewHolder(HolderNineLuckyPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        }

        @Override
        protected void convert(BaseQuickViewHolder<CoinMultiItem, ? extends ViewDataBinding> helper, CoinMultiItem item) {
            helper.convert(item);
        }
    }

    private class ItemViewHolder extends BaseQuickViewHolder<CoinMultiItem, HolderNineLuckyPanelBinding> {
        public ItemViewHolder(HolderNineLuckyPanelBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CoinMultiItem item) {
            super.convert(item);
            int gridIndex = getAdapterPosition();
            if (item.getColumnIndex() == 1) {
                mBinding.ivReward.setImageResource(item.getRowIndex() >= 50 ? R.drawable.ic_ad_x50 : R.drawable.img_base_x1_min);
            } else if (item.getColumnIndex() == 2) {
                mBinding.ivReward.setImageResource(item.getRowIndex() >= 50 ? R.drawable.ic_dia_x50 : R.drawable.img_dia_min);
            } else {
                mBinding.ivReward.setImageResource(R.drawable.ic_gold_coins);
            }
            mBinding.tvReward.setText(String.valueOf(item.getRowIndex()));
            boolean selected = gridIndex == toGridIndex(currentSlot);
            itemView.setSelected(selected);
            // The frame is hidden on every cell before the first spin, and on the highlighted
            // cell; after a spin the last slot keeps its highlight.
            boolean hideFrame = (currentSlot == -1 && !spinning) || selected;
            mBinding.viewFrame.setVisibility(hideFrame ? GONE : VISIBLE);
        }
    }

    private class ActionViewHolder extends BaseQuickViewHolder<CoinMultiItem, HolderNineLuckyPanelActionBinding> {
        public ActionViewHolder(HolderNineLuckyPanelActionBinding binding) {
            super(binding);
        }

        @Override
        public void convert(CoinMultiItem item) {
            super.convert(item);
            int gridIndex = getAdapterPosition();
            itemView.setOnClickListener(this::onActionClicked);
            refreshFreeCount();
            itemView.setSelected(gridIndex == toGridIndex(currentSlot));
            // While an ad loads, the free count is swapped for a spinner and the button is
            // disabled; setLoadingAd rebinds this cell to switch between the two.
            if (loadingAd) {
                mBinding.tvFreeLeft.setVisibility(INVISIBLE);
                mBinding.avi.setVisibility(VISIBLE);
                mBinding.btnFree.setEnabled(false);
            } else {
                mBinding.btnFree.setEnabled(true);
                mBinding.avi.setVisibility(GONE);
                mBinding.tvFreeLeft.setVisibility(VISIBLE);
            }
        }

        private void onActionClicked(View v) {
            // With free spins left the host is asked for an ad; otherwise a toast says none
            // remain.
            if (info.hasFreeLeft()) {
                if (gameListener != null) {
                    gameListener.onAdRequested();
                }
            } else {
                ToastUtil.show(mContext.getString(R.string.free_count_zero));
            }
        }

        private void refreshFreeCount() {
            // Shows remaining over total, e.g. 3 left of 5 gives "3/5".
            mBinding.tvFreeLeft.setText(info.getFreeLeft() + "/" + info.getFreeTotal());
        }
    }
}
