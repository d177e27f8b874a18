package com.cloud.im;

import com.zalsaria.live.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.dispatch.LiveRoomManager;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMConversation;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAnswerInfo;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.message.entity.MsgQuestionEntity;
import com.cloud.im.message.entity.MsgTypedContentEntity;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.message.entity.MsgViewCountEntity;
import com.cloud.im.message.entity.VoiceMessageEntity;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbAudioRoom;
import com.cloud.im.proto.PbLiveMessage;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.store.dao.MessageStore;
import com.cloud.im.socket.api.StatusCallback;
import com.cloud.im.ui.R;
import com.cloud.im.ui.widget.conversion.IMConversationList;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.livemsg.IMLiveMsgList;
import com.cloud.im.ui.widget.message.IMMessageList;
import com.cloud.im.ui.widget.message.IMMessageVHRecalled;
import com.cloud.im.ui.widget.message.IMMessageVHUnknown;
import com.google.protobuf.ByteString;
import com.zalsaria.live.data.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.im.ImServer;

/**
 * The chat widgets as the chat screens host them (conversation list, message list with its input
 * bar), fed by the IM library from the IM stand-in server and the local store.
 */
@RunWith(RobolectricTestRunner.class)
public class IMChatWidgetsTest {
    /**
     * Shared by all tests. It comes from ImTestServers once the servers have started in
     * startServers.
     */
    private static ImServer im;

    /**
     * Every peer opened by peer() is tracked here so that tearDown can close it.
     */
    private final List<ImPeer> peers = new CopyOnWriteArrayList<>();
    private AppCompatActivity activity;
    private LinearLayout root;
    /**
     * Id of the logged-in user; peers address their messages to it.
     */
    private long uid;

