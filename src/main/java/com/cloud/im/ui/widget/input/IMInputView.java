/*
 * Inflates im_input_view and switches between four panes (text input, gift panel, blocked bar,
 * answer chips) through setInputType, setBlock and showQuestion, each of which sets all four
 * visibilities. Each button only forwards to one of the host's callbacks, which may be unset and
 * are then skipped. showGiftList rebuilds the gift panel by splitting the list into fragment pages
 * and giving the pager fresh item ids each time. The voice recorder is an external view handed in
 * by the host, toggled by the voice button once audio permission is granted.
 */
package com.cloud.im.ui.widget.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAnswerInfo;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.ui.R;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.ui.voice.IMVoiceRecorderView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat input bar: text with send, voice recording, the menu (gift, camera, photo, calls), the
 * gift panel (pages of 8 gifts, the balance and a buy button), the answer chips of a scripted
 * question, and the blocked bar that takes the place of the input for users who may not write.
 */
public class IMInputView extends LinearLayout {
    /**
     * Gifts per pager page; also the stride that turns a page and position back into an index into
     * the full list.
     */
    private static final int GIFTS_PER_PAGE = 8;

    public enum InputType {
        COMMON, GIFT, GIFT_REQUEST, GIFT_ANCHOR, GIFT_UN_RECHARGE
    }

    /** True while a voice message is being recorded; voice playback waits for it. */
    public static boolean voiceRecording;

    private final View inputLayout;
    private final EditText edit;
    private final View blockLayout;
    private final View giftLayout;
    private final ViewPager giftPager;
    private final TextView giftBalance;
    private final ImageView giftAvatar;
    private final TextView giftNick;
    private final RecyclerView answerList;
    private final IMAnswerAdapter answerAdapter;

    /**
     * Changed only by setInputType and setBlock; showQuestion leaves it as it was.
     */
    private InputType inputType = InputType.COMMON;
    private boolean vip;
    private InputCallback inputCallback;
    private MenuCallback menuCallback;
    private GiftCallback giftCallback;
    private AnswerCallback answerCallback;
    private Runnable blockCallback;
    private IMVoiceRecorderView voiceRecorder;
    private Runnable audioPermissionRequest;
    /**
     * The question whose answers are shown; answer taps are dropped until showQuestion sets it.
     */
    private IMMessage questionMessage;
    private String questionId;
    /**
     * Pages of the current gift list in page order, so a page's index here equals the page number
     * it reports on a tap.
     */
    private final List<IMGiftFragment> giftPages = new ArrayList<>();
    /**
     * Bumped on each showGiftList to keep the pager item ids of different lists apart.
     */
    private int giftListVersion;

