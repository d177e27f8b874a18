/*
 * Draws the seats of an audio room and runs the countdown on the logged-in user's seat. Full binds
 * go through onBindViewHolder to the holder's convert, which resets the row, draws it by seat
 * status, starts the countdown for this user's seat and plays a queued emoji animation; a bind
 * whose first payload is the string "payload" only starts the talking animation. Countdown state
 * lives in the CountdownTimer singleton plus a static weak reference to the holder that owns it,
 * so it is shared by every holder and outlives rebinds.
 */
package com.zalsaria.live.ui.audio.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.dispatch.LiveRoomManager;
import com.zalsaria.live.R;
import com.zalsaria.live.base.recyclerview.BaseQuickViewHolder;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ItemSeatBinding;
import com.zalsaria.live.network.bean.MessageItem;
import com.zalsaria.live.network.bean.SeatItem;
import com.zalsaria.live.ui.audio.TimeAndCount;
import com.zalsaria.live.ui.audio.helper.CountdownTimer;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.opensource.svgaplayer.SVGACallback;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SeatAdapter extends BaseQuickAdapter<SeatItem, SeatAdapter.SeatViewHolder> {

    public SeatAdapter() {
        super(null);
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the first payload is checked: exactly the string "payload" takes the light bind,
        // while any other payload, or none, falls back to a full bind.
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            if (payload instanceof String) {
                if (TextUtils.equals("payload", (String) payload)) {
                    holder.convert(getItem(position), payloads);
                } else {
                    holder.convert(getItem(position));
                }
            } else {
                holder.convert(getItem(position));
            }
        } else {
            holder.convert(getItem(position));
        }
    }

    /**
     * Left empty because rows are bound from onBindViewHolder above, which calls the holder
     * directly.
     */
    @Override
    protected void convert(SeatViewHolder holder, SeatItem item) {
    }

    @Override
    protected SeatViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new SeatViewHolder(ItemSeatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    static class SeatViewHolder extends BaseQuickViewHolder<SeatItem, ItemSeatBinding> {

        /**
         * Formats a millisecond count as minutes and seconds; the UTC zone keeps a local offset
         * from shifting the minutes, so 45000 ms shows as 00:45.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        private Date currentDate = new Date();

        /**
         * Milliseconds still to show, lowered by one second on each tick and copied into the
         * timer's last time.
         */
        private long leftMillis;

        // Weak, so the holder (and its activity) is not kept once the room screen is gone.
        private static WeakReference<SeatViewHolder> countdownHolder;

        SeatViewHolder(ItemSeatBinding binding) {
            super(binding);
            timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        private void initCountdown(SeatItem item) {
            // A timer already running for this holder is left alone so that a rebind does not restart it.
            if (CountdownTimer.getInstance().isRunning() && countdownHolder != null && countdownHolder.get() == this) return;
            // Only the logged-in user's seat counts down. The timer is stopped first so just one
            // tick callback runs, and a remaining time the timer kept from an earlier bind wins
            // over the item's leftTime, so a rebind resumes rather than restarts; if neither is
            // positive no timer starts.
            if (item.getUserId() == AppPrefs.getInstance().getUserInfo().getUserId()) {
                CountdownTimer.getInstance().stop();
                if (CountdownTimer.getInstance().getLastTime() > 0) {
                    leftMillis = CountdownTimer.getInstance().getLastTime();
                } else {
                    leftMillis = item.getLeftTime();
                }
                CountdownTimer.getInstance().setLastTime(leftMillis);

                if (CountdownTimer.getInstance().getLastTime() > 0) {
                    startCountdown(item);
                }
            } else {
                mBinding.tvTime.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Each tick reads the shared last time: at 1000 ms or less the seat's time is over, the
         * item is posted on EventBus and the timer reset; above 60000 ms the label stays hidden;
         * otherwise the label shows, and the first such tick posts a TimeAndCount for the room and
         * seat and marks the timer ready so that post happens once.
         */
        private void onCountdownTick(SeatItem item, Long millis) throws Exception {
            LogUtils.e("leftTime : ", CountdownTimer.getInstance().getLastTime());
            if (CountdownTimer.getInstance().getLastTime() <= 1000L) {//小于1s
                mBinding.tvTime.setVisibility(View.INVISIBLE);
                //结束
                EventBus.getDefault().post(item);
                CountdownTimer.getInstance().reset();
                return;
            }
            if (CountdownTimer.getInstance().getLastTime() > 60000L) {//超过1分钟
                mBinding.tvTime.setVisibility(View.INVISIBLE);
            } else {
                if (!CountdownTimer.getInstance().isReady()) {
                    EventBus.getDefault().post(new TimeAndCount(item.getRoomId(), item.getSeatId()));
                    CountdownTimer.getInstance().setReady(true);
                }
                mBinding.tvTime.setVisibility(View.VISIBLE);
            }
            // For example leftMillis 30000 shows 00:30, then drops to 29000 and is stored back so
            // the next tick, or a rebind through initCountdown, continues from there.
            currentDate.setTime(leftMillis);
            mBinding.tvTime.setText(timeFormat.format(currentDate));
            leftMillis -= 1000L;
            CountdownTimer.getInstance().setLastTime(leftMillis);
        }

        private void startCountdown(SeatItem item) {
            // Set before starting so initCountdown can tell that this holder already owns the
            // running timer.
            countdownHolder = new WeakReference<>(this);
            CountdownTimer.getInstance().start(millis -> onCountdownTick(item, millis));
        }

        @Override
        public void convert(SeatItem item) {
            super.convert(item);
            LogUtils.log(BaseQuickAdapter.TAG, "leftTime : convert: " + item.toString());
            // Holders are recycled, so every view goes back to its empty-seat state before the
            // status decides what to show.
            mBinding.imgMic.setVisibility(View.INVISIBLE);
            mBinding.tvTime.setVisibility(View.INVISIBLE);
            mBinding.svgEmoji.setVisibility(View.INVISIBLE);
            mBinding.imgHead.setImageResource(R.drawable.ic_room_pic);
            mBinding.imgAdd.setVisibility(View.VISIBLE);
            mBinding.svgSoundMonitor.setVisibility(View.INVISIBLE);
            mBinding.svgSoundMonitor.stopAnimation();

            // Status 0 shows the add icon and 1 the lock icon, both named by seat index; 2 is an
            // occupied seat; any other status keeps the reset state.
            switch (item.getStatus()) {
                case 0:
                    mBinding.imgAdd.setImageResource(R.drawable.bg_room_add);
                    mBinding.tvName.setText(String.valueOf(item.getSeatIndex()));
                    break;
                case 1:
                    mBinding.imgAdd.setImageResource(R.drawable.bg_room_lock);
                    mBinding.tvName.setText(String.valueOf(item.getSeatIndex()));
                    break;
                case 2:
                    mBinding.imgAdd.setVisibility(View.INVISIBLE);
                    MessageItem messageItem = item.getUser();
                    if (messageItem != null) {
                        initCountdown(item);

                        mBinding.tvName.setText(messageItem.getName());

                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                        requestOptions = requestOptions.placeholder(R.drawable.bg_default_head);
                        Glide.with(mBinding.imgHead).load(messageItem.getAvatar()).apply(requestOptions).into(mBinding.imgHead);

                        // Mic status 0 shows the muted-mic icon; any other value leaves it hidden
                        // from the reset.
                        if (item.getMicStatus() == 0) {
                            //禁麦
                            mBinding.imgMic.setVisibility(View.VISIBLE);
                        }
                    }

                    // The per-seat flag in LiveRoomManager marks an emoji animation as playing:
                    // when clear it is set and the animation runs three loops; when set, a rebind
                    // only shows the view again if it is still animating, since the reset above
                    // hid it.
                    if (!TextUtils.isEmpty(item.getEmoji())) {
                        if (!LiveRoomManager.getInstance().getRoomFlag(item.getSeatIndex())) {
                            LiveRoomManager.getInstance().setRoomFlag(item.getSeatIndex(), true);
                            mBinding.svgEmoji.setVisibility(View.VISIBLE);
                            SvgaLoader.load(item.getEmoji(), mBinding.svgEmoji);
                            mBinding.svgEmoji.setLoops(3);
                            mBinding.svgEmoji.setCallback(new SVGACallback() {
                                @Override
                                public void onFinished() {
                                    // When the loops end the emoji is cleared from the item so a
                                    // later bind does not replay it, the seat flag is released and
                                    // LiveRoomManager is told the seat is free for its next emoji.
                                    item.setEmoji(null);
                                    mBinding.svgEmoji.setVisibility(View.INVISIBLE);
                                    LiveRoomManager.getInstance().setRoomFlag(item.getSeatIndex(), false);
                                    LiveRoomManager.getInstance().notifyListener(item.getSeatIndex());//消费下一个
                                }

                                @Override
                                public void onStep(int i, double v) {

                                }

                                @Override
                                public void onPause() {
                                }
                            });
                        } else if (mBinding.svgEmoji.isAnimating()) {
                            mBinding.svgEmoji.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            // The avatar is registered as a clickable child on every bind, whatever the seat
            // status.
            addOnClickListener(mBinding.imgHead.getId());
        }

        @Override
        public void convert(SeatItem item, List<Object> params) {
            // A null list falls back to the base holder's convert, not the full seat bind above;
            // otherwise only the talking state is applied, playing talking.svga once over the
            // unchanged row.
            if (params == null) {
                super.convert(item);
            } else {
                if (item.isTalking()) {
                    mBinding.svgSoundMonitor.setVisibility(View.VISIBLE);

                    SvgaLoader.load("talking.svga", mBinding.svgSoundMonitor);
                    mBinding.svgSoundMonitor.setLoops(1);
                }
            }
        }
    }
}
