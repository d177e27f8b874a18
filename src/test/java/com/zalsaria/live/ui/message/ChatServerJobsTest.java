/*
 * Drives the chat screens' server work through the app's presenters and AnchorTaskHelper against a
 * fresh RestServer per test, covering likes, visitors, recommended anchors, close chats and the
 * anchor bonus task. Accounts are registered through RegisterPresenter, and their tokens are kept
 * so signIn can switch the signed-in user between steps. Each presenter is attached to a view
 * built by screen(..., calls), and answer() waits for a named callback in that shared map and
 * unwraps its data. Server state the app cannot set, such as visits, user type and presence, is
 * written straight into the server's store or ChatEndpoints.
 */
package com.zalsaria.live.ui.message;

import static com.zalsaria.live.Screens.await;
import static com.zalsaria.live.Screens.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.IMAnchorBean;
import com.zalsaria.live.network.bean.CloseChatResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.ui.details.contract.DetailsView;
import com.zalsaria.live.ui.details.presenter.DetailsPresenterImpl;
import com.zalsaria.live.ui.message.contract.CloseChatView;
import com.zalsaria.live.ui.message.contract.FollowMeView;
import com.zalsaria.live.ui.message.contract.IMAnchorView;
import com.zalsaria.live.ui.message.contract.MessageView;
import com.zalsaria.live.ui.message.presenter.CloseChatPresenterImpl;
import com.zalsaria.live.ui.message.presenter.FollowMePresenterImpl;
import com.zalsaria.live.ui.message.presenter.IMAnchorPresenterImpl;
import com.zalsaria.live.ui.message.presenter.MessagePresenterImpl;
import com.zalsaria.live.ui.message.v2.AnchorTaskHelper;
import com.zalsaria.live.ui.register.bean.RegisterBean;
import com.zalsaria.live.ui.register.upload.RegisterPresenter;
import com.zalsaria.live.ui.register.view.RegisterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.rest.ChatEndpoints;
import stubserver.rest.RestServer;