    public IMInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.im_input_view, this);
        inputLayout = findViewById(R.id.im_input_layout);
        edit = findViewById(R.id.im_input_edit);
        blockLayout = findViewById(R.id.im_input_block);
        giftLayout = findViewById(R.id.im_input_gift_layout);
        giftPager = findViewById(R.id.im_input_gift_pager);
        giftBalance = findViewById(R.id.im_input_gift_balance);
        giftAvatar = findViewById(R.id.im_input_gift_avatar);
        giftNick = findViewById(R.id.im_input_gift_nick);
        answerList = findViewById(R.id.im_input_answer_list);

        answerAdapter = new IMAnswerAdapter(context);
        answerList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        answerList.setAdapter(answerAdapter);
        // Both the host callback and a shown question are needed; the tap reports the question
        // message and id together with the answer.
        answerAdapter.setItemClickCallback((view, action, answerInfo, position) -> {
            if (answerCallback != null && questionMessage != null) {
                answerCallback.onAnswerSelected(questionMessage, questionId, answerInfo);
            }
        });

        findViewById(R.id.im_input_send).setOnClickListener(v -> {
            // The text is passed as typed, empty included; any check on it is left to the host.
            String text = edit.getText().toString();
            if (inputCallback != null) {
                inputCallback.onTextSend(text);
            }
            // Clearing runs after the callback and triggers afterTextChanged, so the host also
            // gets onTextChanged with an empty string after each send.
            edit.setText("");
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (inputCallback != null) {
                    inputCallback.onTextChanged(s.toString());
                }
            }
        });
        // Lets the host follow the field's focus, for example to react to the keyboard.
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (inputCallback != null) {
                inputCallback.onFocusChanged(hasFocus);
            }
        });
        findViewById(R.id.im_input_voice).setOnClickListener(v -> toggleVoiceRecorder());
        findViewById(R.id.im_input_gift).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onGiftClick();
        });
        findViewById(R.id.im_input_camera).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onCameraClick();
        });
        findViewById(R.id.im_input_photo).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onPhotoClick();
        });
        findViewById(R.id.im_input_voice_call).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onVoiceCallClick();
        });
        findViewById(R.id.im_input_video_call).setOnClickListener(v -> {
            if (menuCallback != null) menuCallback.onVideoCallClick();
        });
        blockLayout.setOnClickListener(v -> {
            if (blockCallback != null) blockCallback.run();
        });
        findViewById(R.id.im_input_gift_buy).setOnClickListener(v -> {
            if (giftCallback != null) giftCallback.onBuyGemsClick(v);
        });
        // Starts on the plain text input with the other panes hidden.
        setInputType(InputType.COMMON);
    }

    public InputType getInputType() {
        return inputType;
    }

    /** COMMON shows the text input; every GIFT type opens the gift panel. */
    public void setInputType(InputType type) {
        inputType = type;
        boolean gift = type != InputType.COMMON;
        inputLayout.setVisibility(gift ? GONE : VISIBLE);
        giftLayout.setVisibility(gift ? VISIBLE : GONE);
        // Any type change also hides the blocked bar and the answers, undoing an earlier setBlock
        // or showQuestion.
        blockLayout.setVisibility(GONE);
        answerList.setVisibility(GONE);
    }

    /**
     * The input stays usable after the other side wrote last (RECV); after our own message the
     * blocked bar replaces it, and a tap on it goes to the block callback.
     */
    public void setBlock(MessageDirection lastDirection) {
        // Reset so getInputType reports COMMON while the blocked bar or the input shows; a null
        // direction counts as not blocked.
        inputType = InputType.COMMON;
        boolean blocked = lastDirection == MessageDirection.SEND;
        inputLayout.setVisibility(blocked ? GONE : VISIBLE);
        blockLayout.setVisibility(blocked ? VISIBLE : GONE);
        giftLayout.setVisibility(GONE);
        answerList.setVisibility(GONE);
    }

    /** Shows the answers of a scripted question in place of the input. */
    public void showQuestion(IMMessage message, String questionId, List<MsgAnswerInfo> answers) {
        // The visibility changes below leave the chips as the only pane until the next
        // setInputType or setBlock.
        this.questionMessage = message;
        this.questionId = questionId;
        answerAdapter.refresh(answers);
        inputLayout.setVisibility(GONE);
        blockLayout.setVisibility(GONE);
        giftLayout.setVisibility(GONE);
        answerList.setVisibility(VISIBLE);
    }

    /** Fills the gift panel: pages of 8 gifts; a pick reports the gift with a count of 1. */
    public void showGiftList(FragmentManager fragmentManager, List<IMGiftBean> gifts) {
        // Pages are rebuilt from scratch; the new adapter set below reads only the new pages.
        giftPages.clear();
        if (gifts != null) {
            // Splits the list into runs of 8: for 19 gifts the starts are 0, 8 and 16, giving
            // pages of 8, 8 and 3.
            for (int start = 0; start < gifts.size(); start += GIFTS_PER_PAGE) {
                // Taken before the add, so it equals the page's position in giftPages.
                final int pageIndex = giftPages.size();
                IMGiftFragment page = IMGiftFragment.newInstance(pageIndex, (page1, view, action, gift, position) -> {
                    for (IMGiftFragment other : giftPages) {
                        // Clears the selection on every other page so that one gift is marked
                        // across the pager.
                        if (other != giftPages.get(page1)) other.unSelectLast();
                    }
                    if (giftCallback != null) {
                        // Converts back to a list index: position 1 on page 2 gives 2 * 8 + 1 =
                        // 17.
                        giftCallback.onGiftSelected(page1 * GIFTS_PER_PAGE + position, gift, 1);
                    }
                });
                page.refresh(gifts.subList(start, Math.min(gifts.size(), start + GIFTS_PER_PAGE)));
                giftPages.add(page);
            }
        }
        // FragmentPagerAdapter tags each fragment by its item id and reuses a fragment already in
        // the FragmentManager under that tag instead of calling getItem. Putting the version in
        // the high 32 bits makes the new list's ids differ from the old ones (version 3, page 1
        // gives 3 << 32 plus 1), so the new pages are shown.
        final long itemIdBase = (long) (++giftListVersion) << 32;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page but the visible one out of the
        // resumed state.
        giftPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return giftPages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return itemIdBase + position;
            }

            @Override
            public int getCount() {
                return giftPages.size();
            }
        });
    }

    public void setGiftBalance(int balance) {
        giftBalance.setText(String.valueOf(balance));
    }

    /** The receiver shown on the gift panel. */
    public void setTargetUser(String avatar, String nick) {
        giftNick.setText(nick);
        // The default head shows while the avatar loads; AvatarTransform is applied to the loaded
        // image.
        Glide.with(getContext()).load(avatar).apply(new RequestOptions().placeholder(R.drawable.im_default_head)
                .transform(new AvatarTransform(getContext()))).into(giftAvatar);
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setMenuCallback(MenuCallback callback) {
        this.menuCallback = callback;
    }

    public void setGiftCallback(GiftCallback callback) {
        this.giftCallback = callback;
    }

    public void setAnswerCallback(AnswerCallback callback) {
        this.answerCallback = callback;
    }

    public void setBlockCallback(Runnable callback) {
        this.blockCallback = callback;
    }

    /**
     * The recorder that the voice button opens; permissionRequest runs when recording is not
     * allowed yet. A finished recording goes to the input callback.
     */
    public void setVoiceRecorder(IMVoiceRecorderView recorder, Runnable permissionRequest) {
        this.voiceRecorder = recorder;
        this.audioPermissionRequest = permissionRequest;
        // The recorder starts hidden; the voice button toggles it.
        if (recorder != null) {
            recorder.setVisibility(GONE);
            // The input callback is read when a recording finishes, so one set later still
            // receives it, and none set means the recording is not reported.
            recorder.setRecordCallback((path, duration) -> {
                if (inputCallback != null) {
                    inputCallback.onVoiceSend(path, duration);
                }
            });
        }
    }

    private void toggleVoiceRecorder() {
        if (voiceRecorder == null) {
            return;
        }
        // Without permission the request runs and the recorder stays as it is; the user taps again
        // once permission is granted.
        if (!voiceRecorder.hasPermission()) {
            if (audioPermissionRequest != null) audioPermissionRequest.run();
            return;
        }
        voiceRecorder.setVisibility(voiceRecorder.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void release() {
        if (voiceRecorder != null) {
            voiceRecorder.cancel();
        }
        // Cancels any recording in progress and clears the static flag, which would otherwise stay
        // set for any later input view.
        voiceRecording = false;
    }
}
