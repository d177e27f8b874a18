/*
 * Keeps the send state in fields that the host fills through setters. The gift list feeds the grid
 * and picks a default gift, setGiftNums sets the count choices, and setTargets sets the receiving
 * seats. Grid taps replace selectedGift, and the count label cycles countIndex. Send hands all of
 * it to the GiftCallback only when a gift and at least one seat are chosen.
 */
package com.cloud.im.ui.widget.liveinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio room's gift panel: the gift grid (the first gift is chosen until another is tapped),
 * the seats the gift goes to, the count (a tap steps through the room's counts), the balance and
 * the recharge and send buttons.
 */
public class IMLiveGiftPanel extends LinearLayout {
    private final IMLiveGiftAdapter adapter;
    private final TextView balanceText;
    private final TextView countText;
    private final TextView targetsText;
    private final List<AudioSeat> targets = new ArrayList<>();
    /**
     * The counts on offer; when empty, the count sent is 1.
     */
    private final List<Integer> nums = new ArrayList<>();
    /**
     * Index into nums of the count shown; reset to 0 whenever nums changes so it stays in range.
     */
    private int countIndex;
    private IMLiveGiftBean selectedGift;
    private GiftCallback giftCallback;

    public IMLiveGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.im_live_gift_panel, this);
        RecyclerView list = findViewById(R.id.im_live_gift_list);
        balanceText = findViewById(R.id.im_live_gift_balance);
        countText = findViewById(R.id.im_live_gift_count);
        targetsText = findViewById(R.id.im_live_gift_targets);
        list.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new IMLiveGiftAdapter(context, 0);
        adapter.setItemClickCallback((page, view, action, gift, position) -> selectedGift = gift);
        list.setAdapter(adapter);
        countText.setOnClickListener(v -> {
            if (!nums.isEmpty()) {
                // Wraps to the first count: with counts 1, 10 and 99 and index 2, (2 + 1) % 3 = 0
                // shows 1 again.
                countIndex = (countIndex + 1) % nums.size();
                countText.setText(String.valueOf(nums.get(countIndex)));
            }
        });
        findViewById(R.id.im_live_gift_recharge).setOnClickListener(v -> {
            if (giftCallback != null) giftCallback.onRechargeClick(v);
        });
        findViewById(R.id.im_live_gift_send).setOnClickListener(v -> {
            if (giftCallback != null && selectedGift != null && !targets.isEmpty()) {
                // A copy of targets is sent, so later setTargets calls do not change the list the
                // host received.
                giftCallback.onSendGift(countIndex, selectedGift, new ArrayList<>(targets), getNum());
            }
        });
    }

    public void setGiftList(FragmentManager fragmentManager, List<IMLiveGiftBean> gifts) {
        adapter.refresh(gifts);
        // Each new list selects its first gift, or nothing when it is null or empty, which blocks
        // sending.
        selectedGift = gifts == null || gifts.isEmpty() ? null : gifts.get(0);
    }

    public void setGiftNums(List<Integer> numList) {
        nums.clear();
        if (numList != null) {
            nums.addAll(numList);
        }
        countIndex = 0;
        // Shows the first count, or 1 when the list is null or empty.
        countText.setText(String.valueOf(getNum()));
    }

    public void setGiftBalance(long balance) {
        balanceText.setText(String.valueOf(balance));
    }

    /** The seats the gift goes to; all marks a choice from the whole room rather than one user. */
    public void setTargets(List<AudioSeat> seats, boolean all) {
        targets.clear();
        if (seats != null) {
            targets.addAll(seats);
        }
        // The label shows how many seats are chosen, not which ones.
        targetsText.setText(String.valueOf(targets.size()));
    }

    public void setGiftCallback(GiftCallback callback) {
        this.giftCallback = callback;
    }

    private int getNum() {
        // The count of 1 covers a panel whose counts were never set or were set empty.
        return nums.isEmpty() ? 1 : nums.get(countIndex);
    }
}
