package com.zalsaria.live.ui.message;

import static com.zalsaria.live.Screens.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.ImPeer;
import com.cloud.im.message.UserInfo;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.proto.PbMessage;
import com.cloud.im.ui.widget.conversion.IMConversationList;
import com.google.protobuf.ByteString;
import com.zalsaria.live.R;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.login.contract.LoginView;
import com.zalsaria.live.ui.login.presenter.LoginPresenterImpl;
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

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import stubserver.im.ImServer;
import stubserver.rest.ChatEndpoints;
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
    private final Map<String, Object> calls = new ConcurrentHashMap<>();
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    @Before
    public void startServers() throws Exception {
        rest = new RestServer(0).start();
        im = new ImServer(0, rest.getStore()::isSession).start();
        rest.getStore().setImServer(im.address());
        im.setGiftCharge(ChatEndpoints.of(rest)::payGift);
        System.setProperty(ApiHost.PROPERTY, rest.baseUrl());
    }

    @After
    public void stopServers() {
        IMClientManager.getInstance().logout();
        if (peer != null) {
            peer.close();
        }
        im.stop();
        rest.stop();
        System.clearProperty(ApiHost.PROPERTY);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    @SuppressWarnings("unchecked")
    private <T> ApiResponse<T> answer(String method) throws InterruptedException {
        await(method, () -> calls.containsKey(method));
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
        await("A online", () -> im.isOnline(uid));
    }

    private static void sendText(ImPeer from, long to, String text) {
        from.send(0x501, PbMessage.Msg.newBuilder().setFromUin(from.uid).setToUin(to).setMsgId("m" + System.nanoTime())
                .setTalkType(1).setContentType(MessageType.TEXT.getCode()).setFromNickname("Bob")
                .setTimestamp(System.currentTimeMillis())
                .setContent(PbMessage.Text.newBuilder().setContent(ByteString.copyFromUtf8(text)).build().toByteString())
                .build());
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

    // SOC-35/40/41/52: B writes to A; A's conversation list shows it, a tap opens the chat, A's
    // answer reaches B's client and becomes the row's preview.
    @Test
    public void conversationListOpensChatAndTextReachesTheOtherClient() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        signIn("Ann", a);
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));

        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMConvListFragment conversations = IMConvListFragment.newInstance();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, conversations).commitNow();
        RecyclerView list = ((IMConversationList) conversations.getView().findViewById(R.id.convList)).getRecyclerView();

        sendText(peer, a, "hi Ann");
        await("B's text in A's list", () -> "hi Ann".equals(preview(list)));
        // tap the row
        conversationRow(list).findViewById(R.id.im_conversation_content_layout).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(b, chat.getLongExtra("convId", 0));
        IMChatActivity screen = Robolectric.buildActivity(IMChatActivity.class, chat).setup().get();
        ((EditText) screen.findViewById(R.id.im_input_edit)).setText("hello Bob");
        screen.findViewById(R.id.im_input_send).performClick();

        await("A's text at B", () -> peer.frames(0x506).size() == 1);
        PbMessage.Msg got = PbMessage.Msg.parseFrom(peer.frames(0x506).get(0).getBody());
        assertEquals(a, got.getFromUin());
        assertEquals("hello Bob", PbMessage.Text.parseFrom(got.getContent()).getContent().toStringUtf8());
        screen.finish();
        await("A's text as the row's preview", () -> "hello Bob".equals(preview(list)));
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

    // SOC-41 gate: without a membership a text opens the subscription screen and nothing is sent.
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

    // SOC-42: the gift panel holds the server's gifts; a gift A can pay reaches B and moves A's
    // coins to B's diamonds; once A's coins ran short the server refuses the gift and the gem
    // store opens.
    @Test
    public void giftsReachTheOtherClientUntilCoinsRunShort() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        rest.getStore().user(a).membership = 1; // A pays (test only)
        signIn("Ann", a);
        peer = new ImPeer(b).connect(im.address(), tokens.get(b));
        IMChatActivity chat = openChat(b);
        chat.findViewById(R.id.im_input_gift).performClick();
        View page = chat.getWindow().getDecorView();
        await("gift list", () -> {
            layout(page);
            RecyclerView gifts = giftList(page);
            return gifts != null && gifts.getAdapter().getItemCount() == 3;
        });
        RecyclerView gifts = giftList(page);
        bound(gifts, 1).performClick(); // heart, 10 coins
        await("gift at B", () -> peer.frames(0x506).size() == 1);
        assertEquals(90, rest.getStore().user(a).coin);
        assertEquals(10, rest.getStore().user(b).diamond);

        rest.getStore().user(a).coin = 5;
        bound(gifts, 1).performClick(); // A's screen still counts 100 coins; the server refuses
        await("refused gift opens the gem store", () -> {
            Intent next = shadowOf(chat).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith(".PayActivity");
        });
        assertEquals(1, peer.frames(0x506).size());
        assertEquals(5, rest.getStore().user(a).coin);
    }

    // SOC-45: a member's voice-call tap in the chat goes to the home screen, which opens the voice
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
        await("voice call screen", () -> {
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
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View found = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // SOC-46: the chat header's report goes through the report sheet and the list of reasons to
    // the server.
    @Test
    public void reportFromChatReachesTheServer() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        signIn("Ann", a);
        IMChatActivity chat = openChat(b);
        chat.findViewById(R.id.im_chat_x_report).performClick();
        await("report sheet", () -> dialogView(chat, R.id.tvReport) != null);
        dialogView(chat, R.id.tvReport).performClick();
        await("reasons", () -> dialogView(chat, R.id.tvViolence) != null);
        dialogView(chat, R.id.tvViolence).performClick();
        List<Map<String, Object>> reports = ChatEndpoints.of(rest).getReports();
        await("report at the server", () -> reports.size() == 1);
        assertEquals(b, ((Number) reports.get(0).get("userId")).longValue());
        assertEquals(1, reports.get(0).get("type"));
    }

    // SOC-44: on-device translation is not available, so the server translates; once the free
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
        await("B's texts", () -> list.getAdapter().getItemCount() >= 4);
        layout(chat.getWindow().getDecorView());
        int first = rowWithText(list, "hola");
        bound(list, first).findViewById(R.id.im_msg_translate).performClick();
        await("translation", () -> {
            layout(chat.getWindow().getDecorView());
            View row = bound(list, first);
            return ((TextView) row.findViewById(R.id.im_msg_text_translate)).getText().toString().endsWith("hola");
        });

        bound(list, rowWithText(list, "adios")).findViewById(R.id.im_msg_translate).performClick();
        await("offer to buy", () -> chat.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.zalsaria.live.ui.dialog.PublicDialog));
        com.zalsaria.live.ui.dialog.PublicDialog offer = (com.zalsaria.live.ui.dialog.PublicDialog) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.zalsaria.live.ui.dialog.PublicDialog).findFirst().get();
        offer.getView().findViewById(R.id.tvOk).performClick();
        await("bought", () -> rest.getStore().user(a).coin == 0);
    }

    // SOC-49/51: A's likes page shows B's like as new and B's visit; without a subscription the
    // visitors strip opens the subscription screen.
    @Test
    public void likesPageShowsLikesAndVisitsBehindTheSubscription() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl profile = new com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl();
        profile.attachView(screen(com.zalsaria.live.ui.details.contract.DetailsView.class, calls));
        AppPrefs.getInstance().setToken(tokens.get(b));
        profile.createConcerns2(a, 1);
        answer("concernsResult");
        ChatEndpoints.of(rest).visit(b, a);
        signIn("Ann", a);

        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LikesActivity.start(from, LikesActivity.FORM_LIKE);
        LikesActivity likes = Robolectric.buildActivity(LikesActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View page = likes.getWindow().getDecorView();
        await("likes and visits", () -> {
            layout(page);
            View visitors = page.findViewById(R.id.clVisitor);
            return visitors != null && visitors.getVisibility() == View.VISIBLE
                    && page.findViewById(R.id.tvNumber).getVisibility() == View.VISIBLE;
        });
        assertTrue(((TextView) page.findViewById(R.id.tvNumber)).getText().toString().contains("1"));
        assertEquals("1", ((TextView) page.findViewById(R.id.visitorTvTotalCount)).getText().toString());

        page.findViewById(R.id.visitorVBg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
    }
}
