package com.zalsaria.live.ui.message;

import static com.zalsaria.live.Screens.awaitTicking;
import static com.zalsaria.live.Screens.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.message.UserInfo;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.ui.widget.conversion.IMConversationList;
import com.cloud.im.ui.widget.conversion.IMConversationVHAdVideo;
import com.google.protobuf.ByteString;
import com.zalsaria.live.R;
import com.zalsaria.live.StandIns;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.home.fragment.MessageFragment;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.login.presenter.LoginPresenterImpl;
import com.zalsaria.live.ui.message.dialog.VideoRewardDialog;
import com.zalsaria.live.ui.pay.PayStandIns;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.im.ImServer;
import stubserver.rest.ChatEndpoints;
import stubserver.rest.RestFiles;
import stubserver.rest.RestServer;

/**
 * The chat screens with two accounts on the stand-in servers: A is the app (its conversation
 * list, chat screen and IM bridge ImServiceImpl), B a second IM client.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    private RestServer rest;
    private ImServer im;
    private ImPeer peer;
    private long ann, bob;
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    @Before
    public void startServers() throws Exception {
        rest = StandIns.rest();
        im = StandIns.im(rest);
        im.setGiftCharge(ChatEndpoints.of(rest)::payGift);
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    @After
    public void stopServers() {
        IMClientManager.getInstance().logout();
        HomeActivity.isViewPagerStable = false;
        if (peer != null) {
            peer.close();
        }
        StandIns.stop(rest, im);
    }

    @SuppressWarnings("unchecked")
    private <T> ApiResponse<T> answer(String method) throws InterruptedException {
        awaitTicking(method, () -> calls.containsKey(method));
        return (ApiResponse<T>) calls.remove(method);
    }

    private long account(String name) throws InterruptedException {
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(screen(RegisterView.class, calls));
        register.register("device-" + name, 3, "", "organic", "", "", name, "25", "2", "", "google");
        RegisterBean account = this.<RegisterBean>answer("registerRequestSucceed").getData();
        tokens.put(account.getUser().getUserId(), account.getToken());
        return account.getUser().getUserId();
    }

    /** Ann, a paying member, signed in; Bob connected to IM as the other client. */
    private void payingAnnChatsWithBob() throws Exception {
        ann = account("Ann");
        bob = account("Bob");
        rest.getStore().user(ann).membership = 1; // A pays (test only)
        signIn("Ann", ann);
        peer = new ImPeer(bob).connect(im.address(), tokens.get(bob));
    }

    /** Signs the app in as the account, as LoginActivity does, and connects it to IM as HomeActivity does. */
    private void signIn(String name, long uid) throws InterruptedException {
        LoginPresenterImpl login = new LoginPresenterImpl();
        login.attachView(screen(LoginView.class, calls));
        login.login("device-" + name, 3);
        RegisterBean bean = this.<RegisterBean>answer("requestSucceed").getData();
        AppPrefs.getInstance().setToken(bean.getToken());
        AppPrefs.getInstance().setUserInfo(bean.getUser());
        IMConfig.Builder builder = IMConfig.newBuilder();
        builder.setApiBaseUrl(ApiHost.getBaseUrl());
        builder.setSocketFactory(ImServiceImpl.getInstance());
        UserInfo imUser = ImChatConverter.fromMeDetail(AppPrefs.getInstance().getUserInfo());
        imUser.setToken(AppPrefs.getInstance().getToken());
        IMClientManager.getInstance().login(imUser, null, null);
        awaitTicking("A online", () -> im.isOnline(uid));
    }

    private static void sendText(ImPeer from, long to, String text) {
        sendText(from, to, text, System.currentTimeMillis());
    }

    private static void sendText(ImPeer from, long to, String text, long time) {
        send(from, to, MessageType.TEXT, PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString(), time);
    }

    private static void send(ImPeer from, long to, MessageType type, ByteString content, long time) {
        from.send(0x501, PbMessage.Msg.newBuilder().setFromUin(from.uid).setToUin(to).setMsgId("m" + System.nanoTime())
                .setTalkType(1).setContentType(type.getCode()).setFromNickname("Bob")
                .setTimestamp(time).setContent(content).build());
    }

    /** The row of the list's adapter at the position, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The gift panel's page of gifts, once the panel has its list. */
    private static RecyclerView giftList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.cloud.im.ui.widget.input.IMGiftAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = giftList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView shown = bound(list, i).findViewById(R.id.im_msg_text);
            if (shown != null && text.contentEquals(shown.getText())) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The conversation row's preview text, or null while there is no conversation row. */
    private static View conversationRow(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            if (row.findViewById(R.id.im_conversation_desc) != null) {
                return row;
            }
        }
        return null;
    }

    private static String preview(RecyclerView list) {
        View row = conversationRow(list);
        return row == null ? null : ((TextView) row.findViewById(R.id.im_conversation_desc)).getText().toString();
    }

    /** Every conversation row's preview text. */
    private static List<String> previews(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView desc = bound(list, i).findViewById(R.id.im_conversation_desc);
            if (desc != null) {
                texts.add(desc.getText().toString());
            }
        }
        return texts;
    }

    // B writes to A; A's conversation list shows it, a tap opens the chat, A's
    // answer reaches B's client and becomes the row's preview.
    @Test
    public void conversationListOpensChatAndTextReachesTheOtherClient() throws Exception {
        payingAnnChatsWithBob();

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMConvListFragment conversations = IMConvListFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        RecyclerView list = ((IMConversationList) conversations.getView().findViewById(R.id.convList)).getRecyclerView();

        sendText(peer, ann, "hi Ann");
        awaitTicking("B's text in A's list", () -> "hi Ann".equals(preview(list)));
        // tap the row
        conversationRow(list).findViewById(R.id.im_conversation_content_layout).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(bob, chat.getLongExtra("convId", 0));
        IMChatActivity screen = Robolectric.buildActivity(IMChatActivity.class, chat).setup().get();
        ((EditText) screen.findViewById(R.id.im_input_edit)).setText("hello Bob");
        screen.findViewById(R.id.im_input_send).performClick();

        awaitTicking("A's text at B", () -> peer.frames(0x506).size() == 1);
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.frames(0x506).get(0).getBody());
        assertEquals(ann, got.getFromUin());
        assertEquals("hello Bob", PbMessage.Text.parseFrom(got.getContent()).getContent().toStringUtf8());
        screen.finish();
        awaitTicking("A's text as the row's preview", () -> "hello Bob".equals(preview(list)));
    }

    /** A's chat with B, opened as the app opens it from a list. */
    private IMChatActivity openChat(long b) {
        UserInfo target = new UserInfo();
        target.setUid(b);
        target.setNickname("Bob");
        target.setUserType(1);
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMChatActivity.start(from, b, target);
        return Robolectric.buildActivity(IMChatActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    // Gate: without a membership a text opens the subscription screen and nothing is sent.
    @Test
    public void nonMemberTextOpensSubscriptionAndNothingGoesOut() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        signIn("Ann", a);
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));
        IMChatActivity chat = openChat(b);
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("hello Bob");
        chat.findViewById(R.id.im_input_send).performClick();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(300);
        assertTrue(peer.frames(0x506).isEmpty());
    }

    // The gift panel holds the server's gifts; a gift A can pay reaches B and moves A's
    // coins to B's diamonds; once A's coins ran short the server refuses the gift and the gem
    // store opens.
    @Test
    public void giftsReachTheOtherClientUntilCoinsRunShort() throws Exception {
        payingAnnChatsWithBob();
        IMChatActivity chat = openChat(bob);
        chat.findViewById(R.id.im_input_gift).performClick();
        View page = chat.getWindow().getDecorView();
        awaitTicking("gift list", () -> {
            layout(page);
            RecyclerView gifts = giftList(page);
            return gifts != null && gifts.getAdapter().getItemCount() == 3;
        });
        RecyclerView gifts = giftList(page);
        bound(gifts, 1).performClick(); // heart, 10 coins
        awaitTicking("gift at B", () -> peer.frames(0x506).size() == 1);
        assertEquals(90, rest.getStore().user(ann).coin);
        assertEquals(10, rest.getStore().user(bob).diamond);

        rest.getStore().user(ann).coin = 5;
        bound(gifts, 1).performClick(); // A's screen still counts 100 coins; the server refuses
        awaitTicking("refused gift opens the gem store", () -> {
            Intent next = shadowOf(chat).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".PayActivity");
        });
        assertEquals(1, peer.frames(0x506).size());
        assertEquals(5, rest.getStore().user(ann).coin);
    }

    // A member's voice-call tap in the chat goes to the home screen, which opens the voice
    // call with B.
    @Test
    public void callFromChatOpensTheVoiceCallWithTheOtherUser() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        signIn("Ann", a);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        IMChatActivity chat = openChat(b);
        chat.findViewById(R.id.im_input_voice_call).performClick();
        Intent[] call = new Intent[1];
        awaitTicking("voice call screen", () -> {
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                if (VoiceCallActivity.class.getName().equals(next.getComponent().getClassName())) {
                    call[0] = next;
                }
            }
            return call[0] != null;
        });
        assertEquals(b, ((HotUser) call[0].getSerializableExtra("USER")).getUid());
    }

    /** The view of the chat's open dialog with the id, or null. */
    private static View dialogView(FragmentActivity activity, int id) {
        return dialogView(activity.getSupportFragmentManager(), id);
    }

    private static View dialogView(FragmentManager manager, int id) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            View found = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The chat header's report goes through the report sheet and the list of reasons to
    // the server.
    @Test
    public void reportFromChatReachesTheServer() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        signIn("Ann", a);
        IMChatActivity chat = openChat(b);
        chat.findViewById(R.id.im_chat_x_report).performClick();
        awaitTicking("report sheet", () -> dialogView(chat, R.id.tvReport) != null);
        dialogView(chat, R.id.tvReport).performClick();
        awaitTicking("reasons", () -> dialogView(chat, R.id.tvViolence) != null);
        dialogView(chat, R.id.tvViolence).performClick();
        List<Map<String, Object>> reports = ChatEndpoints.of(rest).getReports();
        awaitTicking("report at the server", () -> reports.size() == 1);
        assertEquals(b, ((Number) reports.get(0).get("userId")).longValue());
        assertEquals(1, reports.get(0).get("type"));
    }

    // On-device translation is not available, so the server translates; once the free
    // translations are used up the chat offers to buy more, which the server takes from A's coins.
    @Test
    public void translationFallsBackToTheServerThenIsBought() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        ChatEndpoints.of(rest).freeTranslations = 1;
        signIn("Ann", a);
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));
        IMChatActivity chat = openChat(b);
        sendText(peer, a, "hola");
        sendText(peer, a, "adios");
        RecyclerView list = ((com.cloud.im.ui.widget.message.IMMessageList) chat.findViewById(R.id.im_chat_x_msg_list)).getRecyclerView();
        awaitTicking("B's texts", () -> list.getAdapter().getItemCount() >= 4);
        layout(chat.getWindow().getDecorView());
        int first = rowWithText(list, "hola");
        bound(list, first).findViewById(R.id.im_msg_translate).performClick();
        awaitTicking("translation", () -> {
            layout(chat.getWindow().getDecorView());
            View row = bound(list, first);
            return ((TextView) row.findViewById(R.id.im_msg_text_translate)).getText().toString().endsWith("hola");
        });

        bound(list, rowWithText(list, "adios")).findViewById(R.id.im_msg_translate).performClick();
        awaitTicking("offer to buy", () -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.zalsaria.live.ui.dialog.PublicDialog));
        com.zalsaria.live.ui.dialog.PublicDialog offer = (com.zalsaria.live.ui.dialog.PublicDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalsaria.live.ui.dialog.PublicDialog).findFirst().get();
        offer.getView().findViewById(R.id.tvOk).performClick();
        awaitTicking("bought", () -> rest.getStore().user(a).coin == 0);
    }

    /** B follows A from A's profile and visits it. */
    private void likedAndVisited(long a, long b) throws InterruptedException {
        com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl profile = new com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl();
        profile.attachView(screen(com.zalsaria.live.ui.details.contract.DetailsView.class, calls));
        AppPrefs.getInstance().setToken(tokens.get(b));
        profile.createConcerns2(a, 1);
        answer("concernsResult");
        ChatEndpoints.of(rest).visit(b, a);
    }

    /** The likes page, opened as the Me tab opens it, once it shows the visitors strip. */
    private static View likesPage() throws InterruptedException {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LikesActivity.start(from, LikesActivity.FORM_LIKE);
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View page = likes.getWindow().getDecorView();
        awaitTicking("likes and visits", () -> {
            layout(page);
            View visitors = page.findViewById(R.id.clVisitor);
            return visitors != null && visitors.getVisibility() == View.VISIBLE
                    && page.findViewById(R.id.tvNumber).getVisibility() == View.VISIBLE;
        });
        return page;
    }

    // A's likes page shows B's like as new and B's visit; without a subscription the
    // visitors strip opens the subscription screen.
    @Test
    public void likesPageShowsLikesAndVisitsBehindTheSubscription() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        likedAndVisited(a, b);
        signIn("Ann", a);
        View page = likesPage();
        // the likes count and the visits count come by separate requests
        awaitTicking("one like and one visit counted", () -> ((TextView) page.findViewById(R.id.tvNumber)).getText().toString().contains("1")
                && "1".equals(((TextView) page.findViewById(R.id.visitorTvTotalCount)).getText().toString()));

        page.findViewById(R.id.visitorVBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The screen the app started last (through any context), or null. */
    private static Intent started() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // A subscriber's likes page opens who liked me and who visited me; both list B
    // (the visit with how long ago it was), and a row opens B's chat or B's profile.
    @Test
    public void subscriberOpensWhoLikedAndWhoVisited() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        likedAndVisited(a, b);
        signIn("Ann", a);
        View page = likesPage();

        bound(page.findViewById(R.id.headerRecycler), 0).performClick(); // the likes summary
        FollowMeActivity liked = Robolectric.buildActivity(FollowMeActivity.class, started()).setup().get();
        RecyclerView likers = liked.findViewById(R.id.recycleView);
        awaitTicking("likers", () -> likers.getAdapter().getItemCount() > 0 && bound(likers, 0).findViewById(R.id.imChat) != null);
        View liker = bound(likers, 0);
        assertEquals("Bob,25", ((TextView) liker.findViewById(R.id.tvContent)).getText().toString());
        liker.findViewById(R.id.imChat).performClick();
        assertEquals(b, started().getLongExtra("convId", 0));

        page.findViewById(R.id.visitorVBg).performClick();
        SeeMeActivity seen = Robolectric.buildActivity(SeeMeActivity.class, started()).setup().get();
        RecyclerView visitors = seen.findViewById(R.id.recycleView);
        awaitTicking("visitors", () -> visitors.getAdapter().getItemCount() > 0 && bound(visitors, 0).findViewById(R.id.imChat) != null);
        assertEquals("Bob" + seen.getString(R.string.followed_your) + "0 min ago",
                ((TextView) bound(visitors, 0).findViewById(R.id.tvContent)).getText().toString());
        bound(visitors, 0).performClick();
        Intent profile = started();
        assertEquals(com.zalsaria.live.ui.details.DetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(b, profile.getLongExtra("USER_ID", 0));
    }

    /** The ids the server holds as blocked by the signed-in user, loaded through the IM bridge. */
    private static List<Long> blockList() throws InterruptedException {
        List<List<Long>> got = new CopyOnWriteArrayList<>();
        ImServiceImpl.getInstance().registerListener(0, got::add);
        awaitTicking("block list", () -> !got.isEmpty());
        return got.get(0);
    }

    private static TextView blockToggle(IMChatActivity chat) throws InterruptedException {
        chat.findViewById(R.id.im_chat_x_report).performClick();
        awaitTicking("report sheet", () -> dialogView(chat, R.id.tvPullBlack) != null);
        return (TextView) dialogView(chat, R.id.tvPullBlack);
    }

    // Block: the chat's report sheet offers to block B; blocking reaches the server and
    // keeps A's texts from B; the sheet then offers to unblock, which lifts it at the server.
    @Test
    public void blockFromChatThenUnblock() throws Exception {
        payingAnnChatsWithBob();
        IMChatActivity chat = openChat(bob);
        TextView toggle = blockToggle(chat);
        assertEquals(PayStandIns.string(R.string.pull_black), toggle.getText().toString());
        toggle.performClick();
        awaitTicking("blocked", () -> IMClientManager.getInstance().isUidBlocked(bob));
        assertEquals(PayStandIns.string(R.string.tips_BH_success_summary), PayStandIns.toastText());
        assertEquals(Collections.singletonList(bob), blockList());
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("hello Bob");
        chat.findViewById(R.id.im_input_send).performClick();
        Thread.sleep(300);
        assertTrue(peer.frames(0x506).isEmpty());

        toggle = blockToggle(chat);
        assertEquals(PayStandIns.string(R.string.cancel_pull_black), toggle.getText().toString());
        toggle.performClick();
        awaitTicking("unblocked", () -> !IMClientManager.getInstance().isUidBlocked(bob));
        assertEquals(PayStandIns.string(R.string.tips_NBH_success_summary), PayStandIns.toastText());
        assertTrue(blockList().isEmpty());
    }

    /** The messages tab, as the home screen shows it. */
    private static MessageFragment messagesTab() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment tab = new MessageFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        layout(home.getWindow().getDecorView());
        return tab;
    }

    /** Opens the tab's menu and picks clean or mark in it. */
    private static void menu(MessageFragment tab, int item) throws InterruptedException {
        tab.getView().findViewById(R.id.clear).performClick();
        awaitTicking("menu", () -> dialogView(tab.getChildFragmentManager(), item) != null);
        dialogView(tab.getChildFragmentManager(), item).performClick();
    }

    // The messages tab's menu marks all conversations read; its time picker clears those
    // older than the picked time (first choice, one hour) or, last choice, all of them.
    @Test
    public void messagesMenuMarksAllReadAndClearsByAge() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        long c = account("Cleo");
        signIn("Ann", a);
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));
        ImPeer cleo = new ImPeer(c).connect(im.address(), tokens.get(c));
        MessageFragment tab = messagesTab();
        RecyclerView list = ((IMConversationList) tab.getView().findViewById(R.id.convList)).getRecyclerView();
        sendText(peer, a, "two hours ago", System.currentTimeMillis() - 2 * 3600_000L);
        sendText(cleo, a, "just now");
        cleo.close();
        awaitTicking("two unread conversations", () -> previews(list).size() == 2 && SessionMessageCache.getInstance().getUnreadCount() == 2);

        menu(tab, R.id.mark);
        awaitTicking("confirm", () -> dialogView(tab.getChildFragmentManager(), R.id.tvOk) != null);
        dialogView(tab.getChildFragmentManager(), R.id.tvOk).performClick();
        awaitTicking("all read", () -> SessionMessageCache.getInstance().getUnreadCount() == 0);

        menu(tab, R.id.clean);
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        awaitTicking("older one cleared", () -> previews(list).equals(Collections.singletonList("just now")));

        menu(tab, R.id.clean);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = wheel(picker.getWindow().getDecorView());
        wheel.setValue(3);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 3);
        picker.findViewById(R.id.save).performClick();
        awaitTicking("all cleared", () -> previews(list).isEmpty());
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // With the server's customer-service switch on, a user's messages tab offers the
    // service, which opens the Messenger page (its web login, Messenger not being installed).
    @Test
    public void customerServiceOpensTheMessengerPage() throws Exception {
        long a = account("Ann");
        rest.getStore().user(a).customerServiceSwitch = 1;
        signIn("Ann", a);
        MessageFragment tab = messagesTab();
        View service = tab.getView().findViewById(R.id.service);
        assertEquals(View.VISIBLE, service.getVisibility());
        service.performClick();
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().startsWith("https://www.messenger.com/login.php"));
    }

    /** The conversation list's reward-video row as laid out, or null while it is hidden. */
    private static View videoRow(FragmentActivity activity, RecyclerView list) {
        layout(activity.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            View content = holder.itemView.findViewById(R.id.im_conversation_content_layout);
            if (holder instanceof IMConversationVHAdVideo && content.getVisibility() == View.VISIBLE) {
                return content;
            }
        }
        return null;
    }

    /** Loads the signed-in user's settings (ads, prices), as the app does on start. */
    private static void loadConfig() throws InterruptedException {
        boolean[] config = new boolean[1];
        com.zalsaria.live.ui.event.ConfigLoader.getInstance().fetchConfig(new com.zalsaria.live.ui.event.ConfigLoader.ConfigCallback() {
            public void onConfigLoaded(com.zalsaria.live.net.bean.ConfigData data) {
                config[0] = true;
            }

            public void onError() {
            }
        });
        awaitTicking("config", () -> config[0]);
    }

    // A user without VIP is offered the reward video once the server allows one and the
    // ad has loaded; watching it earns the server's coins and shows the reward dialog.
    @Test
    public void rewardVideoEarnsCoins() throws Exception {
        long a = account("Ann");
        signIn("Ann", a);
        loadConfig();
        HomeActivity.isViewPagerStable = true; // as the home screen sets it once its tabs are built
        // drop a reward video an earlier test's home screen left loaded (the stand-in keeps one per unit)
        java.lang.reflect.Field loaded = com.applovin.mediation.ads.MaxRewardedAd.class.getDeclaredField("INSTANCES");
        loaded.setAccessible(true);
        ((Map<?, ?>) loaded.get(null)).clear();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdManagerProvider.getManager(home).initialize(); // as the splash screen does
        IMConvListFragment conversations = IMConvListFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        RecyclerView list = ((IMConversationList) conversations.getView().findViewById(R.id.convList)).getRecyclerView();
        layout(home.getWindow().getDecorView()); // the list is on screen before the server answers
        awaitTicking("video offered", () -> videoRow(home, list) != null);
        videoRow(home, list).performClick();
        awaitTicking("coins earned", () -> rest.getStore().user(a).coin == rest.getStore().welcomeCoins + ChatEndpoints.of(rest).videoRewardCoins);
        awaitTicking("reward dialog", () -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoRewardDialog));
    }

    // B's scripted question offers its answers on A's input bar; A's pick is reported to
    // the server, then goes to B as A's text.
    @Test
    public void pickedAnswerIsReportedAndSent() throws Exception {
        payingAnnChatsWithBob();
        IMChatActivity chat = openChat(bob);
        send(peer, ann, MessageType.QUESTION, PbMessage.QuestionInfo.newBuilder().setQuestionId("q1").setText("Tea or coffee?")
                .setScriptMessageId("s1").addAnswer(PbMessage.AnswerInfo.newBuilder().setAnswerId("a1").setText("Tea"))
                .addAnswer(PbMessage.AnswerInfo.newBuilder().setAnswerId("a2").setText("Coffee")).build().toByteString(),
                System.currentTimeMillis());
        RecyclerView answers = chat.findViewById(R.id.im_input_answer_list);
        awaitTicking("answers", () -> answers.getVisibility() == View.VISIBLE && answers.getAdapter().getItemCount() == 2);
        bound(answers, 1).findViewById(R.id.im_msg_answer).performClick();
        awaitTicking("answer at B", () -> peer.frames(0x506).size() == 1);
        assertEquals("a2", rest.getStore().answer(bob, "s1"));
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.frames(0x506).get(0).getBody());
        assertEquals("Coffee", PbMessage.Text.parseFrom(got.getContent()).getContent().toStringUtf8());
    }

    /** Picks a new picture of the device's gallery through the chat's photo button. */
    private static void pickFromGallery(IMChatActivity chat, byte[] picture) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/");
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        Uri uri = chat.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(uri)) {
            out.write(picture);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.im_input_photo).performClick();
        ShadowActivity.IntentForResult[] asked = {null};
        // the screens started before it are skipped
        awaitTicking("the gallery", () -> (asked[0] = shadowOf(chat).getNextStartedActivityForResult()) != null
                && Intent.ACTION_PICK.equals(asked[0].intent.getAction()));
        shadowOf(chat).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    // A member's gallery picture is uploaded and reaches B as a picture of its size.
    @Test
    public void galleryPictureReachesTheOtherClient() throws Exception {
        payingAnnChatsWithBob();
        pickFromGallery(openChat(bob), png());
        awaitTicking("picture at B", () -> peer.frames(0x506).size() == 1);
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.frames(0x506).get(0).getBody());
        assertEquals(MessageType.IMAGE.getCode(), got.getContentType());
        PbMessage.Picture sent = PbMessage.Picture.parseFrom(got.getContent());
        assertEquals(40, sent.getWidth());
        assertEquals(100, sent.getHeigh());
        assertTrue(sent.getFid().startsWith(rest.baseUrl() + "files/"));
    }

    // An anchor's gallery picture can go as a private photo; the send sheet names the
    // served price, and the photo reaches B with that price and the served expiry.
    @Test
    public void anchorPrivatePhotoReachesTheOtherClient() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        rest.getStore().user(a).type = 5;
        signIn("Ann", a);
        loadConfig();
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));
        IMChatActivity chat = openChat(b);
        pickFromGallery(chat, png());
        awaitTicking("send choice", () -> dialogView(chat, R.id.sendPrivacy) != null);
        assertEquals("Viewers unlock it for 100", ((TextView) dialogView(chat, R.id.tips)).getText().toString());
        dialogView(chat, R.id.sendPrivacy).performClick();
        awaitTicking("private photo at B", () -> peer.frames(0x506).size() == 1);
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.frames(0x506).get(0).getBody());
        assertEquals(MessageType.PRIVACY_PIC.getCode(), got.getContentType());
        PbMessage.PrivacyPicture sent = PbMessage.PrivacyPicture.parseFrom(got.getContent());
        assertEquals(100, sent.getDiamond());
        assertEquals(15000, sent.getExpire());
        assertEquals(40, sent.getWidth());
    }

    private static byte[] png() {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(40, 100, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** The laid-out row of the chat's received private photo, once its picture has loaded. */
    private static View privatePhoto(IMChatActivity chat, RecyclerView list) {
        layout(chat.getWindow().getDecorView());
        for (int i = 0; i < list.getChildCount(); i++) {
            android.widget.ImageView image = list.getChildAt(i).findViewById(R.id.im_msg_image);
            if (list.getChildAt(i).findViewById(R.id.im_msg_privacy_lock) != null && image.getDrawable() != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    // B's private photo arrives locked with its price; A's tap asks to confirm, the
    // server takes the price from A's coins for B, and the photo shows unlocked.
    @Test
    public void privatePhotoIsUnlockedForItsPrice() throws Exception {
        payingAnnChatsWithBob();
        IMChatActivity chat = openChat(bob);
        int price = ChatEndpoints.of(rest).privacyPicPrice;
        send(peer, ann, MessageType.PRIVACY_PIC, PbMessage.PrivacyPicture.newBuilder().setFid(RestFiles.put(rest, "p.png", png()))
                .setWidth(400).setHeigh(1000).setDiamond(price).build().toByteString(), System.currentTimeMillis());
        RecyclerView list = ((com.cloud.im.ui.widget.message.IMMessageList) chat.findViewById(R.id.im_chat_x_msg_list)).getRecyclerView();
        awaitTicking("locked photo", () -> privatePhoto(chat, list) != null);
        View row = privatePhoto(chat, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.im_msg_privacy_lock).getVisibility());
        assertEquals(String.valueOf(price), ((TextView) row.findViewById(R.id.im_msg_privacy_price)).getText().toString());
        ((View) row.findViewById(R.id.im_msg_image).getParent().getParent()).performClick();
        awaitTicking("confirm", () -> dialogView(chat, R.id.tvOk) != null);
        dialogView(chat, R.id.tvOk).performClick();
        awaitTicking("paid", () -> rest.getStore().user(bob).diamond == price);
        assertEquals(rest.getStore().welcomeCoins - price, rest.getStore().user(ann).coin);
        awaitTicking("unlocked", () -> privatePhoto(chat, list) != null
                && privatePhoto(chat, list).findViewById(R.id.im_msg_privacy_lock).getVisibility() == View.GONE);
    }
}
