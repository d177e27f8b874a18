/*
 * Builds system notifications for incoming calls, chat messages and pushes, and keeps the launcher
 * badge in step with unread counts. Call and message notifications reuse one notification id per
 * caller or conversation id, so a newer notification replaces the older one in the tray. Each id
 * also accumulates an unread count, and the sum of these counts is applied to the badge. Each
 * notification is posted from a new thread because showNotification downloads the avatar, and
 * sound and vibration are throttled to one every five seconds. All state is static.
 */
package com.zalsaria.live.ui.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.cloud.im.IMConfig;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.message.UserInfo;
import com.zalsaria.live.R;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class NotificationHelper {

    /**
     * This is the last id handed out. Ids start at 1, and all three notification kinds share the
     * counter, so each new id is one above the last.
     */
    private static int notificationCounter = 0;
    /**
     * Message conversation ids and call sender ids share this one map. A missing entry is read as
     * 0, meaning no id has been assigned yet.
     */
    private static Map<Long, Integer> notificationIdByConvId = new HashMap<>();
    /**
     * Unread counts per notification id; clearUnreadCount resets entries to 0 but never removes
     * them.
     */
    private static Map<Integer, Integer> unreadCountByNotificationId = new HashMap<>();
    private static final Random random = new Random();
    private static long lastVideoAlertTime = 0;
    private static long lastVoiceAlertTime = 0;
    private static MediaPlayer mediaPlayer;

    /**
     * Downloads and decodes the image at the URL with a 6-second connect timeout. A null or
     * malformed URL, or a failed download, ends in the catch and returns null. If an exception
     * occurs after decoding, the decoded bitmap is still returned. This is blocking network I/O,
     * so callers here run it off the main thread.
     */
    public static Bitmap loadAvatarBitmap(String avatarUrl) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(avatarUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader bitmapShader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getWidth());
            canvas.drawRect(rect, paint);
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Zeroes the unread count for the id mapped to this conversation and keeps the mapping, so
     * later notifications reuse the same id. An unknown id does nothing. The badge is not
     * refreshed here; it only reflects the change on the next call or message notification.
     */
    public static void clearUnreadCount(long uin) {
        Integer notificationId = notificationIdByConvId.get(uin);
        if (notificationId == null) {
            notificationId = 0;
        }
        if (notificationId > 0) {
            unreadCountByNotificationId.put(notificationId, 0);
        }
    }

    private static int totalUnreadCount() {
        int total = 0;
        for (Integer count : unreadCountByNotificationId.values()) {
            total += count == null ? 0 : count;
        }
        return total;
    }

    /**
     * A random request code keeps each PendingIntent distinct. With FLAG_UPDATE_CURRENT, an equal
     * request code and intent would overwrite the extras of an earlier notification's intent.
     */
    public static int nextRequestCode() {
        return random.nextInt(Integer.MAX_VALUE);
    }

    /**
     * Prepares the player once with the default notification sound on the notification stream,
     * then starts it only when that stream's volume is above 0. When muted, the prepared player is
     * kept for reuse. After playback, the completion listener stops, releases and nulls the
     * player, so the next call prepares a fresh one. Any failure is printed and ignored.
     */
    private static void playRingtone(Context context) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                final Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mediaPlayer.setDataSource(context, alarmSound);
                mediaPlayer.prepare();
            }
            if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mediaPlayer.start();
            }
            mediaPlayer.setOnCompletionListener(player -> {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 避免通知提醒过密
     */
    private static synchronized boolean shouldNotify(boolean isVideo) {
        // Synchronized because showNotification runs on separate threads. It returns true, and
        // records the time, once at least 5000 ms have passed since the last alert of that kind.
        // With an alert at t=0, calls at 3000 and 4999 return false and a call at 5000 returns
        // true.
        if (isVideo) {
            if ((System.currentTimeMillis() - lastVideoAlertTime) >= 5000) {
                lastVideoAlertTime = System.currentTimeMillis();
                return true;
            } else {
                return false;
            }
        } else {
            if ((System.currentTimeMillis() - lastVoiceAlertTime) >= 5000) {
                lastVoiceAlertTime = System.currentTimeMillis();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * A caller's repeated calls share one id, and the text carries a running count, such as [2]
     * followed by the call description. The unread count and badge are updated before the
     * isBusy(false) check and the intent choice, so they rise even when nothing is shown,
     * including for a media type other than video or voice.
     */
    public static void showCallNotification(Context context, IMMediaCallConnectInfo connectInfo) {
        if (ObjectChecks.isNotNull(connectInfo)) {
            Integer mappedId = notificationIdByConvId.get(connectInfo.fromUin);
            int notificationId = mappedId == null ? 0 : mappedId;
            if (notificationId == 0) {
                notificationId = notificationCounter + 1;
                notificationCounter = notificationId;
                notificationIdByConvId.put(connectInfo.fromUin, notificationId);
            }
            Integer unreadCount = unreadCountByNotificationId.get(notificationId);
            unreadCount = (unreadCount == null ? 0 : unreadCount) + 1;
            unreadCountByNotificationId.put(notificationId, unreadCount);

            ShortcutBadger.applyCount(context, totalUnreadCount());
            String content = String.format(Locale.ENGLISH, "[%d]%s", unreadCount, IMConfig.socketFactory.getMediaCallContent(connectInfo.mediaType));

            if (!IMConfig.socketFactory.isBusy(false)) {
                HotUser hotUser = new HotUser();
                hotUser.setRoomId(connectInfo.roomId);
                hotUser.setUid(connectInfo.fromUin);
                hotUser.setNickname(connectInfo.fromNickname);
                hotUser.setAvatar(connectInfo.avatar);
                // An empty or null age becomes 0; any other value is parsed as an integer.
                hotUser.setAge(TextUtils.isEmpty(connectInfo.age) ? 0 : Integer.valueOf(connectInfo.age));
                hotUser.setCountry(connectInfo.country);
                hotUser.setCountryIcon(connectInfo.countryIcon);
                Intent intent = null;
                if (connectInfo.mediaType == MediaCallType.VIDEO) {
                    intent = LiveActivity.getStartIntent(context, hotUser, false, true, connectInfo.duration);
                }
                if (connectInfo.mediaType == MediaCallType.VOICE) {
                    intent = VoiceCallActivity.getStartIntent(context, hotUser, true, connectInfo.duration);
                }

                if (intent != null) {
                    final int finalNotificationId = notificationId;
                    final String finalContent = content;
                    final Intent finalIntent = intent;
                    new Thread(() -> showNotification(context, finalNotificationId, connectInfo.avatar,
                            connectInfo.fromNickname, finalContent, finalIntent)).start();
                }

            }
        }
    }

    /**
     * A push is dropped when its deep link resolves to no intent or to an intent whose action is
     * no_activity. Each push gets a fresh id and is never recorded in the unread maps, so pushes
     * do not stack or touch the badge.
     */
    public static void showPushNotification(Context context, SysNotifyContent notifyContent) {
        if (ObjectChecks.isNotNull(notifyContent)) {
            Intent intent = DeepLinkUtils.resolveIntent(context, notifyContent.jumpLink);
            if (intent == null || "no_activity".equals(intent.getAction())) {
                return;
            }
            int notificationId = ++notificationCounter;
            new Thread(() -> showNotification(context, notificationId, notifyContent.img,
                    notifyContent.title, notifyContent.content, intent)).start();
        }
    }

    /**
     * Keyed by the last message's convId, which also supplies the sender, avatar, text and target
     * conversation; the whole batch size is added to the unread count. For example, a first batch
     * of 1 shows the plain text, and a following batch of 2 shows [3] before the last message's
     * text.
     */
    public static void showMessageNotification(Context context, List<IMMessage> messages) {

        if (ObjectChecks.isNotEmptyCollection(messages)) {
            IMMessage lastMessage = messages.get(messages.size() - 1);

            Integer mappedId = notificationIdByConvId.get(lastMessage.convId);
            int notificationId = mappedId == null ? 0 : mappedId;
            if (notificationId == 0) {
                notificationId = notificationCounter + 1;
                notificationCounter = notificationId;
                notificationIdByConvId.put(lastMessage.convId, notificationId);
            }
            Integer unreadCount = unreadCountByNotificationId.get(notificationId);
            unreadCount = (unreadCount == null ? 0 : unreadCount) + messages.size();
            unreadCountByNotificationId.put(notificationId, unreadCount);
            ShortcutBadger.applyCount(context, totalUnreadCount());
            String content;
            if (unreadCount == 1) {
                content = String.format(Locale.ENGLISH, "%s", lastMessage.content);
            } else {
                content = String.format(Locale.ENGLISH, "[%d] %s", unreadCount, lastMessage.content);
            }
            final int finalNotificationId = notificationId;
            final String finalContent = content;
            final Intent intent = IMChatActivity.getStartIntent(context, lastMessage.convId, UserInfo.fromMessage(lastMessage));
            new Thread(() -> showNotification(context, finalNotificationId, lastMessage.avater,
                    lastMessage.fromNick, finalContent, intent)).start();
        }

    }

    /**
     * Posts under the given id, replacing any earlier notification with that id. It blocks on the
     * avatar download, so it must run off the main thread, as the three show methods arrange. The
     * large icon falls back to the launcher icon when the download returns null.
     */
    public static void showNotification(Context context, int notificationId, String avatar, String title, String content, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default_notification_channel_id");
        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setSmallIcon(R.mipmap.ic_small_launcher);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

        // This single throttle covers every kind of notification. Outside the 5-second window, the
        // defaults, vibration and ringtone are skipped, but the notification is still posted.
        if (shouldNotify(true)) {
            builder.setDefaults(Notification.DEFAULT_ALL);//震动/音效

            vibrate(context);
            playRingtone(context);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_small_launcher);
        Bitmap netBitmap = loadAvatarBitmap(avatar);
        if (netBitmap != null) {
            bitmap = netBitmap;
            LogUtils.i("wangluotouxiang", "获取到网络头像");
        }

        builder.setLargeIcon(bitmap);
        builder.setTicker(content);
        builder.setContentTitle(title);
        builder.setContentText(content);

        PendingIntent contentIntent;
        // FLAG_IMMUTABLE is added from API 23; older versions get only FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentIntent = PendingIntent.getActivity(context, nextRequestCode(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, nextRequestCode(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();

        // From API 26 the notification needs a channel matching the builder's channel id. Creating
        // it again on each call leaves an existing channel as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("default_notification_channel_id", "myApp", importance);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 震动实现 2
     * <p>
     * <pre class="prettyprint"><uses-permission android:name="android.permission.VIBRATE"/></pre>
     */
    private static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern alternates off and on durations in milliseconds: wait 100, vibrate 300,
        // pause 200, vibrate 300. The -1 plays it once without repeating.
        vibrator.vibrate(new long[]{100, 300, 200, 300}, -1);
    }
}
