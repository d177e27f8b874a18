/*
 * Maps the app's deep-link strings to Android launch intents and opens them. resolveIntentWithFlag
 * checks a fixed prefix, then walks an ordered chain of path tests; each matching branch builds
 * the target screen's intent, performs a side effect such as posting an EventBus event or opening
 * a room dialog, or returns null when a required parameter is missing or invalid. openUrlWithFlag
 * is the entry point for raw URLs: it first tries messaging-app links through a series of
 * fallbacks, then resolves the rest as deep links and starts the result unless it carries the
 * "no_activity" action, which marks links already handled by a side effect.
 */
package com.zalsaria.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cloud.im.cache.UserCache;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.helper.RoomEnterHelper;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.ui.adsgetcoin.NineLuckyPanelActivity;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.me.activity.MeEditorActivity;
import com.zalsaria.live.ui.me.activity.SingleChoiceActivity;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.rank.RankActivity;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.wallets.WalletsActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//跳转deeplink
public class DeepLinkUtils {

    /**
     * Same as resolveIntentWithFlag with isFromGetCoin false, so the recharge link logs its
     * analytics event.
     */
    public static Intent resolveIntent(Context context, String deepLink) {
        return resolveIntentWithFlag(context, deepLink, false);
    }

    /**
     * 协议解析跳转
     *
     * @param context  上下文
     * @param deepLink 跳转协议
     * @return 跳转Intent，无法解析时返回null
     */
    public static Intent resolveIntentWithFlag(Context context, String deepLink,boolean isFromGetCoin) {
        // Stays null for any link outside the prefix or whose branch rejects its parameters, so
        // callers must check for null; a null deepLink throws because startsWith is called on it.
        Intent intent = null;
        //deeplink 统一前缀gaga://gaga.live/

        if (!deepLink.startsWith("gaga://gaga.live/")) {
            return intent;
        }

        // Branches are tested top to bottom and only the first matching one runs.
        if(deepLink.startsWith("gaga://gaga.live/external/browser?url=")){
            // Both browser prefixes are 38 characters long, so substring(38) yields the raw text
            // after url=; a link that ends right at url= leaves intent null.
            if(deepLink.length()>38){
                String web = deepLink.substring(38);
                intent = WebViewActivity.getStartIntentOut(context, web);
            }
        }else if(deepLink.startsWith("gaga://gaga.live/internal/browser?url=")) {
            if(deepLink.length()>38){
                String web = deepLink.substring(38);
                intent = WebViewActivity.getStartIntent(context, web,"");
            }
        }else if (deepLink.startsWith("gaga://gaga.live/me/edit")) { //编辑资料
            intent = MeEditorActivity.getStartIntent(context);
        } else if (deepLink.startsWith("gaga://gaga.live/me/album")) { //相册
            intent = RegisterPhotosActivity.getStartIntent(context, 1);
        } else if (deepLink.startsWith("gaga://gaga.live/nearby")) { //Nearby列表
            intent = HomeActivity.getStartIntent(context, 1);
        } else if (deepLink.startsWith("gaga://gaga.live/luckyspin")) { //Lucky Spin
            intent = NineLuckyPanelActivity.getStartIntent(context);
        } else if (deepLink.startsWith("gaga://gaga.live/checkin")) { //签到页
            intent = DailySignInActivity.getStartIntent(context);
        } else if (deepLink.startsWith("gaga://gaga.live/dailytask")) { //每日任务
            intent = DailySignInActivity.getStartIntent(context, true);
        } else if (deepLink.startsWith("gaga://gaga.live/rank")) { //排行榜
            intent = RankActivity.getStartIntent(context);
        } else if (deepLink.startsWith("gaga://gaga.live/vip")) { //Vip
            intent = SubscriptionActivity.getStartIntent(context);
        } else if (deepLink.startsWith("gaga://gaga.live/diamond")) { //充值页
            // isFromGetCoin suppresses the banner analytics event, so only recharge links opened
            // from elsewhere are counted.
            if(!isFromGetCoin){
                AnalyticsManager.getInstance().logEvent("gems_banner");
            }
            intent = PayActivity.getStartIntent(context);
        } else if (deepLink.contains("gaga://gaga.live/profile?uid=")) { //用户个人资料页
            long uid = parseUid(deepLink);
            if (uid > 0) {
                intent = DetailsActivity.getStartIntent(context, uid, 1005);
            }
        } else if (deepLink.startsWith("gaga://gaga.live/tag")) { //标签选择
            intent = SingleChoiceActivity.getStartIntent(context);
        } else if (deepLink.equals("gaga://gaga.live/im")) { //IM消息列表
            intent = HomeActivity.getStartIntent(context, "chat");
        } else if (deepLink.startsWith("gaga://gaga.live/im/like")) { //Like列表
            intent = HomeActivity.getStartIntent(context, "like");
        } else if (deepLink.startsWith("gaga://gaga.live/im/chat?uid=")) { //IM界面
            long uid = parseUid(deepLink);
            if (uid > 0) {
                UserInfo friend = UserCache.getInstance().getUser(uid);
                // Only users already held in UserCache can be chatted with; a uid with no cached
                // user leaves intent null.
                if (friend != null) {
                    intent = IMChatActivity.getStartIntent(context, uid, friend);
                }
            }
        } else if (deepLink.equals("gaga://gaga.live/wallet")) { //我的钱包
            // The refresh event is posted before the wallet screen is built, and the wallet intent
            // uses the application context instead of the caller's.
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            intent = WalletsActivity.getStartIntent(SocialApplication.getContext());
        } else if (deepLink.equals("gaga://gaga.live/update_account")) { //提现绑定
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            // Marker intent: this link only triggers the refresh event, and openUrlWithFlag does
            // not start it.
            intent = new Intent("no_activity");
        } else if (deepLink.equals("gaga://gaga.live/silvercoin")) { //提现页
            EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            intent = WalletsActivity.getStartIntent(SocialApplication.getContext(), true);
        } else if (deepLink.equals("gaga://gaga.live/createroom")) { //语音房－创建房间
            /**
             * 提示创建房间Dialog
             */
            Activity activity = ActivityStack.getInstance().getTopActivity();
            // The room dialog needs a fragment manager, so it opens only when the top activity is
            // an AppCompatActivity; the marker intent is returned either way.
            if (activity instanceof AppCompatActivity) {
                RoomEnterHelper.getInstance().prepareAndEnterRoom(((AppCompatActivity) activity).getSupportFragmentManager());
            }
            intent = new Intent("no_activity");
        } else if (deepLink.startsWith("gaga://gaga.live/joinroom?")) { //语音房-加入音频房
            /**
             * 加入音频房
             */
            Map<String, String> params = parseQueryParams(deepLink);
            // A missing or non-numeric roomid or roomtype becomes 0, e.g.
            // joinroom?roomid=12&roomtype=2 gives 12 and 2, while joinroom?roomid=12 gives
            // roomType 0 and no intent.
            long roomId = parseLongSafe(params.get("roomid"));
            int roomType = parseIntSafe(params.get("roomtype"));
            if(roomId > 0 && roomType > 0){
                // A showing floating room is left before the new room opens, and the floating
                // state is cleared.
                if (FloatAudioManager.getInstance().isShowing()) {
                    CallRoomHelper.leaveRoom(FloatAudioManager.getInstance().getCallStreams());
                }
                FloatAudioManager.getInstance().setShowing(false);
                intent = AudioRoomActivity.getStartIntent(context, roomId, roomType);
            }
        } else if (deepLink.startsWith("gaga://gaga.live/whatsapp")) {//WhatsApp
            // Unlike the other branches, this one starts the activity itself and also returns the
            // intent; from a non-Activity context startActivity requires the new-task flag.
            intent = new Intent(Intent.ACTION_VIEW);
            intent .setPackage("com.whatsapp");
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return intent;
        }
        return intent;
    }