    @BeforeClass
    public static void startServers() throws Exception {
        ImTestServers.start();
        im = ImTestServers.im;
    }

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so the widgets are added to
        // a live window.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        // newSession yields the user id as key and its token as value.
        Map.Entry<Long, String> session = ImTestServers.newSession();
        uid = session.getKey();
        AppPrefs.getInstance().setToken(session.getValue());
        // A one-element array, because the anonymous callback can only set state through an
        // effectively final reference.
        boolean[] done = {false};
        IMClientManager.getInstance().login(user(uid, session.getValue()), null, new StatusCallback() {
            @Override
            public void onStatus(int code, String msg) {
            }

            @Override
            public void onDone() {
                done[0] = true;
            }
        });
        // Waits for both the client's onDone and the server marking the uid online. Only then can
        // peer messages sent by a test reach this client.
        await("handshake", () -> done[0] && im.isOnline(uid));
    }

    @After
    public void tearDown() {
        // Logs out before the peers close, so the client's session ends first.
        IMClientManager.getInstance().logout();
        for (ImPeer peer : peers) {
            peer.close();
        }
    }

    private static UserInfo user(long id, String token) {
        UserInfo user = new UserInfo();
        user.setUid(id);
        user.setToken(token);
        user.setNickname("user" + id);
        return user;
    }

    private ImPeer peer() throws Exception {
        Map.Entry<Long, String> session = ImTestServers.newSession();
        ImPeer peer = new ImPeer(session.getKey()).connect(im.address(), session.getValue());
        peers.add(peer);
        return peer;
    }

    /**
     * The text goes in as a serialized PbMessage.Text inside a Msg with TEXT content type and talk
     * type 1. The nanoTime suffix gives each send its own message id, even for two sends in a row.
     */
    private static void sendText(ImPeer peer, long to, String text) {
        peer.send(0x501, PbMessage.Msg.newBuilder().setFromUin(peer.uid).setToUin(to).setMsgId("m" + System.nanoTime())
                .setTalkType(1).setContentType(MessageType.TEXT.getCode()).setFromNickname("peer" + peer.uid)
                .setTimestamp(System.currentTimeMillis())
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString())
                .build());
    }

    /** Waits with the main looper's clock moving on (recall, paging scroll), then lays the chat out. */
    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Screens.awaitTicking moves the main looper's clock while waiting, which time-driven work
        // such as recall and paging needs.
        Screens.awaitTicking(what, condition);
        layout();
    }

    /**
     * An exact 1080 px width and up to 20000 px of height. RecyclerView only creates view holders
     * for rows it lays out, so row() returns null until this runs.
     */
    private void layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        // Lays out at the measured height, so each child list gets the height given in its
        // LayoutParams.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    /** What RecyclerView tells its scroll listener when a scroll by the user comes to rest. */
    private static void endScroll(RecyclerView list) throws Exception {
        // Reads RecyclerView's private mScrollListener field and calls it with SCROLL_STATE_IDLE.
        // This reaches only the listener held in that field, not ones added with
        // addOnScrollListener.
        java.lang.reflect.Field field = RecyclerView.class.getDeclaredField("mScrollListener");
        field.setAccessible(true);
        ((RecyclerView.OnScrollListener) field.get(list)).onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
    }

    /**
     * Returns null for a position with no bound holder, for example a row scrolled out of a short
     * list.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A message stored as if it had arrived from the peer earlier. */
    private static IMMessage received(long peer, String content, long timestamp) {
        // Starts from a built text message, then marks it received and read from the peer with the
        // given timestamp, so saving it looks like stored history.
        IMMessage message = ChatMessageBuilder.create(peer).withText(content).toMessage();
        message.direction = MessageDirection.RECV;
        message.status = MessageStatus.RECV_READED;
        message.fromId = peer;
        message.timestamp = timestamp;
        return message;
    }

    private IMMessageList bindChat(long peer, IMInputView input, List<String> actions) {
        return bindChat(peer, input, actions, 20000);
    }

    /**
     * The input bar goes in above the list. The list height decides how many rows get laid out;
     * the 20000 default lays out every row in these tests.
     */
    private IMMessageList bindChat(long peer, IMInputView input, List<String> actions, int height) {
        root.addView(input);
        IMMessageList list = new IMMessageList(activity, null);
        // Width 1080 matches the width measured in layout().
        root.addView(list, new LinearLayout.LayoutParams(1080, height));
        list.bind(peer, user(peer, null), input, true);
        // Records every tap as the action name plus the adapter position.
        list.setItemClickCallback((view, action, message, position) -> actions.add(action + ":" + position));
        return list;
    }

    @Test
    public void conversationRowsOpenPinAndDelete() throws Exception {
        ImPeer first = peer();
        ImPeer second = peer();
        sendText(first, uid, "hello from the first");
        // Waiting for the first conversation before sending the second makes the second the newer
        // one.
        await("first stored", () -> SessionMessageCache.getInstance().getConversations(0).size() == 1);
        sendText(second, uid, "hello from the second");
        // getConversations(0) should now hold one conversation per peer.
        await("second stored", () -> SessionMessageCache.getInstance().getConversations(0).size() == 2);

        IMConversationList convList = new IMConversationList(activity, null);
        root.addView(convList, new LinearLayout.LayoutParams(1080, 5000));
        List<String> actions = new ArrayList<>();
        convList.setItemClickCallback((view, action, conversation, position) -> actions.add(action + ":" + conversation.convId));
        RecyclerView list = (RecyclerView) convList.getChildAt(0);
        // Four items: the two header rows plus one row per conversation.
        await("rows", () -> list.getAdapter().getItemCount() == 4);

        // two ad headers, then the newest conversation with its unread badge
        View newest = row(list, 2);
        // Row 2 is the first row after the headers, so the newer conversation comes first.
        assertEquals("hello from the second", text(newest, R.id.im_conversation_desc));
        assertEquals("1", text(newest, R.id.im_conversation_badge));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.im_conversation_badge).getVisibility());

        // pin the older conversation: it moves to the top and is stored pinned
        IMConversation older = SessionMessageCache.getInstance().getConversations(0).get(1);
        // Index 1 is the older conversation, the one from the first peer.
        assertEquals(first.uid, older.convId);
        // The flag is set on the conversation before setTop is called, and both the order and the
        // stored pin count are then checked.
        older.stickyTop = true;
        convList.setTop(older);
        layout();
        assertEquals("hello from the first", text(row(list, 2), R.id.im_conversation_desc));
        // One pinned conversation is recorded in the cache.
        assertEquals(1, SessionMessageCache.getInstance().getStickyTopCount());

        // opening it reports the tap and clears its unread count in the store
        row(list, 2).findViewById(R.id.im_conversation_content_layout).performClick();
        // The tap reports ACTION_CLICK_ITEM with the conversation id, not the row position.
        assertEquals(Collections.singletonList("ACTION_CLICK_ITEM:" + first.uid), actions);
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.im_conversation_badge).getVisibility());
        // Only the second peer's unread message is left.
        assertEquals(1, SessionMessageCache.getInstance().getUnreadCount());

        // a long press opens the row menu; delete removes the conversation and its messages
        row(list, 3).findViewById(R.id.im_conversation_content_layout).performLongClick();
        // The long press opens the menu; deleting through the list must close it again.
        assertTrue(convList.isMenuShowing());
        // With the first conversation pinned in front, index 1 is now the newer one.
        IMConversation newer = SessionMessageCache.getInstance().getConversations(0).get(1);
        convList.deleteConversation(newer);
        layout();
        assertFalse(convList.isMenuShowing());
        // Two headers plus the one remaining conversation.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(1, SessionMessageCache.getInstance().getConversations(0).size());
    }

    // Rule: a conversation arriving while the list is empty and another one is pinned
    @Test
    public void updateIntoAnEmptyListWithAPinnedConversationIsShown() throws Exception {
        IMMessage pinned = received(41, "pinned", 1_000);
        // The pinned conversation exists before the list widget is built.
        SessionMessageCache.getInstance().saveConversation(pinned, 0);
        SessionMessageCache.getInstance().setStickyTop(41, true);
        // The widget is never attached to root or laid out, so the test reads the adapter count
        // instead of rows.
        IMConversationList convList = new IMConversationList(activity, null);
        RecyclerView list = (RecyclerView) convList.getChildAt(0);

        IMConversation arrived = SessionMessageCache.getInstance().saveConversation(received(42, "new", 2_000), 0);
        // Pushes the newly saved conversation in as an update, the way an arrival would.
        convList.onConversationUpdated(arrived);

        // The count is read straight from the adapter, right after the update, with no await.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void historyLoadsNewestPageFirstThenOlderOnesAndStaleSendingFails() throws Exception {
        long peer = 77;
        List<IMMessage> stored = new ArrayList<>();
        // 25 messages, one minute apart, starting at 10_000 ms: m0 at 10_000 through m24 at
        // 1_450_000.
        for (int i = 0; i < 25; i++) {
            stored.add(received(peer, "m" + i, 10_000 + i * 60_000L));
        }
        IMMessage sending = ChatMessageBuilder.create(peer).withText("unsent").toMessage();
        sending.status = MessageStatus.SENDING;
        // 10_000 + 25 × 60_000 = 1_510_000, one minute after m24, so the unsent message is the
        // newest.
        sending.timestamp = 10_000 + 25 * 60_000L;
        stored.add(sending);
        for (IMMessage message : stored) {
            MessageStore.getInstance().save(message.toPO());
        }
        // The chat's conversation is saved from the unsent message.
        SessionMessageCache.getInstance().saveConversation(sending, 0);

        List<String> actions = new ArrayList<>();
        // A 1500 px list is shorter than its content, so scrolling to position 0 leaves the end of
        // the list.
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions, 1500);
        RecyclerView list = chat.getRecyclerView();
        // header, the 20 newest messages, the typing row; the list shows its end
        await("first page", () -> list.getAdapter().getItemCount() == 22);

        // a sending message left from before is failed; its icon resends
        View unsent = row(list, 20);
        // Of 26 stored messages, the newest 20 are m6 to m24 plus the unsent one. With the header
        // at 0, m6 sits at row 1, m24 at row 19 and the unsent message at row 20.
        assertEquals(View.VISIBLE, unsent.findViewById(R.id.im_msg_status).getVisibility());
        unsent.findViewById(R.id.im_msg_status).performClick();
        // The status icon reports ACTION_CLICK_STATUS with the message's position.
        assertEquals(Collections.singletonList("ACTION_CLICK_STATUS:20"), actions);

        // scrolling to the top loads the older page in front
        list.scrollToPosition(0);
        // Lays out at the new scroll position before the idle notice is sent.
        layout();
        // Tells the list's scroll listener that scrolling has come to rest, which the test expects
        // to load the older page.
        endScroll(list);
        // 22 + 6 = 28: the older page brings m0 to m5 in front.
        await("older page", () -> list.getAdapter().getItemCount() == 28);
        layout();
        // After the header, the oldest message m0 is at row 1.
        assertEquals("m0", text(row(list, 1), R.id.im_msg_text));
    }

    @Test
    public void messagesOfTheOpenChatAppearAsTheyArrive() throws Exception {
        ImPeer peer = peer();
        ImPeer other = peer();
        IMMessageList chat = bindChat(peer.uid, new IMInputView(activity, null), new ArrayList<>());
        RecyclerView list = chat.getRecyclerView();
        // An empty chat still has two rows, the header and the typing row.
        await("empty chat", () -> list.getAdapter().getItemCount() == 2);

        // Sent by another peer to the same user, so the open chat must not show it.
        sendText(other, uid, "not for this chat");
        sendText(peer, uid, "live one");
        await("arrived", () -> list.getAdapter().getItemCount() == 3);
        // The count alone can't tell which message arrived; the text at row 1 shows it is the open
        // peer's.
        assertEquals("live one", text(row(list, 1), R.id.im_msg_text));
    }

    @Test
    public void messageWithATimeToLiveTurnsIntoARecalledRow() throws Exception {
        long peer = 78;
        IMMessage message = received(peer, "secret", 20_000);
        // A ttl on a message timestamped far in the past, so the list should turn it into a recall
        // while the clock ticks.
        message.ttl = 300;
        MessageStore.getInstance().save(message.toPO());
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), new ArrayList<>());
        RecyclerView list = chat.getRecyclerView();
        // Waits on the holder type, since a recalled row is bound by IMMessageVHRecalled.
        await("recalled", () -> list.findViewHolderForAdapterPosition(1) instanceof IMMessageVHRecalled);
        assertEquals(activity.getString(R.string.im_msg_recalled), text(row(list, 1), R.id.im_msg_tips));
        // The recall is also written back: the cached message's type is now RECALL.
        assertEquals(MessageType.RECALL, com.cloud.im.cache.MessageCache.getInstance().getByMsgId(message.msgId).msgType);
    }

    @Test
    public void unansweredQuestionOffersItsAnswersOnTheInputBar() throws Exception {
        long peer = 79;
        IMMessage question = received(peer, "", 30_000);
        question.msgType = MessageType.QUESTION;
        MsgQuestionEntity entity = new MsgQuestionEntity();
        entity.questionId = "q1";
        entity.text = "Tea or coffee?";
        MsgAnswerInfo tea = new MsgAnswerInfo();
        tea.answerId = "a1";
        tea.text = "Tea";
        MsgAnswerInfo coffee = new MsgAnswerInfo();
        coffee.answerId = "a2";
        coffee.text = "Coffee";
        entity.answerList = Arrays.asList(tea, coffee);
        // The question, with its two answers, is stored as the message's extension data before
        // saving.
        question.extensionData = entity;
        MessageStore.getInstance().save(question.toPO());

        IMInputView input = new IMInputView(activity, null);
        List<String> answered = new ArrayList<>();
        // Records each chosen answer as questionId=answerText.
        input.setAnswerCallback((message, questionId, answer) -> answered.add(questionId + "=" + answer.text));
        IMMessageList chat = bindChat(peer, input, new ArrayList<>());
        RecyclerView answers = input.findViewById(R.id.im_input_answer_list);
        // The answer strip on the input bar becomes visible with one row per answer.
        await("answers shown", () -> answers.getVisibility() == View.VISIBLE && answers.getAdapter().getItemCount() == 2);
        assertEquals("Tea or coffee?", text(row(chat.getRecyclerView(), 1), R.id.im_msg_text));

        // Row 1 of the answer strip is the second answer, Coffee.
        row(answers, 1).findViewById(R.id.im_msg_answer).performClick();
        assertEquals(Collections.singletonList("q1=Coffee"), answered);
    }

    @Test
    public void questionArrivingInALongChatIsScrolledTo() throws Exception {
        ImPeer peer = peer();
        for (int i = 0; i < 20; i++) {
            MessageStore.getInstance().save(received(peer.uid, "m" + i, 10_000 + i * 60_000L).toPO());
        }
        // A 600 px list with 20 history rows, so a newly arrived row is off screen unless the list
        // scrolls to it.
        IMMessageList chat = bindChat(peer.uid, new IMInputView(activity, null), new ArrayList<>(), 600);
        RecyclerView list = chat.getRecyclerView();
        // Header, 20 messages and the typing row.
        await("history", () -> list.getAdapter().getItemCount() == 22);

        // the question's row comes after the header and the 20 rows, and the list shows it
        peer.send(0x501, PbMessage.Msg.newBuilder().setFromUin(peer.uid).setToUin(uid).setMsgId("q" + System.nanoTime())
                .setTalkType(1).setContentType(MessageType.QUESTION.getCode()).setTimestamp(System.currentTimeMillis())
                .setContent(PbMessage.QuestionInfo.newBuilder().setQuestionId("q2").setText("Tea or coffee?")
                        .addAnswer(PbMessage.AnswerInfo.newBuilder().setAnswerId("a1").setText("Tea")).build().toByteString())
                .build());
        await("question", () -> list.getAdapter().getItemCount() == 23);
        // A holder exists only for laid-out rows, so a non-null row 21 in the short list shows it
        // was scrolled into view.
        assertNotNull(row(list, 21));
        assertEquals("Tea or coffee?", text(row(list, 21), R.id.im_msg_text));
    }

    @Test
    public void unknownMessageOffersTheUpdate() throws Exception {
        long peer = 80;
        IMMessage video = received(peer, "clip", 40_000);
        video.msgType = MessageType.VIDEO;
        MessageStore.getInstance().save(video.toPO());
        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        await("unknown row", () -> list.findViewHolderForAdapterPosition(1) instanceof IMMessageVHUnknown);

        TextView unknown = row(list, 1).findViewById(R.id.im_msg_unknown);
        ClickableSpan[] links = ((Spanned) unknown.getText()).getSpans(0, unknown.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(unknown);
        assertTrue(actions.contains("ACTION_CLICK_UPDATE:1"));
    }

    @Test
    public void roomFeedShowsTheTextsOfTheRoomAndReportsTaps() throws Exception {
        ImPeer peer = peer();
        IMLiveMsgList feed = new IMLiveMsgList(activity, null);
        root.addView(feed, new LinearLayout.LayoutParams(1080, 2000));
        List<String> taps = new ArrayList<>();
        feed.setItemClickCallback((view, action, msg, position) -> taps.add(action + ":" + msg.fromUin));
        LiveRoomManager.getInstance().enterRoom(88L, 1);
        IMClientManager.getInstance().setLiveRoomId(88L);
        // The peer joins room 88 with frame command 0x800 and waits for a 0x801 frame back before
        // sending.
        peer.send(0x800, PbAudioRoom.C2SAudioRoomReq.newBuilder().setCommandId("enter").setFromUin(peer.uid).setRoomId(88L).build());
        peer.await(0x801);
        // The room text is sent only after the server sees this client in the room.
        await("the client in the room", () -> im.isInRoom(88L, uid));
        peer.send(0x401, PbLiveMessage.LiveMsg.newBuilder().setMsgId("live-9").setContentType(1).setFromUin(peer.uid)
                .setFromNickname("Eve").setRoomId(88L)
                .setContent(PbLiveMessage.Text.newBuilder().setContent("welcome").build().toByteString()).build());
        RecyclerView list = feed.getRecyclerView();
        // The feed has no header, so the first text is at position 0.
        await("room text", () -> list.getAdapter().getItemCount() == 1);

        // The row shows the sender's nickname, a colon and the text.
        assertEquals("Eve: welcome", text(row(list, 0), R.id.im_msg_text));
        row(list, 0).performClick();
        assertEquals(Collections.singletonList("ACTION_CLICK_ITEM:" + peer.uid), taps);
    }

    @Test
    public void receivedPictureIsFetchedKeptAndOpened() throws Exception {
        // A 40×100 PNG is served as the picture, while the message itself declares 400×1000.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 100, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        long peer = 81;
        IMMessage picture = received(peer, "", 50_000);
        picture.msgType = MessageType.IMAGE;
        MsgPictureEntity entity = new MsgPictureEntity();
        entity.picType = MsgPictureEntity.PicType.values()[0];
        entity.fileId = stubserver.rest.RestFiles.put(ImTestServers.rest, "photo.png", png.toByteArray());
        entity.width = 400;
        // The layout size follows these declared dimensions. For example, 400×1000 puts the short
        // side at 120 dp, which makes the long side 300 dp, capped at 200 dp.
        entity.heigh = 1000;
        picture.extensionData = entity;
        MessageStore.getInstance().save(picture.toPO());

        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        // Waits until the cached message records a local path and that file exists.
        await("picture kept", () -> {
            MsgPictureEntity kept = (MsgPictureEntity) com.cloud.im.cache.MessageCache.getInstance().getByMsgId(picture.msgId).extensionData;
            return kept.localPath != null && new java.io.File(kept.localPath).isFile();
        });
        // Then waits for the image view to receive a drawable.
        await("picture shown", () -> ((android.widget.ImageView) row(list, 1).findViewById(R.id.im_msg_image)).getDrawable() != null);

        // the shorter side is 120 dp, the longer one follows up to 200 dp
        View image = row(list, 1).findViewById(R.id.im_msg_image);
        float density = activity.getResources().getDisplayMetrics().density;
        // The width is the short side, 120 dp in pixels at the test density.
        assertEquals((int) (120 * density), image.getLayoutParams().width);
        // The long side is 200 dp, the cap.
        assertEquals((int) (200 * density), image.getLayoutParams().height);
        ((View) image.getParent().getParent()).performClick();
        assertTrue(actions.contains("ACTION_CLICK_IMAGE:1"));
    }

    @Test
    public void translationShowsWhileRunningThenTheTextAndIsKept() throws Exception {
        long peer = 82;
        IMMessage message = received(peer, "bonjour", 60_000);
        MessageStore.getInstance().save(message.toPO());
        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        // Header, the text message and the typing row.
        await("text row", () -> list.getAdapter().getItemCount() == 3);

        row(list, 1).findViewById(R.id.im_msg_translate).performClick();
        assertEquals(Collections.singletonList("ACTION_CLICK_TRANSLATE:1"), actions);

        // the chat screen marks the row translating, then hands it the translation
        IMMessage shown = chat.findMessageById(message.msgId);
        // State 1 is set on the list's own message object and that row is refreshed.
        shown.tranlateState = 1;
        chat.refreshItem(1);
        layout();
        // While translating, the row shows its animated translate indicator.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.im_msg_svg_translate).getVisibility());
        // State 2 with content stands for a finished translation.
        shown.tranlateState = 2;
        shown.tranlatedContent = "hello";
        chat.refreshItem(1);
        layout();
        assertEquals("hello", text(row(list, 1), R.id.im_msg_text_translate));
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.im_msg_translate).getVisibility());
        // The translated text is read back from MessageCache by message id.
        assertEquals("hello", com.cloud.im.cache.MessageCache.getInstance().getByMsgId(message.msgId).tranlatedContent);
    }

    @Test
    public void giftAndGiftRequestRowsReportTheirActions() throws Exception {
        long peer = 83;
        IMMessage gift = received(peer, "", 70_000);
        gift.msgType = MessageType.GIFT;
        MsgGiftEntity giftEntity = new MsgGiftEntity();
        giftEntity.giftType = MsgGiftEntity.GiftType.values()[0];
        giftEntity.scene = com.cloud.im.msg.type.MessageScene.values()[0];
        // A count of 3 is shown as "× 3".
        giftEntity.num = 3;
        gift.extensionData = giftEntity;
        IMMessage request = received(peer, "", 80_000);
        request.msgType = MessageType.GIFT_REQUEST;
        MsgGiftRequestEntity requestEntity = new MsgGiftRequestEntity();
        requestEntity.giftId = "g7";
        requestEntity.diamond = 99;
        requestEntity.giftType = MsgGiftEntity.GiftType.values()[0];
        requestEntity.scene = com.cloud.im.msg.type.MessageScene.values()[0];
        request.extensionData = requestEntity;
        MessageStore.getInstance().save(gift.toPO());
        MessageStore.getInstance().save(request.toPO());

        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        // Header, the gift row, the request row and the typing row.
        await("gift rows", () -> list.getAdapter().getItemCount() == 4);

        // The count text starts with the multiplication sign.
        assertEquals("× 3", text(row(list, 1), R.id.im_msg_num));
        row(list, 1).findViewById(R.id.im_gift_layout).performClick();
        row(list, 2).findViewById(R.id.im_gift_content).performClick();
        row(list, 2).findViewById(R.id.im_gift_send).performClick();
        // Each of the three tapped views reports its own action, with the position of its row.
        assertEquals(Arrays.asList("ACTION_CLICK_GIFT:1", "ACTION_CLICK_GIFT_REQUEST:2", "ACTION_CLICK_GIFT_REQUEST_SEND:2"), actions);
    }

    /** The file the REST stand-in serves at the url a sent media message names. */
    private static byte[] served(String url) throws Exception {
        // Reads back exactly the bytes stored at the url a sent message carries.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static java.io.File file(String name, byte[] content) throws Exception {
        // Writes into the application's cache dir, so the chat builder gets a real file path.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), content);
        return file;
    }

    // Picture: the row uploads the picture through the app's upload service, then
    // the message goes out naming the uploaded file
    @Test
    public void sentPictureIsUploadedAndReachesThePeer() throws Exception {
        ImPeer peer = peer();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // The PNG is made with desktop ImageIO, since the test runs on a JVM; 30 px wide and 20 px
        // high.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(30, 20, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        IMMessage picture = ChatMessageBuilder.create(peer.uid).withImage(file("sent.png", png.toByteArray()).getPath()).toMessage();
        RecyclerView list = bindChat(peer.uid, new IMInputView(activity, null), new ArrayList<>()).getRecyclerView();
        await("open chat", () -> list.getAdapter().getItemCount() == 2);
        // Sends through ChatSessionManager while the chat is open, so the upload and the send both
        // run.
        ChatSessionManager.getInstance().sendChatMessage(picture, user(peer.uid, null), false);
        // The peer receives the message as frame command 0x506; the wait ends once one has
        // arrived.
        await("uploaded and sent", () -> !peer.frames(0x506).isEmpty());

        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.await(0x506).getBody());
        assertEquals(MessageType.IMAGE.getCode(), got.getContentType());
        PbMessage.Picture sent = PbMessage.Picture.parseFrom(got.getContent());
        assertEquals(30, sent.getWidth());
        // The fid is a url serving byte-for-byte the PNG that was written, so the upload did not
        // alter the file.
        assertTrue(Arrays.equals(png.toByteArray(), served(sent.getFid())));
    }

    @Test
    public void sentVoiceIsUploadedAndReachesThePeer() throws Exception {
        ImPeer peer = peer();
        // Eight bytes starting with the AMR file header.
        byte[] amr = {'#', '!', 'A', 'M', 'R', '\n', 1, 2};
        IMMessage voice = ChatMessageBuilder.create(peer.uid).withVoice(file("sent.amr", amr).getPath(), 12).toMessage();
        RecyclerView list = bindChat(peer.uid, new IMInputView(activity, null), new ArrayList<>()).getRecyclerView();
        await("open chat", () -> list.getAdapter().getItemCount() == 2);
        ChatSessionManager.getInstance().sendChatMessage(voice, user(peer.uid, null), false);
        await("uploaded and sent", () -> !peer.frames(0x506).isEmpty());

        PbMessage.Voice sent = PbMessage.Voice.parseFrom(PbMessage.Msg.parseFrom(peer.await(0x506).getBody()).getContent());
        // The 12 given to withVoice arrives as the voice duration.
        assertEquals(12, sent.getDuration());
        // The file behind the fid equals the bytes that were written.
        assertTrue(Arrays.equals(amr, served(sent.getFid())));
    }

    // For a VIP the newest say-hi opens the chat gift grid, fed by the app's gift list
    @Test
    public void newestSayHiOffersTheChatGiftsToAVip() throws Exception {
        long peer = 86;
        // Two say-hi messages; only the newer one at 140_000 should carry the gift grid.
        IMMessage older = ChatMessageBuilder.create(peer).withSayHi().toMessage();
        older.timestamp = 130_000;
        IMMessage newest = ChatMessageBuilder.create(peer).withSayHi().toMessage();
        newest.timestamp = 140_000;
        MessageStore.getInstance().save(older.toPO());
        MessageStore.getInstance().save(newest.toPO());
        List<String> picked = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), new ArrayList<>());
        // Set before the await, so the first binding already sees a VIP.
        chat.setVip(true);
        chat.setGiftCallback(new com.cloud.im.ui.widget.input.GiftCallback() {
            @Override
            public void onGiftSelected(int index, IMGiftBean gift, int count) {
                picked.add(gift.getName() + " x" + count);
            }

            @Override
            public void onBuyGemsClick(View view) {
            }
        });
        RecyclerView list = chat.getRecyclerView();
        // Rows: header at 0, older say-hi at 1, newest at 2. The wait ends when row 2's grid shows
        // three gifts.
        await("gift grid", () -> row(list, 2) != null && row(list, 2).findViewById(R.id.recycleView) != null
                && ((RecyclerView) row(list, 2).findViewById(R.id.recycleView)).getAdapter().getItemCount() == 3);

        // The older say-hi has no grid.
        assertNull(row(list, 1).findViewById(R.id.recycleView));
        row((RecyclerView) row(list, 2).findViewById(R.id.recycleView), 0).performClick();
        // The first gift is picked with a count of one.
        assertEquals(Collections.singletonList("rose x1"), picked);
    }

    @Test
    public void receivedVoiceIsFetchedOnceAndTappedToPlay() throws Exception {
        long peer = 84;
        IMMessage voice = received(peer, "", 90_000);
        voice.msgType = MessageType.VOICE;
        VoiceMessageEntity entity = new VoiceMessageEntity();
        entity.type = VoiceMessageEntity.VoiceType.AMR;
        // The bubble width follows the duration. For 30 of 60 seconds, 80 dp plus half of 80 dp
        // gives 160 dp.
        entity.duration = 30;
        entity.fId = stubserver.rest.RestFiles.put(ImTestServers.rest, "hi.amr", new byte[]{1, 2, 3});
        voice.extensionData = entity;
        MessageStore.getInstance().save(voice.toPO());

        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        // Waits until the file is downloaded and its local path is kept on the cached entity.
        await("voice kept", () -> {
            String path = ((VoiceMessageEntity) com.cloud.im.cache.MessageCache.getInstance().getByMsgId(voice.msgId).extensionData).localPath;
            return path != null && new java.io.File(path).isFile();
        });

        // 30 s of 60 gives a bubble of 80 + 80 dp
        View bubble = row(list, 1).findViewById(R.id.im_msg_voice_layout);
        // The 160 dp width converted to pixels at the activity's density.
        assertEquals((int) (160 * activity.getResources().getDisplayMetrics().density), bubble.getLayoutParams().width);
        // The duration is shown in seconds followed by a double quote.
        assertEquals("30\"", text(row(list, 1), R.id.im_msg_voice_length));
        ((View) bubble.getParent().getParent()).performClick();
        assertTrue(actions.contains("ACTION_CLICK_VOICE:1"));
    }

    @Test
    public void noticeRowsShowTipsLikesAndProfileViews() throws Exception {
        long peer = 85;
        IMMessage tips = received(peer, "Task completed", 100_000);
        tips.msgType = MessageType.TIPS;
        tips.extensionData = new MsgTypedContentEntity(com.cloud.im.msg.type.SystemNoticeType.ANCHOR_TASK_COMPLETED, "Task completed");
        IMMessage like = received(peer, "likes you", 110_000);
        like.msgType = MessageType.LIKE;
        MsgUserEntity liker = new MsgUserEntity();
        liker.uin = 9;
        liker.nick = "Fay";
        like.extensionData = liker;
        IMMessage views = received(peer, "", 120_000);
        views.msgType = MessageType.VIEW_PROFILE;
        MsgViewCountEntity count = new MsgViewCountEntity();
        // A daily count of 3 is shown as "3 people viewed your profile today".
        count.dailyViewCount = 3;
        views.extensionData = count;
        for (IMMessage message : Arrays.asList(tips, like, views)) {
            MessageStore.getInstance().save(message.toPO());
        }

        List<String> actions = new ArrayList<>();
        IMMessageList chat = bindChat(peer, new IMInputView(activity, null), actions);
        RecyclerView list = chat.getRecyclerView();
        // Header, the three notice rows and the typing row.
        await("notice rows", () -> list.getAdapter().getItemCount() == 5);

        assertEquals("Task completed", text(row(list, 1), R.id.im_msg_tips));
        // The profile-views row is at position 3, after the tips and the like.
        assertEquals("3 people viewed your profile today", text(row(list, 3), R.id.im_msg_text));
        ((View) row(list, 2).findViewById(R.id.im_msg_text).getParent().getParent()).performClick();
        // Tapping the like bubble at row 2 reports ACTION_CLICK_LIKE with that position.
        assertTrue(actions.contains("ACTION_CLICK_LIKE:2"));
    }
}
