/*
 * Shows a room member's profile card as a bottom dialog and turns taps on it into room actions.
 * create stores the room and user ids in the arguments, and onViewCreated reads them back and
 * sends one details request on an IO thread. The result comes back on the main thread to initUI,
 * or to an error toast when the request fails or returns no data. initUI picks which controls are
 * shown from the room type, whether the card is the viewer's own, the seat state and the master
 * flag, then binds the click handlers. Most handlers pass the action to the listener and close the
 * dialog; the rest open screens, send a hi, play the like animation or log analytics events.
 */
package com.zalsaria.live.ui.audio.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.dispatch.ChatSessionManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.DialogUserDetailsBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.bean.SimpleUserItem;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.opensource.svgaplayer.SVGACallback;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class UserDetailsDialog extends BaseBottomDialogFragment<DialogUserDetailsBinding> {

    /**
     * Argument keys written by create and read in onViewCreated; both must use the same constants
     * for the ids to come back out of the Bundle.
     */
    private  final static  String INTENT_ROOM_ID="intent_room_id";
    private  final static  String INTENT_USER_ID="intent_user_id";
    /**
     * Seeded from the response in initUI and flipped locally on every like tap, with no server
     * reply awaited in this class.
     */
    private boolean isLike;
    private long userId;
    private long roomId;
    /**
     * Seeded from the response and set true after a hi is sent; it decides whether the hi button
     * sends a hi or opens the chat.
     */
    private boolean isSayHi;

    /**
     * Copied from the response only so isHostRoom can choose analytics event names; it stays 0
     * until the details load.
     */
    private int mRoomType;
    /**
     * The one details subscription; it is disposed after success, after an error and on dismiss.
     */
    private Disposable mDisposable;

    /**
     * May be null; while it is, the seat, time, report, @ and gift taps do nothing and the dialog
     * stays open, though @ and gift still log analytics.
     */
    private OnUserDetailsListener mOnUserDetailsListener;

    /**
     * 房间内用户详细信息
     */
    public static UserDetailsDialog create(FragmentManager fragmentManager, long roomId, long userId) {
        // Builds the dialog and stores its arguments only; call show() to display it. The ids
        // travel in the Bundle so they survive fragment recreation.
        UserDetailsDialog userDetailsDialog = new UserDetailsDialog();
        userDetailsDialog.setFragmentManger(fragmentManager);
        Bundle bundle = new Bundle();
        bundle.putLong(INTENT_ROOM_ID, roomId);
        bundle.putLong(INTENT_USER_ID, userId);
        userDetailsDialog.setArguments(bundle);
        return userDetailsDialog;
    }

    @Override
    public int setRootView() {
        return R.layout.dialog_user_details;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing here stops a request still in flight from reaching initUI after the dialog is
        // gone.
        RxUtils.dispose(mDisposable);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments both ids stay 0, and the request is still sent with those zeros.
        if (bundle != null) {
            roomId = bundle.getLong(INTENT_ROOM_ID);
            userId = bundle.getLong(INTENT_USER_ID);
        }
        // Bound before the data loads so report works at once; initUI only decides whether
        // tvReport is visible.
        mBinding.tvReport.setOnClickListener(this::onReportClick);

        getDetailsInfo();
    }


    private void getDetailsInfo() {
       // Each call sends a fresh random UUID and the current time. subscribeOn keeps the network
       // work off the main thread, and observeOn returns both callbacks to it so they may touch
       // views.
       mDisposable = ApiClient.getInstance().getDetailsInfo(UUID.randomUUID().toString(), System.currentTimeMillis(), userId, roomId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDetailsLoaded, this::onDetailsError);
    }

    private void onDetailsLoaded(ApiResponse<SimpleUserItem> response) throws Exception {
        // A null response and a null data field are treated like a network failure and both show
        // the generic error toast.
        if (ObjectUtils.isNotNull(response) && ObjectUtils.isNotNull(response.getData())) {
            initUI(response.getData());
        } else {
            showError();
        }
        // Releases the subscription once its result has been handled.
        RxUtils.dispose(mDisposable);
    }

    private void onDetailsError(Throwable throwable) throws Exception {
        showError();
        RxUtils.dispose(mDisposable);
    }

    private void initUI(SimpleUserItem item) {
        if (item == null) {
            return;
        }
        mRoomType = item.getRoomType();
        Glide.with(this)
                .load(item.getAvatar())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.seat_un_avalible))
                .into(mBinding.imgHeader);
        Glide.with(this)
                .load(item.getLocationIcon())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(2))).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(mBinding.imgLocation);
        mBinding.tvName.setText(item.getNickname());
        mBinding.tvCountValue.setText(String.valueOf(item.getCountValue()));
        mBinding.imgMasterIcon.setVisibility(item.isRoomMaster() ? View.VISIBLE : View.GONE);
        // Status 5 gets the online icon and its own badge background; every other status falls
        // through to the offline icon.
        if (item.getStatus() == 5) {
            mBinding.tvCountValue.setBackgroundResource(R.drawable.shape_full_r2_ffb433);
            mBinding.imgStateIcon.setImageResource(R.drawable.icon_is_on_line_u);
        } else {
            mBinding.tvCountValue.setBackgroundResource(R.drawable.shape_full_r2_24dba6);
            mBinding.imgStateIcon.setImageResource(R.drawable.state_icon_off);
        }

        // Room type 0 counts as a stranger, and that branch is taken even when the card is the
        // viewer's own. isSelf compares against the stored profile, so getUserInfo must not be
        // null here.
        boolean isStranger = item.getRoomType() == 0;
        boolean isSelf = item.getUserId() == AppPrefs.getInstance().getUserInfo().getUserId();

        // These branches only switch views to VISIBLE or INVISIBLE, so anything not named keeps
        // its layout default. For example, a viewer's own card while off seat leaves llMe as the
        // layout defines it and hides only the like button.
        if (isStranger) {
            mBinding.tvReport.setVisibility(View.VISIBLE);
            mBinding.tvGrabSeat.setVisibility(View.INVISIBLE);
            mBinding.llBottom.setVisibility(View.VISIBLE);
        } else {
            if (isSelf) {
                if (item.isOnSeat()) {
                    mBinding.llMe.setVisibility(View.VISIBLE);
                }
                mBinding.imgLike.setVisibility(View.INVISIBLE);
            } else {
                if (item.isOnSeat()) {
                    mBinding.tvGrabSeat.setVisibility(View.VISIBLE);
                }
                mBinding.tvReport.setVisibility(View.VISIBLE);
                mBinding.llBottom.setVisibility(View.VISIBLE);
            }
        }

        // Applied last, so it overrides the branches above: a room master's card hides llMe and
        // grab seat even when the card is the viewer's own and on a seat.
        if (item.isRoomMaster()) {
            mBinding.llMe.setVisibility(View.GONE);
            mBinding.tvGrabSeat.setVisibility(View.INVISIBLE);
        }


        mBinding.imgDetails.setOnClickListener(view -> this.onViewMoreClick(item, view));
        // The assignment inside the condition stores hasSaidHi in isSayHi and also picks the icon.
        if (isSayHi = item.hasSaidHi()) {
            mBinding.imgHi.setImageResource(R.drawable.icon_chated_hi);
        } else {
            mBinding.imgHi.setImageResource(R.drawable.icon_already_hi);
        }
        mBinding.imgHi.setOnClickListener(view -> this.onHiClick(item, view));
        isLike = item.isLiked();
        mBinding.imgLike.setOnClickListener(view -> this.onLikeClick(item, view));

        // Only types 1 and 2 change tvAddTime; every other type keeps its layout visibility.
        int roomType = item.getRoomType();
        if (roomType == 1) {
            mBinding.tvAddTime.setVisibility(View.GONE);
        }

        if (roomType == 2) {
            mBinding.tvAddTime.setVisibility(View.VISIBLE);
        }

        mBinding.imgLike.setImageResource(isLike ? R.drawable.icon_liked : R.drawable.icon_like);
        mBinding.tvGrabSeat.setOnClickListener(view -> this.onGrabSeatClick(item, view));
        mBinding.tvStandUp.setOnClickListener(view -> this.onStandUpClick(item, view));
        mBinding.tvAddTime.setOnClickListener(view -> this.onAddTimeClick(item, view));
        mBinding.imgA.setOnClickListener(view -> this.onAtClick(item, view));
        mBinding.imgGift.setOnClickListener(view -> this.onGiftClick(item, view));

    }
    /**
     * 是否是主播房间
     */
    private boolean isHostRoom() {
        // Decides only whether analytics events use the room_host or room_user prefix.
        return mRoomType == 5;
    }



    /**
     * 点击@
     */
    private void onAtClick(SimpleUserItem item, View view) {
        // Passes the id from the arguments together with the nickname from the response.
        if (mOnUserDetailsListener != null) {
            mOnUserDetailsListener.onAtUser(userId, item.getNickname());
            dismissAllowingStateLoss();
        }
        // Logged whether or not a listener was set.
        if (isHostRoom()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_at");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_at");
        }
    }

    /**
     * 点击礼物
     */
    private void onGiftClick(SimpleUserItem item, View view) {
        if (mOnUserDetailsListener != null) {
            mOnUserDetailsListener.onSendGift(userId, item.getNickname(), item.getAvatar());
            dismissAllowingStateLoss();
        }
        if (isHostRoom()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_gift");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_gift");
        }
    }
    private void onChatClick(SimpleUserItem item, View view) {
        // Reached only from the action on the toast shown after a hi; it opens the chat using the
        // id from the arguments.
        IMChatActivity.start(SocialApplication.getContext(), userId, ImChatConverter.fromSimpleUser(item));
    }

    /**
     * 点击用户详情
     */
    private void onViewMoreClick(SimpleUserItem item, View view) {
        if (isHostRoom()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_viewmore");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_viewmore");
        }
        // Uses the id from the response rather than the id from the arguments, and starts from the
        // application context.
        DetailsActivity.startDetailsActivity(SocialApplication.getContext(), item.getUserId(), -1);
    }

    /**
     * 点击hi
     */
    private void onHiClick(SimpleUserItem item, View view) {
        // Once a hi has been sent, whether the server reported it or it was sent in this session,
        // the tap opens the chat instead of sending again.
        if (isSayHi) {
            IMChatActivity.start(SocialApplication.getContext(), item.getUserId(), ImChatConverter.fromSimpleUser(item));
            if (isHostRoom()) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_im");
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_im");
            }
        } else {
            // Sends the hi, shows a toast whose action opens the chat, and switches the icon.
            // Setting isSayHi means a second tap opens the chat instead of sending another hi.
            ChatSessionManager.getInstance().sendSayHi(item.getUserId(), ImChatConverter.fromSimpleUser(item));
            ToastPopupUtils.show(true, ResourceUtils.getResources().getString(R.string.text_hi_tip),
                    ResourceUtils.getResources().getString(R.string.text_msg_look), R.drawable.icon_successed,
                    v -> onChatClick(item, v));
            mBinding.imgHi.setImageResource(R.drawable.icon_chated_hi);
            isSayHi = true;
            if (isHostRoom()) {
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_profie_hi");
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_profie_hi");
            }
        }
    }



    /**
     * 点击喜欢
     */
    private void onLikeClick(SimpleUserItem item, View view) {
        // Unliking swaps the plain icon back at once. Liking hides the icon and plays the
        // animation a single time, and onFinished restores the icon in its liked form.
        if (isLike) {
            mBinding.svgLike.setVisibility(View.INVISIBLE);
            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.imgLike.setImageResource(R.drawable.icon_like);
        } else {
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            mBinding.svgLike.setVisibility(View.VISIBLE);
            SvgaLoader.load("guanzhu.svga", mBinding.svgLike);
            mBinding.svgLike.setLoops(1);
            mBinding.svgLike.setCallback(new SVGACallback() {

                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onFinished() {
                    mBinding.svgLike.setVisibility(View.INVISIBLE);
                    mBinding.imgLike.setVisibility(View.VISIBLE);
                    mBinding.imgLike.setImageResource(R.drawable.icon_liked);
                }

                @Override
                public void onPause() {

                }

            });
        }
        // Posted before isLike flips, so the event carries the state from before this tap: a first
        // tap on an unliked user posts false, then sets isLike to true.
        EventBus.getDefault().post(new LikeEvent(0, isLike, item.getUserId(),true));
        isLike = !isLike;
    }


    /**
     * 点击抢座
     */
    private void onGrabSeatClick(SimpleUserItem item, View view) {
        if (mOnUserDetailsListener != null) {
            // The seat position comes from the response, the user id from the arguments.
            mOnUserDetailsListener.onGrabSeat(userId, item.getPosition());
            dismissAllowingStateLoss();
        }
    }

    /**
     * 点击抱下麦
     */
    private void onStandUpClick(SimpleUserItem item, View view) {
        if (mOnUserDetailsListener != null) {
            mOnUserDetailsListener.onStandUp(userId, item.getPosition());
            dismissAllowingStateLoss();
        }
    }


    private void showError() {
        // Every load failure, including an empty response, is shown with the network error code.
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    }

    public void setOnUserDetailsListener(OnUserDetailsListener onUserDetailsListener) {
        mOnUserDetailsListener = onUserDetailsListener;
    }


    /**
     * 添加时间到直播间
     */
    private void onAddTimeClick(SimpleUserItem item, View view) {
        if (mOnUserDetailsListener != null) {
            mOnUserDetailsListener.onAddTime(userId, item.getPosition());
            dismissAllowingStateLoss();
        }
    }

    /**
     * 点击举报
     */
    private void onReportClick(View view) {
        if (mOnUserDetailsListener != null) {
            mOnUserDetailsListener.onReport(userId);
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the dialog with the fragment manager given to create and returns this for chaining,
     * e.g. create(fm, roomId, userId).show().setOnUserDetailsListener(listener).
     */
    public UserDetailsDialog show() {
        show(mFragmentManager);
        return this;
    }


    /**
     * Each callback gets the user id from the dialog's arguments, and the dialog dismisses itself
     * right after calling it.
     */
    public interface OnUserDetailsListener {
        /**
         * 点击用户头像的@
         */
        void onAtUser(long uid, String nickname);

        /**
         * 点击赠送礼物后的回调
         */
        void onSendGift(long uid, String nickname, String avatar);

        /**
         * 抢座
         */
        void onGrabSeat(long uid, int position);

        /**
         * 添加时间到直播间
         */
        void onAddTime(long uid, int position);

        /**
         * 抱下麦
         */
        void onStandUp(long uid, int position);

        /**
         * 点击举报
         */
        void onReport(long uid);
    }
}