    /**
     * Same as openUrlWithFlag with isFromGetCoin false.
     */
    public static boolean openUrl(Context context, String url) {
       return openUrlWithFlag(context, url, false);
    }

    public static boolean openUrlWithFlag(Context context, String url,boolean isFromGetCoin) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Posted for every non-empty URL, before it is known whether the URL can be opened.
        EventBus.getDefault().post("FINISH_LIVE");
        // Links on either of the two short-link hosts are rewritten to the second host, then
        // offered to one client package, then another, then any handler; each failed startActivity
        // falls through to the next step.
        if (url.startsWith("https://t.me/") || url.startsWith("https://telegram.me/")) {
            // Telegram
            String tempUrl = url.replace("https://t.me/", "https://telegram.me/");
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl)).setPackage("org.thunderdog.challegram");
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl)).setPackage("org.telegram.messenger");
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return true;
                } catch (Exception e1) {
                    // Last fallback: with no package set, the system picks any app that accepts
                    // the URL.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                        return true;
                    } catch (Exception e2) {
                        // If all three launches fail, control falls through to the deep-link
                        // resolution below, which returns null for these URLs, so the method
                        // returns false.
                        e2.printStackTrace();
                    }
                }
            }
        }
        Intent intent = resolveIntentWithFlag(context, url,isFromGetCoin);
        // A null result or the no_activity marker means there is nothing to start, and the method
        // returns false.
        if (intent != null && !"no_activity".equals(intent.getAction())) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Returns 0 on null or non-numeric input, which callers treat as invalid because they require
     * values above 0.
     */
    private static int parseIntSafe(String value){
        int result = 0;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Long counterpart of parseIntSafe with the same 0 fallback.
     */
    private static long parseLongSafe(String value){
        long result = 0L;
        try {
            result = Long.parseLong(value);
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Splits the text after the first ? on & and then on =, keeping the first two pieces of each
     * pair; pairs without = are dropped, and a repeated key keeps its last value.
     */
    private static Map<String, String> parseQueryParams(@NonNull String deepLink) {
        Map<String, String> params = new HashMap<>();
        // With no ?, indexOf gives -1, so startPos is 0; a trailing ? makes startPos equal the
        // length; both cases return the empty map.
        int startPos = deepLink.indexOf("?") + 1;
        if (startPos > 0 && startPos < deepLink.length()) {
            String[] items = deepLink.substring(startPos).split("&");
            for (String str : items) {
                String[] parts = str.split("=");
                if (parts.length >= 2) {
                    params.put(parts[0], parts[1]);
                }
            }
        }
        return params;
    }

    /**
     * Reads a uid only from a query that is exactly uid=<number>, e.g. im/chat?uid=42 gives 42;
     * extra parameters, a missing value or a missing ? give 0.
     */
    private static long parseUid(@NonNull String deepLink) {
        int pos = deepLink.indexOf("?");
        //substring获取条件：返回下标位置要比实际下标+1
        String query = deepLink.substring(pos + 1);
        if (TextUtils.isEmpty(query)) {
            return 0;
        }
        String[] values = query.split("=");
        if (query.length() < 2) {
            return 0;
        }
        if ("uid".equals(values[0])) {
            try {
                return Long.parseLong(values[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
