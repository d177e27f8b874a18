/*
 * Screen that either creates a new audio room or edits an existing one, chosen by whether a
 * RoomInfo extra arrived in the intent. The user enters a name and picks a topic, and optionally a
 * native game and a price. checkEnable gates the create button on these, and createRoom sends them
 * to the presenter as createRoom or updateRoom. Presenter results come back through getTopics,
 * createRoom and updateRoom. In edit mode a Handler-driven runnable counts down the room's
 * remaining time every second, and the renew dialogs resend an update without closing the screen.
 */
package com.zalsaria.live.ui.audio;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityCreateRoomBinding;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.network.model.PrepareRoomResponse;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.network.bean.ChatUser;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.Topic;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.audio.adapter.NativeGameAdapter;
import com.zalsaria.live.ui.audio.adapter.RoomTopicAdapter;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.zalsaria.live.ui.audio.dialog.RoomTimeDialog;
import com.zalsaria.live.ui.audio.mvp.CreateRoomPresenter;
import com.zalsaria.live.ui.audio.mvp.CreateRoomView;
import com.zalsaria.live.ui.audio.model.GameItem;
import com.zalsaria.live.ui.audio.presenter.RoomManagePresenter;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.widget.CustomLinearLayoutManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CreateRoomActivity extends BaseMvpActivity<ActivityCreateRoomBinding, CreateRoomPresenter, CreateRoomView> implements CreateRoomView {

    /**
     * Reused by the timer so each tick formats mExpire without allocating a new Date.
     */
    private Date mDate = new Date();
    private AddRoomTimeDialog mAddRoomTimeDialog;
    private RoomTimeDialog mRoomTimeDialog;
    /**
     * Price chosen in the time dialog or the renew flow; null until one is picked, and then sent
     * as price id 0.
     */
    private PriceList.PriceInfo mPriceInfo;
    private Handler mHandler = new Handler();
    /**
     * Formats a duration held as epoch milliseconds; hours wrap at 24, so the timer puts a day
     * count in front.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    /**
     * Currently chosen topic; while null the create button stays disabled, and it must be set
     * before createRoom runs because its id is read there.
     */
    private Topic mRoomTopicResponse;
    private RoomTopicAdapter roomTopicAdapter;
    private ArrayList<GameItem> nativeGameBeans = new ArrayList<>();
    /**
     * Game sent with the request when the game selector is visible; initNativeGame sets it to the
     * first list entry, which is always added.
     */
    private GameItem selectNativeGameBean;
    private NativeGameAdapter mNativeGameAdapter;
    // true when creating a new room, false when updating an existing one
    private boolean createOrUpdate;
    /**
     * Read in initView; type 5 hides pricing and renewal and skips both the price check and the
     * price id.
     */
    private int userType;
    /**
     * Set true by the create button and false by renew confirmation; updateRoom uses it to choose
     * between closing the screen and staying to restart the countdown.
     */
    private boolean isFinish;
    /**
     * Remaining room time in milliseconds, lowered by 1000 on each timer tick.
     */
    private long mExpire;

    private PrepareRoomResponse mPrepareRoomResponse;
    private RoomInfo mRoomInfoResponse;
    private static final String INTENT_PREPARE_ROOM = "intent_prepare_room";
    private static final String INTENT_UPDATE_ROOM = "intent_update_room";

    @Override
    protected int getContentView() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are Serializable casts; the no-argument start leaves both null, which
            // means create mode with an empty topic list.
            mPrepareRoomResponse = (PrepareRoomResponse) intent.getSerializableExtra(INTENT_PREPARE_ROOM);
            mRoomInfoResponse = (RoomInfo) intent.getSerializableExtra(INTENT_UPDATE_ROOM);
            createOrUpdate = mRoomInfoResponse == null;
        }
    }

    @Override
    protected void initView() {
        // UTC keeps the countdown from shifting by the device time zone, e.g. 3,661,000 ms shows
        // 01:01:01 everywhere.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        userType = AppPrefs.getInstance().getUserInfo().getUserType();
        systemBar();
        initEdit();
        initDialog();
        mBinding.imgBack.setOnClickListener(this::onBackClick);
        mBinding.btnCreate.setOnClickListener(this::onCreateClick);
        mBinding.clPrice.setOnClickListener(this::onPriceClick);
        // initNativeGame and initTopic must run before initUI, which fills the topic adapter and
        // calls updateGameSelector on the game adapter's data.
        initNativeGame();
        initTopic();
        initUI();
    }

    private void onPriceDialogDismiss(DialogInterface dialogInterface) {
        // Takes whatever the dialog holds, null included, so a dismissal with no choice can clear
        // an earlier price and let checkEnable disable the button again.
        mPriceInfo = mRoomTimeDialog.getPriceInfo();
        if (mPriceInfo != null) {
            mBinding.tvPrice.setText(mPriceInfo.getPrice() + " / " + mPriceInfo.getDuration());
            mBinding.tvPrice.setVisibility(View.VISIBLE);

            HashMap<String, String> maps = new HashMap<>();
            maps.put("position", String.valueOf(mPriceInfo.getId()));
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_price_choose", maps);
        }
        checkEnable();
    }

    private void checkEnable() {
        // Base rule: a trimmed name that is not empty plus a chosen topic; e.g. a name of only
        // spaces disables the button.
        boolean enable = TextUtils.isEmpty(mBinding.editRoomName.getText().toString().trim()) ? false : mRoomTopicResponse != null;
        if (userType == 5) {
            mBinding.btnCreate.setEnabled(enable);
            return;
        }
        // && binds before ?:, so the button is disabled only when there is no price and tvTime is
        // also empty; in edit mode the countdown text in tvTime meets this without a new price.
        enable = mPriceInfo == null  && TextUtils.isEmpty(mBinding.tvTime.getText()) ? false : enable;
        mBinding.btnCreate.setEnabled(enable);
    }

    private void createRoom() {
        int priceId = 0;
        int gameId = 0;
        // Type 5 and a missing price both send price id 0.
        if (userType != 5 && mPriceInfo != null) {
            priceId = mPriceInfo.getId();
        }
        // The game id is read only while the selector shows; selectNativeGameBean is not null here
        // because initNativeGame sets it.
        if (mBinding.clGameSelector.getVisibility() == View.VISIBLE) {
            gameId = selectNativeGameBean.getGameId();
        }
        if (createOrUpdate) {
            mPresenter.createRoom(priceId, mRoomTopicResponse.getTopicId(), gameId, mBinding.editRoomName.getText().toString(), AppPrefs.getInstance().getUserInfo().getUserType());
            MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_confirm");
        } else {
            // Falls back to room id 0 when the edited room has no chat user.
            long roomId = mRoomInfoResponse != null && mRoomInfoResponse.getChatUser() != null ? mRoomInfoResponse.getChatUser().getRoomId() : 0;
            mPresenter.updateRoom(priceId, mRoomTopicResponse.getTopicId(), gameId, mBinding.editRoomName.getText().toString(), roomId);
        }
    }

    private void onPriceConfirmed(AddRoomTimeConfirmDialog confirmDialog, PriceList.PriceInfo priceInfo) {
        mPriceInfo = priceInfo;
        confirmDialog.dismiss();
        // Clearing isFinish keeps the screen open after a successful renewal, so the returned
        // expiry can restart the countdown.
        isFinish = false;
        createRoom();
    }

    private void showAddTimeConfirm(PriceList.PriceInfo priceInfo) {
        // The selection dialog closes first, then a confirm dialog for the chosen price is built;
        // only its confirmation sends the request.
        mAddRoomTimeDialog.dismiss();

        final AddRoomTimeConfirmDialog confirmDialog = AddRoomTimeConfirmDialog.create(getSupportFragmentManager(), priceInfo);
        confirmDialog.setOnPriceInfoSelectedListener(cost -> onPriceConfirmed(confirmDialog, cost));
        confirmDialog.show();
    }

    /**
     * Single selection: every topic is cleared and only the tapped one is marked, then the list is
     * redrawn and the button rechecked. Topic id 1 shows the game selector; any other makes it
     * INVISIBLE, which keeps its space and stops createRoom from sending a game id.
     */
    private void onTopicSelected(BaseQuickAdapter adapter, View view, int position) {
        List<Topic> datas = adapter.getData();
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                Topic topicResponse = datas.get(i);
                topicResponse.setSelected(false);
                if (i == position) {
                    mRoomTopicResponse = topicResponse;
                    topicResponse.setSelected(true);
                    if (topicResponse.getTopicId() == 1) {
                        mBinding.clGameSelector.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.clGameSelector.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("position", String.valueOf(position));
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_topics", maps);

        adapter.notifyDataSetChanged();
        checkEnable();

    }

    private void initDialog() {
        // Both dialogs are created once and reused; the time dialog hands over its choice on
        // dismiss, the renew dialog through its price listener.
        mRoomTimeDialog = RoomTimeDialog.create(getSupportFragmentManager());
        mRoomTimeDialog.setOnDisMissListener(dialogInterface -> onPriceDialogDismiss(dialogInterface));

        mAddRoomTimeDialog = AddRoomTimeDialog.create(getSupportFragmentManager());
        mAddRoomTimeDialog.setOnPriceInfoSelectedListener(priceInfo -> showAddTimeConfirm(priceInfo));
    }

    private void initEdit() {
        mBinding.editRoomName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = editable.toString().length();
                // Shows the length against 20, e.g. "abc" gives 3/20.
                mBinding.tvEditCount.setText(count + "/20");
                mBinding.btnCreate.setEnabled(count > 0);
                // checkEnable runs last, so its result is the enabled state that stays.
                checkEnable();
            }
        });
    }

    private void initNativeGame() {
        // Game 1000 is always added first and becomes selectNativeGameBean; 1002 and 1003 are
        // added only when their AppPrefs switches equal 1.
        nativeGameBeans.add(new GameItem(1000, true, ResourceUtils.getString(R.string.native_chat_game)));
        if (AppPrefs.getInstance().getCatchFishSwitch() == 1) {
            nativeGameBeans.add(new GameItem(1002, false, ResourceUtils.getString(R.string.native_luck_wheel_game)));
        }
        if (AppPrefs.getInstance().getGameFruitSwitch() == 1) {
            nativeGameBeans.add(new GameItem(1003, false, ResourceUtils.getString(R.string.native_pokemon_game)));
        }
        selectNativeGameBean = nativeGameBeans.get(0);

        // horizontal orientation
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this, 0, false);
        mBinding.rvGameSelector.setLayoutManager(layoutManager);
        mNativeGameAdapter = new NativeGameAdapter();
        mNativeGameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<GameItem> datas = adapter.getData();
                if (datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        GameItem gameBean = datas.get(i);
                        gameBean.setSelected(false);
                        if (i == position) {
                            selectNativeGameBean = gameBean;
                            gameBean.setSelected(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        mNativeGameAdapter.bindToRecyclerView(mBinding.rvGameSelector);
        mNativeGameAdapter.setNewData(nativeGameBeans);
    }

    private void initTopic() {
        roomTopicAdapter = new RoomTopicAdapter();
        // Topics wrap into rows and this manager refuses vertical scrolling, so the list is laid
        // out in full inside the page.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(SocialApplication.getContext(), FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mBinding.topicRecycler.setLayoutManager(layoutManager);
        roomTopicAdapter.bindToRecyclerView(mBinding.topicRecycler);
        roomTopicAdapter.setOnItemClickListener((adapter, view, position) -> onTopicSelected(adapter, view, position));
    }

    private void initUI() {
        // Create mode fills topics from the prepare response; edit mode fetches them from the
        // presenter below.
        if (mPrepareRoomResponse != null) {
            roomTopicAdapter.setNewData(mPrepareRoomResponse.getTopicList());
        }

        if (mRoomInfoResponse != null) {
            ChatUser chatUser = mRoomInfoResponse.getChatUser();
            if (chatUser != null) {
                mBinding.editRoomName.setText(chatUser.getRoomName());
                mBinding.tvTitle.setText(R.string.update_room);
                mBinding.clPrice.setVisibility(View.INVISIBLE);
                mBinding.clRenew.setVisibility(View.VISIBLE);
                mBinding.btnCreate.setText(R.string.save);
                mExpire = chatUser.getExpire();
                // Starts the one-second countdown from the room's stored expiry.
                mHandler.post(mTimerRunnable);
                mPresenter.fetchTopics();
                mBinding.clRenew.setOnClickListener(v -> onRenewClick(v));

                // Restores the saved game; when getTopics runs, it sets the selector visibility
                // again from the selected topic.
                updateGameSelector(mRoomInfoResponse.getChatUser().getGameId());
            }
        }

        // Type 5 hides both pricing rows in either mode.
        if (userType == 5) {
            mBinding.clPrice.setVisibility(View.GONE);
            mBinding.clRenew.setVisibility(View.GONE);
        }
    }

    private void onRenewClick(View v) {
        mAddRoomTimeDialog.show();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCreateClick(View view) {
        // Marks this save as final, so a successful update closes the screen.
        isFinish = true;
        createRoom();
    }

    private void onPriceClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_price_click");
        mRoomTimeDialog.show();
    }

    @Override
    protected CreateRoomPresenter initPresenter() {
        // RoomManagePresenter serves as this screen's CreateRoomPresenter.
        return new RoomManagePresenter();
    }

    @Override
    public void getTopics(ApiResponse<ArrayList<Topic>> createRoomTopic) {
        // Takes the first topic the server marks as selected; if none is marked,
        // mRoomTopicResponse is left unchanged.
        ArrayList<Topic> topicResponseList = createRoomTopic.getData();
        if (topicResponseList != null) {
            roomTopicAdapter.setNewData(topicResponseList);
            for (int i = 0; i < topicResponseList.size(); i++) {
                Topic topicResponse = topicResponseList.get(i);
                if (topicResponse.isSelected()) {
                    mRoomTopicResponse = topicResponse;
                    if (topicResponse.getTopicId() == 1) {
                        mBinding.clGameSelector.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.clGameSelector.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
            }
            checkEnable();
        }
    }

    @Override
    public void updateRoom(ApiResponse<Long> updateRoom) {
        int code = updateRoom.getCode();
        switch (code) {
            case 200:
                // Posted on every successful save, before the isFinish branch.
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                if (isFinish) {
                    finish();
                    EventBus.getDefault().post("EVENT_UPDATE_ROOM_INFO");
                } else {
                    // In the renewal path a positive returned value becomes the new remaining
                    // time; removing pending callbacks first keeps one countdown chain instead of
                    // two ticking twice a second.
                    if (updateRoom.getData() > 0) {
                        mExpire = updateRoom.getData();
                        mHandler.removeCallbacks(mTimerRunnable);
                        mHandler.post(mTimerRunnable);
                        ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.room_update_tip), R.drawable.ic_toast_success);
                        EventBus.getDefault().post(new RoomExpireEvent(mExpire));
                    }
                }
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_succ");
                break;
            // Code 1003 shows the gems error and opens the payment screen; other codes only log a
            // failure event.
            case 1003:
                ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                PayActivity.start(this);
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_nogems");
                break;
            default:
                MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_fail");
                break;
        }
    }

    @Override
    public void createRoom(ApiResponse<CreateRoomResult> createRoomResponseResponseInfo) {
        int code = createRoomResponseResponseInfo.getCode();
        switch (code) {
            case 200:
                // Only a non-empty result opens the new room and closes this screen; codes other
                // than 200 and 1003 do nothing visible.
                if (ObjectUtils.isNotEmpty(createRoomResponseResponseInfo.getData())) {
                    EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
                    AudioRoomActivity.start(this, createRoomResponseResponseInfo.getData().getRoomId(), createRoomResponseResponseInfo.getData().getRoomType());
                    finish();
                }
                break;
            case 1003:
                ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                PayActivity.start(this);
                break;
        }
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void showErrorNetwork() {
        ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
    }

    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once time runs out; the last shown value stays on screen.
            if (mExpire <= 0) {
                mHandler.removeCallbacks(mTimerRunnable);
                return;
            }
            String day = "";
            try {
                // Whole days come from the seconds, e.g. 90,061,000 ms is 90,061 s, which gives 1
                // day and a time of 01:01:01.
                long seconds = Math.abs(mExpire / 1000);
                long dayCount = seconds / (60 * 60 * 24);
                if (dayCount > 0) {
                    day = dayCount + " " + ResourceUtils.getString(R.string.room_day) + " ";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDate.setTime(mExpire);
            mBinding.tvTime.setText(day + mSimpleDateFormat.format(mDate));
            // Reposts itself for the next second, then lowers the remaining time, so the next tick
            // shows one second less.
            mHandler.postDelayed(mTimerRunnable, 1000);
            mExpire -= 1000;
        }
    };

    /**
     * Marks the game with the given id; ids of 0 or below change nothing. If no game matches, all
     * are cleared but selectNativeGameBean keeps its earlier value. The selector is shown whatever
     * the topic is.
     */
    private void updateGameSelector(int gameId) {
        if (mNativeGameAdapter != null && gameId > 0) {
            List<GameItem> datas = mNativeGameAdapter.getData();
            if (datas.size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    GameItem gameBean = datas.get(i);
                    gameBean.setSelected(false);
                    if (gameBean.getGameId() == gameId) {
                        selectNativeGameBean = gameBean;
                        gameBean.setSelected(true);
                    }
                }
            }
            mNativeGameAdapter.notifyDataSetChanged();
            mBinding.clGameSelector.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops ticks from touching the views after the screen is gone.
        mHandler.removeCallbacks(mTimerRunnable);
    }

    @Override
    public void finish() {
        super.finish();
        // Logged on every close, including back, successful create and final save.
        MobclickAgent.onEvent(SocialApplication.getContext(), "live_create_room_return");
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * Each start adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android
     * requires to launch from such a context.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateRoomActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    public static void start(Context context, PrepareRoomResponse prepareRoomResponse) {
        Intent starter = new Intent(context, CreateRoomActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(INTENT_PREPARE_ROOM, prepareRoomResponse);
        context.startActivity(starter);
    }

    /**
     * Opens edit mode, since a RoomInfo extra makes createOrUpdate false.
     */
    public static void start(Context context, RoomInfo response) {
        Intent starter = new Intent(context, CreateRoomActivity.class);
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(INTENT_UPDATE_ROOM, response);
        context.startActivity(starter);
    }
}
