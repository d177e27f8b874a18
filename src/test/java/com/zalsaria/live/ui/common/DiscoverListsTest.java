package com.zalsaria.live.ui.common;

import static com.zalsaria.live.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalsaria.live.StandIns;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.PageData;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.anchor.presenter.PushersPresenterImpl;
import com.zalsaria.live.ui.common.contract.FollowView;
import com.zalsaria.live.ui.common.presenter.FollowPresenterImpl;
import com.zalsaria.live.ui.godgril.contract.AnchorListView;
import com.zalsaria.live.ui.godgril.presenter.GodGirlPresenterImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.rest.RestServer;
import stubserver.rest.RestSessions;

/**
 * The rules of the discover and anchor lists, under the manifest's SocialApplication, through the
 * presenters the screens attach, against the REST stand-in (the jobs themselves go through the
 * screens in DiscoverScreensTest): the feed's order, a like shown on the card and in the following
 * strip and an unlike taking it back, the plaza's nation buckets and user types, and the goddess
 * list holding anchors only.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverListsTest {

    private RestServer server;
    /**
     * Store ids of the three listed users, set in start and read by every test's assertions.
     */
    private long anna;
    private long bilal;
    private long carla;

    @Before
    public void start() throws Exception {
        server = StandIns.rest();
        // The first session opened is the viewer's. Its token goes into AppPrefs, so it is not one
        // of the three listed users below.
        Map.Entry<Long, String> me = RestSessions.open(server);
        AppPrefs.getInstance().setToken(me.getValue());
        // Types matter to the lists: Anna and Bilal get 1 and Carla gets 5. The goddess list
        // returns only Carla, and the plaza's type-4 query never returns her.
        anna = user("Anna", "IN", 1);
        bilal = user("Bilal", "SA", 1);
        carla = user("Carla", "US", 5);
    }

    @After
    public void stop() {
        // No IM server is started here, so none is passed.
        StandIns.stop(server, null);
    }

    private long user(String name, String country, int type) throws Exception {
        // The session is opened only to get a fresh user id; its token is dropped and the record's
        // fields are set directly in the store.
        long id = RestSessions.open(server).getKey();
        server.getStore().user(id).userName = name;
        server.getStore().user(id).country = country;
        server.getStore().user(id).type = type;
        return id;
    }

    /** Waits for the next answer the view is handed and takes it. */
    private static <T> T next(AtomicReference<T> answer) throws InterruptedException {
        await("the view's answer", () -> answer.get() != null);
        // Clearing the reference makes the next call wait for a fresh answer instead of returning
        // this one again.
        return answer.getAndSet(null);
    }

    // The feed lists the others; a like is stored, shows in the following strip and
    // on the card next time, and an unlike takes it back.
    @Test
    public void discoverFeedLikeAndFollowingStrip() throws Exception {
        AtomicReference<ApiResponse<PageData>> feed = new AtomicReference<>();
        AtomicReference<ApiResponse<String>> liked = new AtomicReference<>();
        AtomicReference<ApiResponse<ArrayList<ConcernItem>>> following = new AtomicReference<>();
        FollowPresenterImpl presenter = new FollowPresenterImpl();
        presenter.attachView(new Discover(feed, liked, following));

        presenter.loadHotList(1, 20, 0, true);
        List<HotUser> cards = next(feed).getData().getList();
        // The feed lists the users in the reverse of the order start created them and leaves out
        // the viewer's own id.
        assertEquals(List.of(carla, bilal, anna), cards.stream().map(HotUser::getUserId).collect(Collectors.toList()));
        // Index 2 is Anna, whom nobody has liked yet.
        assertFalse(cards.get(2).isLiked());

        presenter.follow(anna);
        // follow answers through concernsResult, which fills the liked reference.
        assertEquals(200, next(liked).getCode());
        presenter.loadFollowing(1, 20);
        assertEquals(anna, next(following).getData().get(0).getUserId());
        presenter.loadHotList(1, 20, 0, true);
        // After the follow, the reloaded feed keeps the same order, and Anna's card at index 2 now
        // reads as liked.
        assertTrue(next(feed).getData().getList().get(2).isLiked());

        presenter.unfollow(anna);
        assertEquals(200, next(liked).getCode());
        presenter.loadFollowing(1, 20);
        // The unfollow removes Anna, leaving the following list empty rather than null.
        assertTrue(next(following).getData().isEmpty());
    }

    // The plaza lists users (no anchors) of the chosen nation bucket; GLOBAL lists all.
    @Test
    public void anchorPlazaFiltersByNation() throws Exception {
        AtomicReference<ApiResponse<ArrayList<AnchorItem>>> list = new AtomicReference<>();
        PushersPresenterImpl presenter = new PushersPresenterImpl();
        presenter.attachView(new Anchors(list));
        presenter.loadPushers(1, 20, 4, "ARABIC", true);
        // Under ARABIC only Bilal (SA) is listed. Anna (IN) falls outside the bucket, and Carla is
        // excluded by her type.
        assertEquals(List.of(bilal), ids(next(list)));
        presenter.loadPushers(1, 20, 4, "GLOBAL", true);
        // GLOBAL drops the nation filter but still lists Bilal before Anna and still leaves Carla
        // out.
        assertEquals(List.of(bilal, anna), ids(next(list)));
        presenter.loadPushers(1, 20, 3, "GLOBAL", true);
        // With 3 in place of 4 in the same argument, the list comes back empty even for GLOBAL.
        assertTrue(ids(next(list)).isEmpty());
    }

    // The goddess list holds the anchors only.
    @Test
    public void goddessListHoldsAnchors() throws Exception {
        AtomicReference<ApiResponse<ArrayList<AnchorItem>>> list = new AtomicReference<>();
        GodGirlPresenterImpl presenter = new GodGirlPresenterImpl();
        presenter.attachView(new Anchors(list));
        presenter.loadGodGirlList(1, true);
        // Carla is the only type-5 user, and she is the whole list.
        assertEquals(List.of(carla), ids(next(list)));
    }

    private static List<Long> ids(ApiResponse<ArrayList<AnchorItem>> response) {
        // Keeps the response's order, so the list assertions also check ordering.
        return response.getData().stream().map(AnchorItem::getUserId).collect(Collectors.toList());
    }

    /**
     * Refresh and load-more both write the feed reference, so the tests cannot tell them apart.
     * The error callbacks record nothing, so a failed request leaves next(feed) without an answer.
     */
    private static final class Discover implements FollowView {
        final AtomicReference<ApiResponse<PageData>> feed;
        final AtomicReference<ApiResponse<String>> liked;
        final AtomicReference<ApiResponse<ArrayList<ConcernItem>>> following;

        Discover(AtomicReference<ApiResponse<PageData>> feed, AtomicReference<ApiResponse<String>> liked,
                 AtomicReference<ApiResponse<ArrayList<ConcernItem>>> following) {
            this.feed = feed;
            this.liked = liked;
            this.following = following;
        }

        @Override public void loadRequestStarted() { }
        @Override public void loadRequestCompleted() { }
        @Override public void showRefresh(ApiResponse<PageData> response) { feed.set(response); }
        @Override public void showLoadMore(ApiResponse<PageData> response) { feed.set(response); }
        @Override public void showLoadingError() { }
        @Override public void showErrorNetwork() { }
        @Override public void concernsResult(ApiResponse<String> response) { liked.set(response); }
        @Override public void showFollowingList(ApiResponse<ArrayList<ConcernItem>> response) { following.set(response); }
        @Override public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
    }

    /**
     * Shared by the plaza and goddess tests, since both presenters hand their lists to an
     * AnchorListView.
     */
    private static final class Anchors implements AnchorListView {
        final AtomicReference<ApiResponse<ArrayList<AnchorItem>>> list;

        Anchors(AtomicReference<ApiResponse<ArrayList<AnchorItem>>> list) {
            this.list = list;
        }

        @Override public void showErrorNetwork() { }
        @Override public void showLoadingError() { }
        @Override public void loadRequestStarted() { }
        @Override public void loadRequestCompleted() { }
        @Override public void showRefresh(ApiResponse<ArrayList<AnchorItem>> response) { list.set(response); }
        @Override public void showLoadMore(ApiResponse<ArrayList<AnchorItem>> response) { list.set(response); }
        @Override public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
    }
}
