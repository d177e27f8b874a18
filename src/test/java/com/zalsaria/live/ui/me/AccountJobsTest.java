/*
 * Exercises Me-tab features without screens: each test calls the app's presenters, or the service
 * from ApiClient directly, against the server the SignedInUser base class provides, and reads
 * balances from the inherited user record. Presenters answer through an anonymous view whose
 * callbacks store the response in an AtomicReference. await() clears that reference, runs the
 * looper until it is filled and returns it, so one reference can serve several calls in turn. Coin
 * sums here start from a balance of 100 for the new user.
 */
package com.zalsaria.live.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalsaria.live.Screens;
import com.zalsaria.live.net.bean.TaskClaimResult;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.bean.AdInfoResponse;
import com.zalsaria.live.network.bean.AdRewardResponse;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.network.bean.checkin.CheckInResult;
import com.zalsaria.live.network.model.AnnouncementInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.PayUrlInfo;
import com.zalsaria.live.ui.adsgetcoin.contract.AdBillView;
import com.zalsaria.live.ui.adsgetcoin.contract.AdRewardView;
import com.zalsaria.live.ui.adsgetcoin.model.CoinBillItem;
import com.zalsaria.live.ui.adsgetcoin.presenter.AdPresenter;
import com.zalsaria.live.ui.adsgetcoin.presenter.BillListPresenter;
import com.zalsaria.live.ui.announcement.contract.AnnouncementView;
import com.zalsaria.live.ui.announcement.presenter.AnnouncementPresenterImpl;
import com.zalsaria.live.ui.order.presenter.OrderPresenterImpl;
import com.zalsaria.live.ui.order.view.OrderView;
import com.zalsaria.live.ui.signin.contract.SignInView;
import com.zalsaria.live.ui.signin.presenter.SignInPresenterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.rest.PayEndpoints;

