/*
 * Robolectric tests that put one audio-room input widget at a time into a fresh vertical
 * LinearLayout and drive it with clicks and text edits. Each widget's callback records what it
 * receives into a list, and the list is compared with one expected sequence. idle runs the
 * main-looper work the widgets post, such as fragment and pager changes. layout gives views a real
 * size so RecyclerViews bind view holders that can be clicked. findList finds a pager page's list
 * by how many items its adapter holds.
 */
package com.cloud.im.ui.widget.liveinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.booking.rtlviewpager.RtlViewPager;
import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.R;
import com.google.gson.Gson;
import com.zalsaria.live.SocialApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The audio room's input widgets as AudioRoomActivity wires them: the emoji panel, the text input
 * with @mentions and the gift panel.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomInputTest {
    /**
     * Recreated for each test by setUp, so no widget or dialog state carries from one test into
     * the next.
     */
    private AppCompatActivity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views added to its
        // content are attached to a live window.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
    }

    /**
     * Robolectric's main looper queues posted work until it is idled, so each step that posts must
     * be followed by this call before its result is read.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that returns the first RecyclerView whose adapter holds exactly
     * itemCount items, or null if none does. The item count, not an id, is what tells the pages
     * apart.
     */
    private static RecyclerView findList(View view, int itemCount) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() == itemCount) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), itemCount);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(View view) {
        // The width is exact at 1080 and the height may take up to 1920; layout then uses the
        // measured height, so views lay out their children and RecyclerView creates holders for
        // visible positions.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    @Test
    public void emojiOnTheSecondPageArrivesWithItsOwnId() {
        IMLiveEmojiPanel panel = new IMLiveEmojiPanel(activity, null);
        root.addView(panel);
        List<Object> picked = new ArrayList<>();
        panel.setEmojiCallback((seatId, emoji, emojiId) -> picked.addAll(Arrays.asList(emoji, emojiId)));
        panel.setEmojiLayout(activity.getSupportFragmentManager());
        idle();
        RtlViewPager pager = panel.findViewById(R.id.emoji_viewpager);
        // Switching page posts work, so idle runs it before the layout and search that follow.
        pager.setCurrentItem(1);
        idle();
        layout(root);
        // The second page holds a single emoji, so the search asks for a list of exactly one item.
        RecyclerView secondPage = findList(panel, 1);
        assertNotNull(secondPage);
        layout(secondPage);
        secondPage.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The callback adds emoji and then emojiId, so the tapped item yields its name followed by
        // its numeric id, 15.
        assertEquals(Arrays.asList("live_emoji_15", 15), picked);
    }

    @Test
    public void mentionGoesOutWithTheTextAndBackspaceRemovesItWhole() {
        IMLiveInputView input = new IMLiveInputView(activity, null);
        root.addView(input);
        List<Object> sent = new ArrayList<>();
        input.setInputCallback(new LiveExtendsInputCallback() {
            @Override
            public void onTextChanged(String message) {
            }

            @Override
            public void onInputStateChanged(boolean inputing) {
            }

            @Override
            public void onSend(String message, List<AtUinInfo> atUsers) {
                sent.add(message);
                sent.add(atUsers.size() == 1 ? atUsers.get(0).uin : -1L);
            }
        });

        input.insertAtUser(new AtUinInfo(7L, "Ann"));
        input.insertAtUser(new AtUinInfo(8L, "Bo"));
        // Switching to INPUT opens a dialog, and ShadowDialog hands back the most recently shown
        // one. The two mentions inserted earlier already appear in its field.
        input.setInputType(IMLiveInputView.InputMode.INPUT);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.input);
        // Each mention is "@" plus the name plus one trailing space.
        assertEquals("@Ann @Bo ", edit.getText().toString());

        // one backspace at the end takes the last mention away whole
        edit.getText().delete(edit.length() - 1, edit.length());
        // Deleting just the trailing space of "@Bo " removes all four characters of that mention.
        assertEquals("@Ann ", edit.getText().toString());

        edit.append("hi");
        dialog.findViewById(R.id.send).performClick();
        idle();

        // onSend records the uin only when exactly one mention is sent, and -1 otherwise. Here
        // only Ann's mention is left, so the expected values are the text and 7.
        assertEquals(Arrays.asList("@Ann hi", 7L), sent);
        // Sending closes the dialog and puts the view back into COMMON mode.
        assertFalse(dialog.isShowing());
        assertEquals(IMLiveInputView.InputMode.COMMON, input.getInputType());

        // a draft typed before a mention is added stays in front of it
        input.setInputType(IMLiveInputView.InputMode.INPUT);
        Dialog draft = ShadowDialog.getLatestDialog();
        ((EditText) draft.findViewById(R.id.input)).append("yo ");
        // Dismissing without sending keeps the typed "yo " as a draft. idle lets the dismissal's
        // posted work finish before the next mention is inserted.
        draft.dismiss();
        idle();
        input.insertAtUser(new AtUinInfo(8L, "Bo"));
        input.setInputType(IMLiveInputView.InputMode.INPUT);
        assertEquals("yo @Bo ", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).getText().toString());
    }

    @Test
    public void giftGoesToTheSeatsWithTheChosenCount() {
        IMLiveGiftPanel panel = new IMLiveGiftPanel(activity, null);
        root.addView(panel);
        Gson gson = new Gson();
        // The gifts are parsed from JSON so the id is a string and the price is read from diamond:
        // 10 and 500.
        List<IMLiveGiftBean> gifts = Arrays.asList(
                gson.fromJson("{\"id\":\"1\",\"image\":\"rose.png\",\"diamond\":10}", IMLiveGiftBean.class),
                gson.fromJson("{\"id\":\"2\",\"image\":\"car.png\",\"diamond\":500}", IMLiveGiftBean.class));
        List<Object> sent = new ArrayList<>();
        panel.setGiftCallback(new GiftCallback() {
            @Override
            public void onSendGift(int countIndex, IMLiveGiftBean gift, List<AudioSeat> members, int num) {
                sent.addAll(Arrays.asList(gift.getId(), members.size(), num));
            }

            @Override
            public void onRechargeClick(View view) {
                sent.add("recharge");
            }
        });
        panel.setGiftList(activity.getSupportFragmentManager(), gifts);
        // The count choices are 1, 10 and 99, and the panel starts on the first of them.
        panel.setGiftNums(Arrays.asList(1, 10, 99));
        panel.setGiftBalance(600);
        // Two seats are targeted, which is why every send reports 2 members.
        panel.setTargets(Arrays.asList(AudioSeat.createWithUser(5L, "Cy", ""), AudioSeat.createWithUser(6L, "Di", "")), true);
        layout(root);
        RecyclerView grid = panel.findViewById(R.id.im_live_gift_list);
        layout(grid);

        // the first gift is chosen until another is tapped; prices are diamonds
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.isSelected());
        assertEquals("500", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.im_input_gift_price)).getText().toString());
        // This first send uses the default choices: gift "1", two seats and a count of 1.
        panel.findViewById(R.id.im_live_gift_send).performClick();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Each tap moves the count on by one choice, 1 to 10 and then 10 to 99. The send after
        // these taps therefore reports 99 for gift "2".
        panel.findViewById(R.id.im_live_gift_count).performClick();
        panel.findViewById(R.id.im_live_gift_count).performClick();
        panel.findViewById(R.id.im_live_gift_send).performClick();
        panel.findViewById(R.id.im_live_gift_recharge).performClick();

        assertEquals(Arrays.asList("1", 2, 1, "2", 2, 99, "recharge"), sent);
        // The balance text still shows the value from setGiftBalance after both sends.
        assertEquals("600", ((TextView) panel.findViewById(R.id.im_live_gift_balance)).getText().toString());
    }
}
