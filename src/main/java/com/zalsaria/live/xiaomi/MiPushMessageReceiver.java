/*
 * Receives callbacks from the push SDK and hands them to the app. A successful "register" command
 * passes its token to ImServiceImpl. An arriving notification is parsed into a MessageBundle whose
 * system notices are reported as received and then shown through NotificationHelper. A clicked
 * notification either opens SplashActivity with the raw content when no activity is on the stack,
 * or hands that content to the IM dispatcher; the pass-through and register-result callbacks only
 * log.
 */
package com.zalsaria.live.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cloud.im.IMClientManager;
import com.cloud.im.message.MessageParser;
import com.cloud.im.message.model.MessageBundle;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.util.ObjectChecks;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.helper.PushTokenHelper;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.ui.SplashActivity;
import com.zalsaria.live.ui.message.ImServiceImpl;
import com.zalsaria.live.ui.notification.NotificationHelper;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPushMessageReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        LogUtils.log(TAG, "onReceivePassThroughMessage: ");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandMessage) {
        String cmd = commandMessage.getCommand();
        List<String> arg = commandMessage.getCommandArguments();
        // Only a "register" command with result code 0 is handled, and its first argument is taken
        // as the token; other commands and failed results are ignored.
        if ("register".equals(cmd) && commandMessage.getResultCode() == 0) {
            LogUtils.log(TAG,"onCommandResult: "+arg.get(0));
            ImServiceImpl.getInstance().updateXiaomiToken(arg.get(0));
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.log(TAG, "onNotificationMessageArrived: "+message.getContent()+"\n"+message.toString());
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) return;

        // A null bundle, a null batch or an empty notice list ends the handler without reporting
        // or showing anything.
        MessageBundle messageBundle = MessageParser.parseNotifyBundle(content);
        if (ObjectChecks.isNotNull(messageBundle)) {
            if (ObjectChecks.isNotNull(messageBundle.batch)) {
                List<SysNotifyContent> notifyContents = messageBundle.sysMessageContents;
                if (ObjectChecks.isNotEmptyCollection(notifyContents)) {
                    // Reports the batch as received (not opened) before the notifications are shown.
                    // Each notification carries the batch id as its notifyId.
                    PushTokenHelper.getInstance().reportPush(messageBundle.batch.notifyId, false);
                    for (SysNotifyContent notifyContent : notifyContents) {
                        notifyContent.notifyId = messageBundle.batch.notifyId;
                        // Posts each notice with the application context rather than the context
                        // this callback received.
                        NotificationHelper.showPushNotification(SocialApplication.getContext(),notifyContent);
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.log(TAG, "onNotificationMessageClicked: ");
        // Null or empty content is dropped before the activity stack is checked.
        if (message == null)return;
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) return;
        if (ActivityStack.getInstance().getTopActivity() == null) {//app 不在前台
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context;
            // the raw content travels in the "content" extra.
            context.startActivity(new Intent(context, SplashActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("content", content));
        } else {//app在前台
            // The dispatcher gets the same raw content string that the cold-start path puts into
            // the intent.
            IMClientManager.getInstance().getDispatcher().handlePushContent(content);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandMessage) {
        LogUtils.log(TAG, "onReceiveRegisterResult: ");
    }
}