/**
 * Me-tab jobs through the app's presenters and REST client against the stand-in, signed in as a
 * new user: check-in and daily tasks, the lucky panel and its log, orders, announcements.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends SignedInUser {

    /** Runs the main looper until the presenter has handed the view its answer. */
    private static <T> T await(AtomicReference<T> answer) throws InterruptedException {
        // Clearing first keeps a response from an earlier call on the same reference from being
        // returned; this relies on the presenter delivering its answer only while Screens.await
        // runs the looper, after this line.
        answer.set(null);
        Screens.await("the presenter's answer", () -> answer.get() != null);
        return answer.get();
    }

    private static String nonce() {
        // A fresh random value per call, so no two requests send the same first argument.
        return java.util.UUID.randomUUID().toString();
    }

    // A check-in counts once a day and completes the check-in task, whose reward
    // is claimed once.
    @Test
    public void checkInOnceADayAndClaimTheTask() throws Exception {
        // blockingFirst waits on the calling thread for the first emitted response, so direct
        // service calls need no looper work.
        ApiResponse<CheckInResult> first = ApiClient.getService().requestCheckInFinish(nonce(), 1L).blockingFirst();
        // The first check-in of the day yields signedDays 1.
        assertEquals(1, first.getData().getSignedDays());
        // A second check-in on the same day returns code 10030 in place of a result.
        assertEquals(10030, ApiClient.getService().requestCheckInFinish(nonce(), 2L).blockingFirst().getCode());

        AtomicReference<ApiResponse<DailyTaskList>> tasks = new AtomicReference<>();
        AtomicReference<ApiResponse<TaskClaimResult>> claim = new AtomicReference<>();
        // The presenter runs without a screen; the view below only records what it is handed.
        SignInPresenterImpl presenter = new SignInPresenterImpl();
        presenter.attachView(new SignInView() {
            public void showLoadingError() { }
            public void loadRequestCompleted() { }
            public void loadRequestStarted() { }
            public void setData(ApiResponse<DailyTaskList> list) { tasks.set(list); }
            public void taskClaim(ApiResponse<TaskClaimResult> sum) { claim.set(sum); }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        });
        presenter.loadTaskList();
        // After the check-in the first task reports state 2; the claim below is expected to move
        // it to 3.
        assertEquals(2, await(tasks).getData().getTasks().get(0).getState());
        presenter.claimReward(1);
        assertEquals(5, await(claim).getData().getAmount());
        // Worked sum: the starting 100, plus 10 from the check-in, plus the 5 just claimed, gives
        // 115 on the server record.
        assertEquals(100 + 10 + 5, user.coin);
        // Claiming the same task again is answered with code 10050.
        presenter.claimReward(1);
        assertEquals(10050, await(claim).getCode());
        presenter.loadTaskList();
        assertEquals(3, await(tasks).getData().getTasks().get(0).getState());
    }

    // A spin of the lucky panel pays a cell out and the free-gems log lists it.
    @Test
    public void luckySpinPaysOutIntoTheFreeGemsLog() throws Exception {
        AtomicReference<ApiResponse<AdInfoResponse>> info = new AtomicReference<>();
        AtomicReference<ApiResponse<AdRewardResponse>> reward = new AtomicReference<>();
        AdPresenter panel = new AdPresenter();
        panel.attachView(new AdRewardView() {
            public void requestInfoSucceed(ApiResponse<AdInfoResponse> response) { info.set(response); }
            public void requestRewardSucceed(ApiResponse<AdRewardResponse> response) { reward.set(response); }
            public void showLoadingError() { }
            public void showErrorNetwork() { }
            public void loadRequestCompleted() { }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        });
        panel.loadAdInfo();
        AdInfoResponse cells = await(info).getData();
        // A new user starts with 5 free spins; one spin lowers the count to 4, checked after
        // reloading the panel.
        assertEquals(5, cells.getFreeLeft());
        panel.requestReward();
        // Only the id of the paid cell comes back, so the cell and its amount are looked up in the
        // panel loaded before the spin.
        long rewardId = await(reward).getData().getRewardId();
        AdInfoResponse.RewardItem paid = null;
        for (AdInfoResponse.RewardItem cell : cells.getRewardItems()) {
            // Keeps the last cell whose id matches; paid stays null if none does.
            paid = cell.getId() == rewardId ? cell : paid;
        }
        panel.loadAdInfo();
        assertEquals(4, await(info).getData().getFreeLeft());

        AtomicReference<ApiResponse<ArrayList<CoinBillItem>>> bills = new AtomicReference<>();
        BillListPresenter log = new BillListPresenter();
        log.attachView(new AdBillView() {
            public void showRefresh(ApiResponse<ArrayList<CoinBillItem>> response) { bills.set(response); }
            public void showLoadMore(ApiResponse<ArrayList<CoinBillItem>> response) { }
            public void showLoadingError() { }
            public void showErrorNetwork() { }
            public void loadRequestCompleted() { }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        });
        // Page 1, 20 rows, as a refresh, so the answer arrives through showRefresh and fills
        // bills.
        log.loadBillList(1, 20, true);
        CoinBillItem line = await(bills).getData().get(0);
        // The newest row is expected to be the spin's, with biz type 100 and the diamonds of the
        // cell that was paid.
        assertEquals(100, line.getBizType());
        assertEquals(paid.getCount(), line.getDiamond());
    }

    // The order list shows the user's orders; an unpaid one gets a pay page, a paid one none.
    @Test
    public void ordersListAndRepayOnlyTheUnpaid() throws Exception {
        // Two orders are created through the client; index 0 of the server's list is then marked
        // paid and index 1 stays open.
        ApiClient.getInstance().pCreateOrder(nonce(), 1L, "gems_300", 499, "USD", 1).blockingFirst();
        ApiClient.getInstance().pCreateOrder(nonce(), 2L, "gems_980", 1499, "USD", 1).blockingFirst();
        Map<String, Object> paid = PayEndpoints.of(server).ordersOf(user.userId).get(0);
        // The status is changed straight in the server's stored map, with no payment call.
        paid.put("status", 1);
        String open = (String) PayEndpoints.of(server).ordersOf(user.userId).get(1).get("orderId");
        AtomicReference<ApiResponse<ArrayList<OrderItem>>> list = new AtomicReference<>();
        AtomicReference<ApiResponse<PayUrlInfo>> repay = new AtomicReference<>();
        OrderPresenterImpl presenter = new OrderPresenterImpl();
        presenter.attachView(new OrderView() {
            public void loadRequestStarted() { }
            public void loadRequestCompleted() { }
            public void showLoadingError() { }
            public void showErrorNetwork() { }
            public void showRefresh(ApiResponse<ArrayList<OrderItem>> response) { list.set(response); }
            public void showLoadMore(ApiResponse<ArrayList<OrderItem>> response) { }
            public void repay(ApiResponse<PayUrlInfo> response) { repay.set(response); }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        });
        presenter.loadOrders(1, 20, true);
        ArrayList<OrderItem> orders = await(list).getData();
        assertEquals(2, orders.size());
        // The open order is expected first in the list.
        assertEquals(open, String.valueOf(orders.get(0).getOrderId()));
        // The order id is held as a string on the server and parsed to the int the presenter
        // takes.
        presenter.requestRepay(Integer.parseInt(open));
        // An open order gets a pay link ending in pay/ followed by its id.
        assertTrue(await(repay).getData().getUrl().endsWith("pay/" + open));
        presenter.requestRepay(Integer.parseInt((String) paid.get("orderId")));
        // A paid order is answered with code 10404 and no link.
        assertEquals(10404, await(repay).getCode());
    }

    // Announcements come newest first, 20 a page.
    @Test
    public void announcementsPageNewestFirst() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // Twenty-five notices are added in order, so Notice 25 is the newest.
            server.getStore().addAnnouncement("Notice " + i, "", "");
        }
        AtomicReference<ApiResponse<ArrayList<AnnouncementInfo>>> first = new AtomicReference<>();
        AtomicReference<ApiResponse<ArrayList<AnnouncementInfo>>> more = new AtomicReference<>();
        AnnouncementPresenterImpl presenter = new AnnouncementPresenterImpl();
        presenter.attachView(new AnnouncementView() {
            public void showLoadMore(ApiResponse<ArrayList<AnnouncementInfo>> data) { more.set(data); }
            public void showRefresh(ApiResponse<ArrayList<AnnouncementInfo>> data) { first.set(data); }
            public void loadRequestStarted() { }
            public void loadRequestCompleted() { }
            public void showLoadingError() { }
            public void showErrorNetwork() { }
            public Context getViewContext() { return RuntimeEnvironment.getApplication(); }
        });
        presenter.fetchMessages(user.userId, 1, 20, true);
        ArrayList<AnnouncementInfo> page = await(first).getData();
        // Page 1 of size 20 holds 20 of the 25, newest first; page 2 holds the remaining 5.
        assertEquals(20, page.size());
        assertEquals("Notice 25", page.get(0).getTitle());
        // false selects load-more, so the answer comes through showLoadMore and fills more, not
        // first.
        presenter.fetchMessages(user.userId, 2, 20, false);
        assertEquals(5, await(more).getData().size());
    }
}
