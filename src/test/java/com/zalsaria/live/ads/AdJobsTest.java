package com.zalsaria.live.ads;

import static com.zalsaria.live.ui.pay.PayStandIns.idleUntil;
import static com.zalsaria.live.ui.pay.PayStandIns.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ui.SplashAdActivity;
import com.zalsaria.live.ui.adsgetcoin.NineLuckyPanelActivity;
import com.zalsaria.live.ui.pay.PayStandIns;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Ads through the AppLovin MAX stand-in: rewarded video, native rows in a feed,
 * the full-screen native ad and the splash ad.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SocialApplication.class)
public class AdJobsTest {

    // The lucky panel's free spin plays a rewarded video; its reward spins the panel and
    // the stand-in credits the prize.
    @Test
    public void rewardedVideoEarnsTheLuckyPanelPrize() throws Exception {
        PayStandIns standIns = new PayStandIns();
        try {
            NineLuckyPanelActivity panel = Robolectric.buildActivity(NineLuckyPanelActivity.class).setup().get();
            // The manager is bound to the panel and initialized here, because the free spin's
            // click needs an initialized manager to play its video.
            AdManager ads = AdManagerProvider.getManager(panel);
            ads.setActivity(panel);
            ads.initialize();
            RecyclerView grid = panel.findViewById(R.id.recycler_view);
            // findViewHolderForAdapterPosition returns null until the grid has laid that cell out,
            // so the click below waits for a bound holder at position 4 as well as for the nine
            // cells and the manager.
            idleUntil(() -> ads.isInitialized() && grid.getAdapter().getItemCount() == 9
                    && grid.findViewHolderForAdapterPosition(4) != null);
            grid.findViewHolderForAdapterPosition(4).itemView.performClick();
            // The prize may land in any of the three balances, so their sum is watched rather than
            // a single field.
            idleUntil(() -> standIns.user.coin + standIns.user.diamond + standIns.user.silverCoin > 0);
            assertTrue(standIns.user.coin + standIns.user.diamond + standIns.user.silverCoin > 0);
        } finally {
            standIns.stop();
        }
    }

    // One native ad row after every six of the feed's own rows.
    @Test
    public void feedGetsANativeAdRowAfterEverySixItems() throws Exception {
        // A bare activity hosts the feed, so no screen of the app is involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView feed = new RecyclerView(activity);
        feed.setLayoutManager(new LinearLayoutManager(activity));
        // With 13 rows and one ad after every six, positions 0 to 5 are rows, 6 is an ad, 7 to 12
        // are rows 6 to 11, 13 is an ad and 14 is row 12, which gives the 15 items and the checks
        // below.
        MaxRecyclerAdapter adapter = new MaxRecyclerAdapter(activity, new Rows(13), AdUnitIds.adUnitId7);
        feed.setAdapter(adapter);
        activity.setContentView(feed);
        adapter.loadAds();
        // The ads' results are posted to the main looper, so it is idled before the adapter is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, adapter.getItemCount());
        assertTrue(adapter.isAd(6));
        assertTrue(adapter.isAd(13));
        assertFalse(adapter.isAd(7));
        // Position 7 has one ad above it, so it maps back to original row 6.
        assertEquals(6, adapter.getOriginalPosition(7));
    }

    // The full-screen native ad shows at once; back does not leave it, and its close
    // button appears after three seconds.
    @Test
    public void fullScreenNativeAdClosesAfterThreeSeconds() {
        NativeInterActivity activity = Robolectric.buildActivity(NativeInterActivity.class).setup().get();
        // Idling lets the ad bind into its layout before the visibility checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adChildLayout).getVisibility());
        View close = activity.findViewById(R.id.close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        // Back is pressed while the close button is still hidden, and the activity must not start
        // finishing.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // Advancing the clock by exactly three seconds reaches the close button's delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    // The splash shows a native ad, counts down five seconds and goes home.
    @Test
    public void splashAdCountsDownToHome() throws Exception {
        PayStandIns standIns = new PayStandIns();
        try {
            // The user is made type 5 and the profile refreshed before the splash starts.
            standIns.user.type = 5;
            standIns.refreshProfile();
            AdManager ads = AdManagerProvider.getManager(Robolectric.buildActivity(Activity.class).setup().get());
            ads.initialize();
            // The splash loads its native ad through the manager, so the manager must be
            // initialized first.
            idleUntil(ads::isInitialized);
            SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
            ViewGroup ad = splash.findViewById(R.id.splash_ad_layout);
            // The ad's view is added to this layout once it loads; until then the layout has no
            // children.
            idleUntil(() -> ad.getChildCount() > 0);
            assertEquals("5s", ((TextView) splash.findViewById(R.id.time)).getText().toString());
            // 6.1 s covers the five-second countdown with time to spare before the finish and the
            // home screen are checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6100));
            assertTrue(splash.isFinishing());
            assertTrue(started(".ui.home.activity.HomeActivity"));
        } finally {
            standIns.stop();
        }
    }

    /**
     * A fixed number of text rows, each showing its own position.
     */
    private static final class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        Rows(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