/**
 * The chat screens' server jobs through the app's presenters and helpers against the REST
 * stand-in: the likes page, who liked me and who visited me, the anchors the
 * conversation list recommends, an anchor's close chats and bonus task.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatServerJobsTest {

    /**
     * Created by StandIns.rest() before each test and stopped after it, so accounts and follows
     * never carry over between tests.
     */
    private RestServer rest;
    /**
     * Shared by every view the tests attach. answer() removes the entry it reads, so a callback
     * name used by two screens, such as showRefresh, has to be read in the order the screens
     * answer.
     */
    private final Map<String, Object> calls = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        rest = StandIns.rest();
    }

    @After
    public void stopServer() {
        StandIns.stop(rest, null);
    }

    @SuppressWarnings("unchecked")
    private <T> T answer(String method) throws InterruptedException {
        await(method, () -> calls.containsKey(method));
        return ((ApiResponse<T>) calls.remove(method)).getData();
    }

    /**
     * Maps each registered user id to its token so signIn can switch accounts later. account()
     * itself leaves the app signed in as the newest account.
     */
    private final Map<Long, String> tokens = new ConcurrentHashMap<>();

    /** Registers an account through the app and signs the app in as it. */
    private long account(String name) throws InterruptedException {
        RegisterPresenter register = new RegisterPresenter();
        register.attachView(screen(RegisterView.class, calls));
        register.register("device-" + name, 3, "", "organic", "", "", name, "25", "2", "", "google");
        RegisterBean account = answer("registerRequestSucceed");
        tokens.put(account.getUser().getUserId(), account.getToken());
        AppPrefs.getInstance().setToken(account.getToken());
        return account.getUser().getUserId();
    }

    /**
     * Only replaces the token in AppPrefs. The id must have come from account(), or the token
     * looked up is null.
     */
    private void signIn(long userId) {
        AppPrefs.getInstance().setToken(tokens.get(userId));
    }

    // B follows A from A's profile and visits it; A's likes page lists B as a new
    // like and a visitor, and once read B is no longer new. A's own follows list B after A follows back.
    @Test
    public void likesPageListsWhoLikedAndVisited() throws Exception {
        long a = account("Ann");
        long b = account("Bob");
        DetailsPresenterImpl profile = new DetailsPresenterImpl();
        profile.attachView(screen(DetailsView.class, calls));
        signIn(b);
        // Sent while signed in as B, so this makes B a follower of A.
        profile.createConcerns2(a, 1);
        answer("concernsResult");
        // The visit is written straight to the server through ChatEndpoints rather than through an
        // app screen.
        ChatEndpoints.of(rest).visit(b, a);

        signIn(a);
        MessagePresenterImpl likes = new MessagePresenterImpl();
        likes.attachView(screen(MessageView.class, calls));
        likes.requestFollow(1, 20, true);
        // A follows nobody yet, so the first refresh of A's own follows comes back empty.
        assertTrue(this.<ArrayList<ConcernItem>>answer("showRefresh").isEmpty());
        likes.requestSeeYou(1, 20);
        FollowListResponse visitors = answer("seeMe");
        assertEquals(b, visitors.getList().get(0).getUserId());
        likes.requestFollowMe(1, 5);
        FollowMeBean likedMe = answer("followMe");
        assertEquals(1, likedMe.getNewCount());
        assertEquals(b, likedMe.getList().get(0).getUserId());
        assertTrue(likedMe.getList().get(0).isNew());

        FollowMePresenterImpl whoLiked = new FollowMePresenterImpl();
        whoLiked.attachView(screen(FollowMeView.class, calls));
        whoLiked.requestFollowMeList(1, 20, true);
        // Read after the likes page's requestFollowMe, so the count of new likes is now 0 and B is
        // no longer flagged new.
        FollowMeBean again = answer("showRefresh");
        assertEquals(0, again.getNewCount());
        assertFalse(again.getList().get(0).isNew());

        // Still signed in as A, so this follows B back. The request that follows is not a refresh,
        // so it answers through showLoadMore with B first.
        profile.createConcerns2(b, 1);
        answer("concernsResult");
        likes.requestFollow(1, 20, false);
        assertEquals(b, this.<ArrayList<ConcernItem>>answer("showLoadMore").get(0).getUserId());
    }

    // The recommend strip lists online anchors other than the viewer; an anchor's close
    // chats are the users who follow the anchor.
    @Test
    public void anchorsRecommendedAndCloseChatsOfAnAnchor() throws Exception {
        long anchor = account("Cleo");
        long offline = account("Dora");
        long fan = account("Eve");
        // Type 5 is set on the two accounts treated as anchors, and presence reports only Cleo
        // online. That makes Dora an offline anchor, while Eve, the viewer and the last account
        // signed in by account(), is neither.
        rest.getStore().user(anchor).type = 5;
        rest.getStore().user(offline).type = 5;
        rest.getStore().setPresence(uid -> uid == anchor);

        IMAnchorPresenterImpl strip = new IMAnchorPresenterImpl();
        strip.attachView(screen(IMAnchorView.class, calls));
        strip.requestIMAnchors();
        ArrayList<IMAnchorBean> anchors = answer("showIMAnchors");
        // Exactly one entry, because Cleo is kept and Dora is dropped as offline.
        assertEquals(1, anchors.size());
        assertEquals(anchor, anchors.get(0).getUserId());

        DetailsPresenterImpl profile = new DetailsPresenterImpl();
        profile.attachView(screen(DetailsView.class, calls));
        // Sent as Eve, still signed in from account("Eve"), so Eve becomes Cleo's only follower.
        profile.createConcerns2(anchor, 1);
        answer("concernsResult");
        // Close chats are requested as the anchor, and the single user returned is the fan.
        signIn(anchor);
        CloseChatPresenterImpl closeChats = new CloseChatPresenterImpl();
        closeChats.attachView(screen(CloseChatView.class, calls));
        closeChats.requestCloseChat(1, 20, true);
        CloseChatResponse chats = answer("showRefresh");
        assertEquals(1, chats.getList().size());
        assertEquals(fan, chats.getList().get(0).getUserId());
    }

    // An anchor's bonus task with a user is enabled until done; once started, completing
    // it pays the anchor once, and it then counts in the week's total.
    @Test
    public void anchorBonusTaskPaysOncePerUserAndWeek() throws Exception {
        long user = account("Finn");
        long anchor = account("Gina");
        rest.getStore().user(anchor).type = 5;
        AnchorTaskHelper tasks = AnchorTaskHelper.getInstance();
        AtomicInteger status = new AtomicInteger(-1);
        // The callback is packed into one int: enabled gives 1 + weekly and disabled gives 0.
        // Waiting for 1 therefore means the task is enabled with a weekly count of 0.
        tasks.fetchTaskStatus(user, (enabled, weekly) -> status.set(enabled ? 1 + weekly : 0));
        await("task status", () -> status.get() == 1);

        tasks.startTask(user);
        // startTask takes no callback to wait on, so a fixed 300 ms pause comes before the first
        // completion.
        Thread.sleep(300);
        AtomicInteger completed = new AtomicInteger();
        tasks.completeTask(user, completed::incrementAndGet);
        await("task completed", () -> completed.get() == 1);
        // A second completion still calls back and raises completed to 2, yet the anchor's
        // diamonds equal a single bonusTaskDiamonds payment.
        tasks.completeTask(user, completed::incrementAndGet);
        await("task completed", () -> completed.get() == 2);
        assertEquals(ChatEndpoints.of(rest).bonusTaskDiamonds, rest.getStore().user(anchor).diamond);

        status.set(-1);
        // Disabled now maps to -2 - weekly, so -3 means disabled with a weekly count of 1. Enabled
        // values are 1 or more and can never match.
        tasks.fetchTaskStatus(user, (enabled, weekly) -> status.set(enabled ? 1 + weekly : -2 - weekly));
        await("task status", () -> status.get() == -3);
    }
}
