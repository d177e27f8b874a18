/*
 * Shows a small focusable popup of up to three actions for one seat and turns a tap into a
 * RoomSummary event on the default EventBus. The caller sets roomId, seatNumber and targetUserId,
 * then calls applyMode with 1000 to 1003, which relabels tv1 to tv3, shows or hides tv3 and
 * rebinds the click listeners. Each tap posts an event with roomId, seatNumber and an action code,
 * plus targetUserId for codes 1000 and 1001, and then dismisses the popup. Fields are read when
 * the tap happens, so setters called after applyMode still take effect.
 */
package com.zalsaria.live.ui.audio.roomseat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.zalsaria.live.R;
import com.zalsaria.live.databinding.PopupRoomSeatBinding;
import com.zalsaria.live.ui.audio.RoomSummary;

import org.greenrobot.eventbus.EventBus;

public class RoomSeatPopup extends PopupWindow {

    private PopupRoomSeatBinding binding;

    /**
     * These stay zero until their setters run; a tap before then posts events carrying zeros.
     */
    private long roomId;
    private int seatNumber;
    private long targetUserId;

    public RoomSeatPopup(Context context) {
        this(context, null);
    }

    public RoomSeatPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so every instance inflates its layout during
     * construction.
     */
    public RoomSeatPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Posted from tv3 in both mode 1000 and mode 1003, so those two modes share their third
     * action.
     */
    private void sendActionThree() {
        EventBus.getDefault().post(new RoomSummary(roomId, seatNumber, 3));
        dismiss();
    }

    private void sendActionTwo() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 2
        ));
        dismiss();
    }


    private void initView(Context context) {

        LayoutInflater inflate = LayoutInflater.from(context);
        // Inflated without a parent; setContentView then makes the binding root the whole content
        // of the popup.
        binding = DataBindingUtil.inflate(inflate, R.layout.popup_room_seat, null, false);
        setContentView(binding.getRoot());
        // A focusable PopupWindow takes input focus while shown, so key events such as back go to
        // it instead of the window below.
        setFocusable(true);
    }

    private void onMode1000Tv1Click(View view) {
        sendActionWithUserId1000();
    }

    private void onMode1000Tv2Click(View view) {
        sendActionFour();
    }

    private void onMode1000Tv3Click(View view) {
        sendActionThree();
    }

    private void onMode1001Tv1Click(View view) {
        sendActionWithUserId1001();
    }

    private void onMode1001Tv2Click(View view) {
        sendActionOne();
    }

    private void onMode1002Tv1Click(View view) {
        sendActionWithUserId1001();
    }

    private void onMode1002Tv2Click(View view) {
        sendActionTwo();
    }


    private void onMode1003Tv1Click(View view) {
        sendActionWithUserId1000();
    }

    private void onMode1003Tv2Click(View view) {
        sendActionFive();
    }

    private void onMode1003Tv3Click(View view) {
        sendActionThree();
    }


    private void sendActionFour() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 4
        ));
        dismiss();
    }

    private void sendActionWithUserId1001() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 1001, targetUserId
        ));
        dismiss();
    }

    private void sendActionOne() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 1
        ));
        dismiss();
    }

    private void sendActionFive() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 5
        ));
        dismiss();
    }

    /**
     * Code 1000 comes from tv1 in modes 1000 and 1003, and code 1001 from tv1 in modes 1001 and
     * 1002. These are the only two events that carry targetUserId.
     */
    private void sendActionWithUserId1000() {
        EventBus.getDefault().post(new RoomSummary(
                roomId, seatNumber, 1000, targetUserId
        ));
        dismiss();
    }


    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    /**
     * Example: applyMode(1002) labels tv1 seat_invite, which posts code 1001, and tv2 seat_unlock,
     * which posts code 2, and hides tv3. Any other mode value changes nothing but still calls
     * update().
     */
    public void applyMode(int mode) {
        if (binding == null) return;
        switch (mode) {
            case 1000:
                binding.tv1.setText(R.string.view_profile_msg);
                binding.tv2.setText(R.string.seat_close_mic);
                binding.tv3.setText(R.string.seat_remove_user);
                // Needed because a previous 1001 or 1002 mode may have left tv3 hidden.
                binding.tv3.setVisibility(View.VISIBLE);
                binding.tv1.setOnClickListener(view -> onMode1000Tv1Click(view));
                binding.tv2.setOnClickListener(view -> onMode1000Tv2Click(view));
                binding.tv3.setOnClickListener(view -> onMode1000Tv3Click(view));
                break;
            case 1001:
                binding.tv1.setText(R.string.seat_invite);
                binding.tv2.setText(R.string.lock_seat);
                // Modes 1001 and 1002 hide tv3 without clearing its text or listener, so those
                // from an earlier 1000 or 1003 mode stay on the hidden view.
                binding.tv3.setVisibility(View.GONE);
                binding.tv1.setOnClickListener(view -> onMode1001Tv1Click(view));
                binding.tv2.setOnClickListener(view -> onMode1001Tv2Click(view));
                break;
            case 1002:
                binding.tv1.setText(R.string.seat_invite);
                binding.tv2.setText(R.string.seat_unlock);
                binding.tv1.setOnClickListener(view -> onMode1002Tv1Click(view));
                binding.tv2.setOnClickListener(view -> onMode1002Tv2Click(view));
                binding.tv3.setVisibility(View.GONE);
                break;
            case 1003:
                binding.tv1.setText(R.string.view_profile_msg);
                binding.tv2.setText(R.string.seat_open_mic);
                binding.tv3.setText(R.string.seat_remove_user);
                binding.tv3.setVisibility(View.VISIBLE);
                binding.tv1.setOnClickListener(view -> onMode1003Tv1Click(view));
                binding.tv2.setOnClickListener(view -> onMode1003Tv2Click(view));
                binding.tv3.setOnClickListener(view -> onMode1003Tv3Click(view));
                break;
        }
        // Refreshes the popup so the new labels and visibility take effect, even while it is
        // already showing.
        update();
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }
}
