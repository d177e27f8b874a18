/*
 * Runs the chat screen for one peer, identified by the convId and targetUser extras, and wires the
 * message list, input panel and gift panel to the shared IM client. onCreate checks the extras,
 * builds views and callbacks in a fixed order and registers list and gift listeners with
 * IMClientManager; onDestroy removes them again. Outgoing messages go through ChatSessionManager,
 * and most user actions are gated by isVip. Actions that cost gems compare the cached balance
 * field first and subtract from it once the request succeeds. When the local user has type 5 and
 * the peer has type 1, an anchor task is tracked from server status, counts of sent images, sent
 * voice clips and received messages, a countdown view and tips messages.
 */
package com.zalsaria.live.ui.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.ChatMessageBuilder;
import com.cloud.im.IMSApplication;
import com.cloud.im.ImMessageCallback;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.IMClientManager;
import com.cloud.im.command.SimpleCommandCallback;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.http.model.IMOnlineBean;
import com.cloud.im.http.service.IMApiService;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.message.UserInfo;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgAnswerInfo;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgGiftRequestEntity;
import com.cloud.im.message.entity.MsgGuideEntity;
import com.cloud.im.message.entity.MsgMediaCallEntity;
import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.message.entity.MsgPrivacyPicEntity;
import com.cloud.im.message.entity.MsgQuestionEntity;
import com.cloud.im.message.entity.MsgTypedContentEntity;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.call.state.CallQuotaState;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageScene;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.cache.CallQuotaCache;
import com.cloud.im.cache.UserCache;
import com.cloud.im.cache.MessageCache;
import com.cloud.im.ui.IMSVGActivity;
import com.cloud.im.ui.image.IMImagePagerActivity;
import com.cloud.im.ui.image.IMImagePreviewActivity;
import com.cloud.im.ui.translate.TranslateHelper;
import com.cloud.im.ui.voice.IMVoiceRecorderView;
import com.cloud.im.ui.voice.VoicePlayer;
import com.cloud.im.ui.widget.input.AnswerCallback;
import com.cloud.im.ui.widget.input.GiftCallback;
import com.cloud.im.ui.widget.input.IMInputView;
import com.cloud.im.ui.widget.input.InputCallback;
import com.cloud.im.ui.widget.input.MenuCallback;
import com.cloud.im.ui.widget.message.IMMessageList;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.helper.UserSession;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.ui.details.DetailsActivity;
import com.zalsaria.live.ui.details.ReportDetailsActivity;
import com.zalsaria.live.ui.details.dialog.ReportDialog;
import com.zalsaria.live.ui.details.dialog.ReportSelectDialog;
import com.zalsaria.live.ui.dialog.PublicCheckDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.limited.LimitedGemsTimeEvent;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.message.gift.GiftRequestDialog;
import com.zalsaria.live.ui.message.gift.GiftViewDialog;
import com.zalsaria.live.ui.message.privacypic.PrivacyPicSendDialog;
import com.zalsaria.live.ui.message.privacypic.PrivacyUnlockDialog;
import com.zalsaria.live.ui.message.v2.AnchorTaskHelper;
import com.zalsaria.live.ui.message.v2.TimerCallback;
import com.zalsaria.live.ui.notification.NotificationHelper;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.subscription.VipChangedEvent;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.VersionUtils;
import com.zalsaria.live.utils.glide.ImageTransformation;
import com.zalsaria.live.widget.AnchorTaskView;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.LimitedTimeView;
import com.gaga.stats.core.tracker.StatsTracker;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IMChatActivity extends IMSVGActivity {

	/**
	 * Package-private so that TranslateCallback and ApiTranslateCallback can refresh the
	 * translated row through it.
	 */
	IMMessageList msgList;
	private IMInputView inputView;
	private TextView nick;
	private ImageView head;
	private ImageView status;
	private ImageView giftDynamic;
	private ImageView requestGift;
	private ImageView enterGame;

	/**
	 * Kept in fields so that onDestroy removes the same instances that onCreate registered.
	 */
	private ImMessageListCallback messageHandler;
	private ImMessageCallback commandHandler;
	/**
	 * Set by launchCamera and read back for request code 1000 in onActivityResult, where it is
	 * appended to the image cache directory.
	 */
	private String fileName;
	private UserInfo targetUser;
	/**
	 * Holds the gift-list request so that it can be disposed once it answers, or in onDestroy if
	 * it is still running.
	 */
	private Disposable subscribe;

	/**
	 * Local copy of the user's coin count. It is reloaded from prefs at several points and lowered
	 * locally after a paid unlock or a paid translation.
	 */
	private int balance;

	private LimitedTimeView timer;

	/**
	 * Stays null unless initTask's user-type check passes. The list callbacks in onCreate test for
	 * null, so counting only happens while a task exists.
	 */
	private CallQuotaState anchorTask;
	/**
	 * The time limit and the three goals are read from prefs in initTask and cast to int.
	 */
	private int expiredTime;
	private int imageGoal;
	private int voiceGoal;
	private int responseGoal;
	/**
	 * The peer's id. Incoming messages count as the peer's only when their fromId equals this
	 * value.
	 */
	private long convId;
	private AnchorTaskView taskView;

	/**
	 * Shown only when initViews' non-VIP promotion condition holds.
	 */
	private SVGAImageView noVipVideo;
	private SVGAImageView noVipGift;

	public IMChatActivity() {
		// Requires stored user info when the activity is created, because getCoin is called on it
		// without a null check.
		this.balance = AppPrefs.getInstance().getUserInfo().getCoin();
	}

	private void onGiftRequestResult(int status, GiftRequestDialog dialog,
			MsgGiftRequestEntity giftRequest, View it) {
		// handleItemAction passes 1 only for requests received from the peer, so only the
		// receiving side sends the requested gift. In every case the dialog is closed.
		if (status == 1) {
			dialog.dismiss();
			sendGift(IMGiftBean.fromMsgGiftRequest(giftRequest));
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * Handles every row action that the message list reports through setItemClickCallback.
	 * position is the adapter row that refreshItem redraws, and view is the tapped row, whose
	 * measured size becomes the image pager's start bounds.
	 */
	private void handleItemAction(View view, String action, IMMessage message,
            int position) {
		int status;
		switch (action) {
		case "ACTION_CLICK_STATUS":
			if (message.direction == MessageDirection.SEND) {
				// Retry applies only to the user's own failed messages. Image, voice and
				// privacy-pic messages are only marked SENDING and redrawn here. Any other type is
				// handed straight back to IMClientManager.sendMessage.
				if (message.status == MessageStatus.SEND_FAIL) {
					MessageType msgType = message.msgType;
					if (msgType == MessageType.IMAGE || msgType== MessageType.VOICE || msgType== MessageType.PRIVACY_PIC) {
						message.status = MessageStatus.SENDING;
						msgList.refreshItem(position);
					} else {
						IMClientManager.getInstance().sendMessage(message, targetUser);
					}
				}
			}
			break;
		case "ACTION_CLICK_HEAD":
			DetailsActivity.startDetailsActivity(this, convId, targetUser.getAvatar());
			EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1014, convId);
			break;
		case "ACTION_CLICK_ITEM":
			// A plain item click marks the message read and closes the gift panel. The ABS variant
			// below only closes the panel.
			notifyMessageRead(message);
			hideGiftLayout();
			break;
		case "ACTION_CLICK_ITEM_ABS":
			hideGiftLayout();
			break;
		case "ACTION_CLICK_LIKE":
			MsgExtensionData likeData = message.extensionData;
			if (likeData instanceof MsgUserEntity) {
				DetailsActivity.startDetailsActivity(this, ((MsgUserEntity) likeData).uin, -1);
			}
			break;
		case "ACTION_CLICK_GIFT_REQUEST_SEND":
			MsgExtensionData sendData = message.extensionData;
			if (sendData instanceof MsgGiftRequestEntity) {
				IMGiftBean giftBean = IMGiftBean.fromMsgGiftRequest(((MsgGiftRequestEntity) sendData));
				sendGift(giftBean);
			}
			break;
		case "ACTION_CLICK_MEDIA_CALL":
			MsgExtensionData mediaCallData = message.extensionData;
			if (mediaCallData instanceof MsgMediaCallEntity) {
				MediaCallType mediaCallType = ((MsgMediaCallEntity) mediaCallData).type;
				startMediaCall(mediaCallType);
			}
			notifyMessageRead(message);
			break;
		case "ACTION_CLICK_GIFT_REQUEST":
			MsgExtensionData requestData = message.extensionData;
			if (requestData instanceof MsgGiftRequestEntity) {
				MsgGiftRequestEntity giftRequest = (MsgGiftRequestEntity) requestData;
				// 0 for the user's own request and 1 for the peer's. The dialog receives the same
				// value, and onGiftRequestResult sends the gift only for 1.
				status = message.direction == MessageDirection.SEND ? 0 : 1;
				 GiftRequestDialog dialog = GiftRequestDialog.create(getSupportFragmentManager(),
						giftRequest.image, giftRequest.diamond, status).show();
				 dialog.setOkOnClickListener(v -> onGiftRequestResult(status, dialog, giftRequest, v));
			}
			break;
		case "ACTION_CLICK_GUIDE":
			MsgExtensionData guideData = message.extensionData;
			if (guideData instanceof MsgGuideEntity) {
				MsgGuideEntity guideEntity = (MsgGuideEntity) guideData;
				// The two matched links only add an analytics event tagged with the guide's
				// pushId. Every guide link, matched or not, is then opened through DeepLinkUtils.
				switch (guideEntity.link){
					case "chatapp://chatapp.example/diamond": {
						AnalyticsManager.getInstance().logEvent("gems_im_guide_" + guideEntity.pushId);
						break;
					}
					case "chatapp://chatapp.example/vip": {
						AnalyticsManager.getInstance().logEvent("vip_im_guide_" + guideEntity.pushId);
						break;
					}
				}
				DeepLinkUtils.openUrlWithFlag(this, ((MsgGuideEntity) (message.extensionData)).link,
						true);
			}
			break;
		case "ACTION_CLICK_IMAGE":
			MsgExtensionData picData = message.extensionData;
			if (picData instanceof MsgPictureEntity) {
				MsgPictureEntity picture = (MsgPictureEntity) picData;
				// A null fileId becomes an empty string so that equals can be called on it below.
				String main = picture.fileId==null?"":picture.fileId;
				List<MsgPictureEntity> pictures = MessageCache.getInstance().getPictureEntities(message.convId);
				int index = 0;
				IMImagePagerActivity.ImageBounds bounds = new IMImagePagerActivity.ImageBounds(view.getMeasuredWidth(), view.getMeasuredHeight());
				// Finds where the tapped picture sits among all cached pictures of the
				// conversation. For fileIds a, b, c and a tap on b, index is 1. If there is no
				// match, index stays 0; if there are duplicates, the last match wins.
				for(int i=0; i<pictures.size(); i++){
					if(main.equals(pictures.get(i).fileId)){
						index = i;
					}
				}
				IMImagePagerActivity.startImagePagerActivity(this, pictures, index, bounds);
			}
			break;
		case "ACTION_CLICK_VOICE":
			// Playback is skipped while a voice recording is in progress. Playing an unread
			// received clip hides its dot and marks it read in the list, without a redraw, and in
			// the cache.
			if (!IMInputView.voiceRecording) {
				VoicePlayer player = new VoicePlayer(this, message, (ImageView) view.findViewById(R.id.im_voice_img));
				player.play();
				if (message.direction == MessageDirection.RECV && message.status != MessageStatus.RECV_READED) {
					view.findViewById(R.id.im_item_voice_dot_iv).setVisibility(View.GONE);
					msgList.onStatusChanged(message.msgId, MessageStatus.RECV_READED, false);
					MessageCache.getInstance().updateStatus(message.msgId, -1L, MessageStatus.RECV_READED);
				}
			}
			break;
		case "ACTION_CLICK_TRANSLATE":
			// State 1 shows the row as translating until a callback sets it to 2.
			message.tranlateState = 1;
			msgList.refreshItem(position);

			// Builds a language tag from the app locale, adding "-" and the country when a country
			// is set. For example, pt with BR gives pt-BR, and de with an empty country gives de.
			String language = LanguageUtil.getLocale(SocialApplication.getContext()).getLanguage();
			if (!TextUtils.isEmpty(LanguageUtil.getLocale(SocialApplication.getContext()).getCountry())) {
				language = language + "-" + LanguageUtil.getLocale(SocialApplication.getContext()).getCountry();
			}
			Logger.debug("translate", "language=" + language);

			HashMap<String, String> map = new HashMap<>();
			map.put("language", language);
			MobclickAgent.onEvent(this, "chat_translate", map);
			AnalyticsTracker.getInstance().trackEvent("chat_translate_client_try_times");

			// Translation starts on the device. TranslateCallback falls back to the server on
			// failure, and a failure there can end in handleTranslateError.
			TranslateHelper.translate(language, message.getText(), new TranslateCallback(this, message, position));

			break;
		case "ACTION_CLICK_PRIVACY_PIC": {
			MsgExtensionData pictureData = message.extensionData;
			if (pictureData instanceof MsgPrivacyPicEntity) {
				MsgPrivacyPicEntity picture = (MsgPrivacyPicEntity) pictureData;
				// The user's own privacy pictures always open in preview. A received one needs
				// hasLoaded first. Status 0 then starts the unlock flow, 1 opens the preview, and
				// any other status shows the over-limit toast.
				if (message.direction == MessageDirection.SEND) {
					IMImagePagerActivity.ImageBounds bounds = new IMImagePagerActivity.ImageBounds(view.getMeasuredWidth(), view.getMeasuredHeight());
					IMImagePreviewActivity.startImagePreviewActivity(this, picture, bounds);
				} else {
					if (picture.hasLoaded) {
						if (picture.status == 0) {
							unlockPrivacyPic(picture, position, message.msgId);
						} else if (picture.status == 1) {
							IMImagePagerActivity.ImageBounds bounds = new IMImagePagerActivity.ImageBounds(view.getMeasuredWidth(), view.getMeasuredHeight());
							IMImagePreviewActivity.startImagePreviewActivity(this, picture, bounds);
						} else {
							ToastPopupUtils.show(false, getString(R.string.gg_over_the_limit_time), R.drawable.claim_toast_icon);
						}
					} else {
						ToastUtils.makeText(this, getString(R.string.gg_photo_loading), Toast.LENGTH_SHORT).show();
					}
				}
			}
			break;
		}
		case "ACTION_CLICK_UPDATE":
			VersionUtils.openUpdate(this, AppPrefs.getInstance().getUpdateLink());
			break;
		}
	}

	/**
	 * Called by fetchTaskStatus with the server's changed flag and time. When anchorTask.update
	 * reports an update, counts are rebuilt from stored messages against the goals. The task view
	 * and a countdown are shown unless the state is 3. The rest of the method runs on every call,
	 * whether or not the task was updated.
	 */
	private void onAnchorTaskUpdate(boolean changed, int serverTime) {
		boolean taskUpdated = this.anchorTask.update(changed, serverTime, this.expiredTime);
		if (taskUpdated) {
			this.anchorTask.countMessages(this.expiredTime, this.imageGoal, this.voiceGoal, this.responseGoal);
			if (this.anchorTask.state != 3) {
				this.taskView.setVisibility(View.VISIBLE);
				this.taskView.setImageProgress(this.anchorTask.imageCount);
				this.taskView.setVoiceProgress(this.anchorTask.voiceCount);
				this.taskView.setResponseProgress(this.anchorTask.recvCount);
				msgList.refreshItem(1);
				AnchorTaskHelper.getInstance().startTimer(this.anchorTask.remainingTime(this.expiredTime), new TimerCallback() {
					@Override
					public void onTick(long millisUntilFinished) {
						// The timer's milliseconds are cast to int for the view.
						taskView.setCountdown(((int) millisUntilFinished));
					}

					@Override
					public void onCompleted() {
						taskView.setVisibility(View.GONE);
						msgList.refreshItem(1);
						// When the countdown ends, the expiry check gets expiredTime minus 2000 as
						// its limit and does not take the refreshList path.
						checkTaskExpired(expiredTime - 2000, false);
					}
				});
			} else {
				this.taskView.setVisibility(View.GONE);
			}
		}

		// Runs in this order: report a completed task, check expiry with refreshList set to true,
		// and then send tips if the task was updated or has state 3.
		checkReportTask(taskUpdated);
		checkTaskExpired(this.expiredTime, true);
		if (taskUpdated || this.anchorTask.state == 3) {
			checkSendTaskTips(this.anchorTask.state);
		}

		if (taskUpdated) {
			CallQuotaState task = this.anchorTask;
			int state = task.state;
			// Since && binds tighter than ||, this reads as state == 0, or prevState == 2 and
			// state == 1. So going from 2 to 1 shows the dialog, and going from 0 to 1 does not.
			if (state == 0 || task.prevState == 2 && state == 1) {
				checkIsShowTaskDialog();
			}
		}

		CallQuotaState task = this.anchorTask;
		// The task is started only on the step into state 1, so repeated updates while the state
		// is already 1 do not start it again.
		if (task.prevState != 1 && task.state == 1) {
			AnchorTaskHelper.getInstance().startTask(this.convId);
		}
	}

	private void onHeadClick(View view) {
		DetailsActivity.startDetailsActivity(this, convId, targetUser.getAvatar());
		EventTracker.getInstance().trackEvent("t_user_behavior", "e_view_profile", 1015, convId);
	}

	private void onReportClick(View view) {
		showReportDialog();
	}

	private void onGiftLayoutClick(View view) {
		hideGiftLayout();
	}

	private void onMsgListClick(View view) {
		hideGiftLayout();
	}

	/**
	 * Turns a finger lift on the recycler into a click on the list, so that onMsgListClick closes
	 * the gift panel. Returning false lets the recycler go on handling scrolls.
	 */
	private boolean onMsgListTouch(View view, android.view.MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			msgList.performClick();
		}
		return false;
	}

	private void onGiftRequestClick(View view) {
		inputView.setInputType(IMInputView.InputType.GIFT_REQUEST);
	}

	private void onTaskDetailClick(View view) {
		MobclickAgent.onEvent(this, "bonus_tasks_taskdetail_click");
		// The dialog text is filled with the message-receive goal from prefs, and OK only closes
		// the dialog. Unlike checkIsShowTaskDialog, this one does not save the checkbox.
		PublicCheckDialog dialog = PublicCheckDialog.create(getSupportFragmentManager(), String.format(Locale.ENGLISH, getString(R.string.bonus_task_detail), String.valueOf(AppPrefs.getInstance().getBonusTaskMessageReceive())), getString(R.string.ok), getString(R.string.cancel), getString(R.string.lang_kb_no_reminders), true);
		dialog.show();
		dialog.setOkClickListener(v -> {
			dialog.dismissAllowingStateLoss();
		});
	}

	private void onVideoCallClick(View view) {
		startMediaCall(MediaCallType.VIDEO);
		FirebaseTracker.getInstance().logEvent("vip_buy_chat_video");
		StatsTracker.getInstance().track("vip_buy_chat_video");
		MobclickAgent.onEvent(SocialApplication.getContext(), "vip_buy_chat_video_click");
	}

	private void onGiftButtonClick(View view) {
		inputView.setInputType(IMInputView.InputType.GIFT);
		FirebaseTracker.getInstance().logEvent("vip_buy_chat_gift");
		StatsTracker.getInstance().track("vip_buy_chat_gift");
		MobclickAgent.onEvent(SocialApplication.getContext(), "vip_buy_chat_gift_click");
	}

	private void onBackClick(View view) {
		finish();
	}


	/**
	 * Called after completeTask succeeds. It marks the task finished, keeps the current state only
	 * when changed is true and otherwise resets it to 0, and then stores the task in
	 * CallQuotaCache.
	 */
	private void saveAnchorTask(boolean changed) {
		this.anchorTask.finished = true;
		this.anchorTask.state = changed?anchorTask.state:0;
		CallQuotaCache.getInstance().save(this.anchorTask);
	}

	/**
	 * Opens the system image picker with request code 1001. onActivityResult turns the returned
	 * Uri into a file path.
	 */
	private void openGalleryPicker(List data) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(intent, 1001);
	}

	private void checkIsShowTaskDialog() {
		// Shown automatically only while the stored flag is false. OK saves the checkbox
		// selection, so ticking it stops later automatic showings.
		if (!AppPrefs.getInstance().isBonusMessageTaskDialog()) {
			MobclickAgent.onEvent(this, "bonus_tasks_taskdetail_show_auto");
			PublicCheckDialog dialog = PublicCheckDialog.create(getSupportFragmentManager(), String.format(Locale.ENGLISH, getString(R.string.bonus_task_detail), String.valueOf(AppPrefs.getInstance().getBonusTaskMessageReceive())), getString(R.string.ok), getString(R.string.cancel), getString(R.string.lang_kb_no_reminders), false);
			dialog.show();
			dialog.setOkClickListener(view -> {
				ImageView imageView = dialog.getCheckView();
				AppPrefs.getInstance().setBonusMessageTaskDialog(imageView.isSelected());
				dialog.dismissAllowingStateLoss();
			});
		}
	}

	private void checkReportTask(boolean changed) {
		// completeTask gets a callback that saves the task afterwards, with the same changed flag.
		if (this.anchorTask.isCompleted()) {
			AnchorTaskHelper.getInstance().completeTask(this.convId, () -> saveAnchorTask(changed));
		}

	}

	// Sends the tips message for the task state unless one was already sent.
	private void checkSendTaskTips(int state) {
		// State 0 never produces a tips message.
		if (state == 0) {
			return;
		}
		MessageCache cache = MessageCache.getInstance();
		MessageType[] types = new MessageType[]{MessageType.TIPS};
		boolean tipsSent = false;
		// Searches the user's TIPS messages sent since the task started for one whose notice type
		// equals fromCode(state + 100). For example, state 3 looks for code 103.
		for (IMMessage exist : cache.getByTypes(this.convId, MessageDirection.SEND, types, this.anchorTask.startTime, System.currentTimeMillis())) {
			MsgExtensionData extensionData = exist.extensionData;
			if (extensionData instanceof MsgTypedContentEntity && ((MsgTypedContentEntity) extensionData).type == SystemNoticeType.fromCode(state + 100)) {
				tipsSent = true;
				break;
			}
		}

		// For state 2 only, the most recent tips message in the conversation is checked as well,
		// whatever its send time.
		if (state == 2 && !tipsSent) {
			IMMessage exist = MessageCache.getInstance().getLastTips(this.convId);
			if (exist != null) {
				MsgExtensionData extensionData = exist.extensionData;
				if (extensionData instanceof MsgTypedContentEntity && ((MsgTypedContentEntity) extensionData).type == SystemNoticeType.fromCode(state + 100)) {
					tipsSent = true;
				}
			}
		}

		if (!tipsSent) {
			// Sends the tips through sendGiftCount with the raw state and logs one analytics event
			// for state 1, 2 or 3.
			ChatSessionManager.getInstance().sendGiftCount(this.convId, this.targetUser, state);
			if (state == 1) {
				MobclickAgent.onEvent(this, "bonus_tasks_start");
			} else if (state == 2) {
				MobclickAgent.onEvent(this, "bonus_tasks_fail");
			} else if (state == 3) {
				MobclickAgent.onEvent(this, "bonus_tasks_succ");
			}
		}

	}

	private void checkTaskCompleted() {
		// Called after each counter increase. If tryFinish reports the task finished, the
		// countdown stops, the view hides, tips go out for the new state, and completion is
		// reported with changed set to true.
		if (this.anchorTask.tryFinish(this.imageGoal, this.voiceGoal, this.responseGoal)) {
			AnchorTaskHelper.getInstance().stopTimer();
			this.taskView.setVisibility(View.GONE);
			checkSendTaskTips(this.anchorTask.state);
			checkReportTask(true);
		}
	}

	private void checkTaskExpired(int expiredTime, boolean refreshList) {
		// With refreshList set and a previous state of 2, failure tips are sent without a timeout
		// check. Otherwise they are sent only when checkTimeout reports that the given limit has
		// passed. Both paths use state 2, and checkSendTaskTips skips tips already sent.
		if (refreshList && this.anchorTask.prevState == 2) {
			checkSendTaskTips(2);
		} else if (this.anchorTask.checkTimeout(expiredTime)) {
			checkSendTaskTips(2);
		}
	}

	/**
	 * Every response that reaches this method marks the picture unlocked with status 1 and stamps
	 * the time. It then redraws the row, lowers the local balance by the picture's price and logs
	 * the gem spend.
	 */
	private void onPrivacyPicUnlocked(MsgPrivacyPicEntity picture, int position, ApiResponse apiResponse) throws Exception {
		picture.status = 1;
		picture.unlockedTimestamp = System.currentTimeMillis();
		msgList.refreshItem(position);
		balance -= picture.diamond;
		inputView.setGiftBalance(balance);
		Map<String, Object> params = new HashMap<>();
		params.put("item_name", "private_photo");
		params.put("virtual_currency_name", "gem");
		params.put("value", String.valueOf(picture.diamond));
		FirebaseTracker.getInstance().logEvent("spend_virtual_currency", params);
	}

	private void sendPrivacyImage(PrivacyPicSendDialog dialog, String path, int cost, int duration, View s) {
		dialog.dismiss();
		ChatSessionManager manager = ChatSessionManager.getInstance();
		ChatMessageBuilder builder = ChatMessageBuilder.create(convId);
		// Built again from the path and the costs that sendImageMsg chose. The dialog's own
		// preview message is not the one sent.
		builder.withPrivacyPic(path, cost, duration);
		IMMessage message = builder.toMessage();
		manager.sendChatMessage(message, targetUser, false);
	}

	/**
	 * The response data is cast to Boolean, and true means the purchase went through. Only then is
	 * price taken from the local balance.
	 */
	private void onTranslateBought(int price, ApiResponse apiResponse) throws Exception {
		// isValid is checked before getData is cast and unboxed. On success the new balance is
		// also pushed to the input view's gift panel.
		if (ObjectUtils.isValid(apiResponse) && ((Boolean) apiResponse.getData()).booleanValue()) {
			this.balance -= price;
			this.inputView.setGiftBalance(this.balance);
			ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.buy_success), R.drawable.toast_success_icon);
		} else {
			ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
		}
	}

	private void sendFreeImage(PrivacyPicSendDialog dialog, String path, View view) {
		dialog.dismiss();
		ChatSessionManager manager = ChatSessionManager.getInstance();
		ChatMessageBuilder builder = ChatMessageBuilder.create(convId);
		// Sends the same picture as an ordinary image, with no cost or duration.
		builder.withImage(path);
		IMMessage message = builder.toMessage();
		manager.sendChatMessage(message, targetUser, false);
	}

	private void hideGiftLayout() {
		// Acts only when one of the three gift input types is showing. VIP users return to the
		// common input, and all others see the blocked input for the RECV direction.
		if (inputView.getInputType() == IMInputView.InputType.GIFT || inputView.getInputType() == IMInputView.InputType.GIFT_REQUEST|| inputView.getInputType() == IMInputView.InputType.GIFT_ANCHOR) {
			if (this.isVip()) {
				inputView.setInputType(IMInputView.InputType.COMMON);
			} else {
				inputView.setBlock(MessageDirection.RECV);
			}
		}
	}

	public static Intent getStartIntent(Context context, long convId, @NonNull UserInfo target) {
		Intent intent = new Intent(context, IMChatActivity.class);
		// SINGLE_TOP with CLEAR_TOP reuses a running chat screen, which then receives the new
		// extras in onNewIntent. NEW_TASK is added for contexts that are not activities, since
		// Android requires it when starting an activity from them.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.putExtra("convId", convId);
		intent.putExtra("targetUser", target);
		return intent;
	}

	private void initGift() {
		// Each request carries a fresh random id and the current time. The list is fetched on the
		// io scheduler and delivered on the main thread, and both handlers dispose the
		// subscription.
		subscribe = ApiClient.getInstance()
				.requestGiftAllList(UUID.randomUUID().toString(), System.currentTimeMillis())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(value -> onGiftListLoaded(value),error -> onGiftListError(error));
		// Plays the first cached gift effect not yet shown. It is then marked as shown and saved,
		// so it does not play again when the chat reopens.
		IMMessage message = MessageCache.getInstance().findFirstUnshownEffect(convId);
		if (message != null) {
			MsgExtensionData extensionData = message.extensionData;
			if(extensionData instanceof MsgGiftEntity) {
				MsgGiftEntity gift = (MsgGiftEntity) extensionData;
				if (ObjectChecks.isNotBlank(gift.effect)) {
					showDynamicGift(IMGiftBean.fromMsgGift(gift));
					gift.isDynamicShowed = true;
					MessageCache.getInstance().updateMessage(message);
				}
			}
		}
	}

	private void initInputView() {
		// The recorder view asks for microphone permission through the callback. A grant or denial
		// is only logged.
		inputView.setVoiceRecorder((IMVoiceRecorderView) this.findViewById(R.id.im_input_voice_layout),
				() -> requestAudioPermission());
		inputView.setVip(isVip());
		inputView.setInputCallback(new InputCallback() {
			private void scrollListToBottom() {
				msgList.scrollToBottom();
			}

			@Override
			public void onTextChanged(String text) {
				ChatSessionManager.getInstance().sendTypingNotice(convId);
			}

			@Override
			public void onFocusChanged(boolean focus) {
				if (focus) {
					// Scrolling waits 200 ms after the field gains focus. onInputLayoutChanged
					// also scrolls when the panel moves.
					new Handler().postDelayed(() -> scrollListToBottom(), 200L);
				}
			}

			@Override
			public void onVoiceSend(String path, int duration) {
				if (!isVip()) {
					ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
					SubscriptionActivity.start(IMChatActivity.this, 0);
					return;
				}

				// An empty path or a duration of zero or less drops the recording without a
				// message.
				if (!TextUtils.isEmpty(path) && duration > 0) {
					sendVoiceMsg(path, duration);
				}
			}

			@Override
			public void onTextSend(String text) {
				// Blank text is ignored before the VIP check, so blank input shows no prompt. Text
				// that is sent is trimmed.
				if (ObjectChecks.isNotBlank(text)) {
					if (!isVip()) {
						ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
						SubscriptionActivity.start(IMChatActivity.this, 0);
						return;
					}
					sendTextMsg(text.trim());
				}
			}
		});
		inputView.setMenuCallback(new MenuCallback() {
			@Override
			public void onGiftClick() {
				// A local user of type 5 gets the GIFT_ANCHOR panel, and everyone else gets GIFT.
				inputView.setInputType(AppPrefs.getInstance().getUserInfo().getUserType() == 5 ? IMInputView.InputType.GIFT_ANCHOR : IMInputView.InputType.GIFT);
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_gift");
			}

			@Override
			public void onCameraClick() {
				takePhoto();
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_camera");
			}

			@Override
			public void onPhotoClick() {
				selectPhoto();
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_photo");
			}

			@Override
			public void onVoiceCallClick() {
				if (!isVip()) {
					ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
					SubscriptionActivity.start(IMChatActivity.this, 0);
					return;
				}
				startMediaCall(MediaCallType.VOICE);
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_call_voice");
				EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_audio", 1013, convId);
			}

			@Override
			public void onVideoCallClick() {
				if (!isVip()) {
					ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
					SubscriptionActivity.start(IMChatActivity.this, 0);
					return;
				}
				startMediaCall(MediaCallType.VIDEO);
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_call_video");
				EventTracker.getInstance().trackEvent("t_user_behavior", "e_call_video", 1013, convId);
			}
		});

		inputView.setBlockCallback(this::onBlockedInputClick);
		inputView.setAnswerCallback(new AnswerCallback() {
			// One flag per callback instance, set right after the request is started. Only the
			// first answer is reported, even if that request later fails.
			boolean answered = false;
			@Override
			public void onAnswerSelected(IMMessage message, String question, MsgAnswerInfo answerInfo) {
				if(!answered) {
					if (isVip()) {
						inputView.setInputType(IMInputView.InputType.COMMON);
					} else {
						inputView.setBlock(MessageDirection.RECV);
					}
					IMApiService.getInstance()
							.requestQuestionReport(message.convId, question, answerInfo.answerId, answerInfo.scriptMessageId, new IMHttpCallback<Object>() {
								@Override
								public void onSuccess(IMHttpEntity<Object> entity) {
									// On success the chosen answer is sent as ordinary text, and
									// the question is marked answered in the cache.
									if (message.extensionData instanceof MsgQuestionEntity) {
										sendTextMsg(answerInfo.text);
										((MsgQuestionEntity) message.extensionData).isAnswered = true;
										MessageCache.getInstance().updateMessage(message);
									}
								}

								@Override
								public void onFailed(int errCode, String reason, String tip) {

								}
							});
					answered = true;
				}
			}
		});
		inputView.setGiftCallback(new GiftCallback() {
			@Override
			public void onBuyGemsClick(View v) {
				AnalyticsManager.getInstance().logEvent("gems_im_gift");
				PayActivity.start(IMChatActivity.this);
			}

			@Override
			public void onGiftSelected(int index, IMGiftBean bean, int count) {
				if (!isVip()) {
					ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
					SubscriptionActivity.start(IMChatActivity.this, 0);
					return;
				}
				sendGift(bean);
				HashMap<String, String> map = new HashMap<>();
				map.put("giftItemId", bean.getId());
				MobclickAgent.onEvent(SocialApplication.getContext(), "chat_message_gift", map);
			}
		});

		inputView.addOnLayoutChangeListener(this::onInputLayoutChanged);
		// The balance is refreshed here because the constructor value may be stale by the time
		// views exist.
		if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())) {
			this.balance = AppPrefs.getInstance().getUserInfo().getCoin();
			inputView.setGiftBalance(this.balance);
		}

	}

	private void initMsgList() {
		// Bound again with the final VIP state. setUserInfo(false) in initViews skipped binding.
		this.msgList.bind(convId, targetUser, inputView, isVip());
		this.msgList.setItemClickCallback(this::handleItemAction);
		// Gifts picked inside the list go straight to sendGift, without the VIP check that the
		// input panel's gift callback makes. Buy-gems clicks from the list do nothing.
		this.msgList.setGiftCallback(new GiftCallback() {
			public void onGiftSelected(int index, IMGiftBean bean, int count) {
				IMChatActivity.this.sendGift(bean);
			}

			public void onBuyGemsClick(View view) {
			}
		});
	}

	private void initTask() {
		// Runs only for a local user of type 5 and a peer of type 1, so in every other chat
		// anchorTask stays null. The server status arrives later through onAnchorTaskUpdate.
		if (AppPrefs.getInstance().getUserInfo().getUserType() == 5 &&
				this.targetUser != null && this.targetUser.getUserType() == 1) {
			this.expiredTime = (int) AppPrefs.getInstance().getBonusTaskTimeLimitMillis();
			this.imageGoal = (int) AppPrefs.getInstance().getBonusTaskImageSend();
			this.voiceGoal = (int) AppPrefs.getInstance().getBonusTaskVoiceSend();
			this.responseGoal = (int) AppPrefs.getInstance().getBonusTaskMessageReceive();
			this.anchorTask = CallQuotaCache.getInstance().getCallQuota(this.convId);
			AnchorTaskHelper.getInstance().fetchTaskStatus(this.convId, (changed, serverTime) -> onAnchorTaskUpdate(changed, serverTime));
		}

	}

	@SuppressLint({"ClickableViewAccessibility"})
	private void initViews() {
		this.head = findViewById(R.id.im_chat_x_head);
		this.nick = findViewById(R.id.im_chat_x_nick);
		this.status = findViewById(R.id.im_chat_x_status);
		this.inputView = findViewById(R.id.im_input);
		this.msgList = findViewById(R.id.im_chat_x_msg_list);
		this.timer = findViewById(R.id.im_chat_x_timer);
		this.requestGift = findViewById(R.id.im_chat_x_gift_request);
		this.enterGame = findViewById(R.id.im_chat_x_game);
		this.taskView = findViewById(R.id.im_chat_task_view);
		this.noVipVideo = findViewById(R.id.im_chat_novip_video);
		this.noVipGift = findViewById(R.id.im_chat_novip_gift);
		this.giftDynamic = findViewById(R.id.im_chat_x_gift_dynamic);
		this.findViewById(R.id.im_chat_x_back).setOnClickListener(it -> this.onBackClick(it));
		this.findViewById(R.id.im_chat_x_head_layout).setOnClickListener(it -> this.onHeadClick(it));
		this.findViewById(R.id.im_chat_x_report).setOnClickListener(it -> this.onReportClick(it));
		this.findViewById(R.id.im_gift_layout).setOnClickListener(it -> this.onGiftLayoutClick(it));
		this.msgList.setOnClickListener(it -> this.onMsgListClick(it));
		// The recycler consumes taps itself, so a touch listener forwards them. The plain click
		// listener above would not fire for taps on rows.
		this.msgList.getRecyclerView().setOnTouchListener((it, motionEvent) -> this.onMsgListTouch(it, motionEvent));
		if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())) {
			if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
				this.requestGift.setVisibility(View.VISIBLE);
				this.requestGift.setOnClickListener(it -> this.onGiftRequestClick(it));
			}
		}

		// Passes false because the list is bound later in initMsgList, after the input view is set
		// up.
		this.setUserInfo(false);
		if (LimitedGemsHelper.getInstance().canShowTimer()) {
			MobclickAgent.onEvent(SocialApplication.getContext(), "gems_offer_banner_top_show");
			timer.setVisibility(View.VISIBLE);
			this.timer.setType(1000);
		} else {
			timer.setVisibility(View.GONE);
		}
		taskView.setOnClickListener(it -> onTaskDetailClick(it));

		// The video and gift promotions appear only for a local user of type 1 without VIP status
		// 1, and only when the stored flag equals 1.
		if (AppPrefs.getInstance().getUserInfo().getUserType() == 1
				&& AppPrefs.getInstance().getUserInfo().getVipStatus() != 1
				&& AppPrefs.getInstance().getBuyVipChatVideoAndGift().longValue() == 1L) {
			noVipVideo.setVisibility(View.VISIBLE);
			noVipGift.setVisibility(View.VISIBLE);

			SvgaLoader.load("chat_video.svga", noVipVideo);
			noVipVideo.setOnClickListener(it -> onVideoCallClick(it));
			noVipGift.setOnClickListener(it -> onGiftButtonClick(it));
			MobclickAgent.onEvent(SocialApplication.getContext(), "vip_buy_chat_video_show");
			MobclickAgent.onEvent(SocialApplication.getContext(), "vip_buy_chat_gift_show");
		}
	}

	private boolean isVip() {
		// Returns false when no user info is stored. Otherwise it is true for VIP status 1, or
		// when the peer has type 2, which setUserInfo also treats specially.
		if (ObjectChecks.isNull(AppPrefs.getInstance().getUserInfo())) {
			return false;
		} else {
			return AppPrefs.getInstance().getUserInfo().getVipStatus() == 1
					|| targetUser != null && targetUser.getUserType() == 2;
		}
	}

	private void onReportTypeSelected(ReportDialog dialog, View view) {
		dialog.dismissAllowingStateLoss();
		showReportSelectDialog();
	}

	/**
	 * The balance is reloaded from prefs before it is compared with price. If it is short, no
	 * purchase request is sent and the pay page opens.
	 */
	private void onTranslateBuyClick(PublicDialog dialog, int price, View view){
		dialog.dismiss();
		if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())) {
			this.balance = AppPrefs.getInstance().getUserInfo().getCoin();
			inputView.setGiftBalance(this.balance);
		}
		if (this.balance >= price) {
			// The purchase result goes to onTranslateBought. A stream error shows the gems error
			// toast, and the balance is left unchanged.
			ApiClient.getInstance().translateBuy(UUID.randomUUID().toString(), System.currentTimeMillis())
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(value -> onTranslateBought(price, value), error -> {
				error.printStackTrace();
				ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
			});
		} else {
			ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
			PayActivity.start(this);
		}
	}

	private void onReportSelected(ReportSelectDialog dialog, View view) {
		ReportDetailsActivity.start(this, this.convId);
		dialog.dismissAllowingStateLoss();
	}

	private void onSubscribeClick(PublicDialog dialog, View view){
		dialog.dismiss();
		ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
		SubscriptionActivity.start(this, 1);
	}

	private void launchCamera(List permission) {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		// The file is named from the current time in milliseconds and written into the image cache
		// directory. onActivityResult rebuilds the path for request code 1000.
		this.fileName = System.currentTimeMillis() + ".jpg";
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FileUtils.getImageCacheDir(), this.fileName)));
		startActivityForResult(cameraIntent, 1000);
	}

	private void notifyMessageRead(IMMessage message) {
		// Only received messages that are still unread change. The list is redrawn with refresh
		// set to true, and the cache is updated too.
		if (message.direction == MessageDirection.RECV && message.status != MessageStatus.RECV_READED) {
			msgList.onStatusChanged(message.msgId, MessageStatus.RECV_READED, true);
			MessageCache.getInstance().updateStatus(message.msgId, -1L, MessageStatus.RECV_READED);
		}
	}

	private void onGiftListLoaded(ApiResponse response) throws Exception {
		if (ObjectUtils.isValid(response)) {
			// Runs only for a valid response, but the subscription is disposed in every case, so
			// the list is fetched once per screen.
			IMGiftList giftList = (IMGiftList) response.getData();
			inputView.showGiftList(getSupportFragmentManager(), giftList.getGiftList());
		}
		RxUtils.dispose(subscribe);
	}

	/**
	 * Closes the confirmation and then starts the same unlock request used when no dialog is
	 * configured.
	 */
	private void onUnlockConfirm(PrivacyUnlockDialog dialog, final MsgPrivacyPicEntity picture, final int position, final String messageId, View v){
		dialog.dismiss();
		doUnlockPrivacyPic(picture, position, messageId);
	}

	private void onGiftListError(Throwable error) throws Exception {
		error.printStackTrace();
		RxUtils.dispose(subscribe);
	}

	private void selectPhoto() {
		com.yanzhenjie.permission.runtime.PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(this).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
		request.onGranted(permissions -> openGalleryPicker(permissions));
		// A denied storage permission leaves the picker unopened and shows nothing.
		request.onDenied(permissions -> {

		});
		request.start();
	}

	private void setUserInfo(boolean bind) {
		// With a peer present, it refreshes the user cache, clears notifications, loads the avatar
		// and sets the nick. bind is true only from onNewIntent, where the list must be rebound to
		// the new peer.
		if (this.targetUser != null) {
			UserCache.getInstance().update(this.targetUser);
			NotificationHelper.clearUnreadCount(this.convId);
			Glide.with(this)
					.load(this.targetUser.getAvatar())
					.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.anchor_personal_user_icon).transform(new ImageTransformation()))
					.into(this.head);
			this.nick.setText(this.targetUser.getNick());
			this.inputView.setTargetUser(this.targetUser.getAvatar(),this.targetUser.getNick());
		}

		// With no peer, or a peer of type 4, the status icon is shown as selected without a
		// request. Otherwise an online check runs, and a failed check leaves the icon as it was.
		if (this.targetUser == null || this.targetUser.getUserType() == 4) {
			this.status.setSelected(true);
		} else {
			IMApiService.getInstance()
					.requestIsOnline(this.convId, new IMHttpCallback<IMOnlineBean>() {
						@Override
						public void onSuccess(IMHttpEntity<IMOnlineBean> entity) {
							IMOnlineBean bean = entity.bean;
							status.setSelected(bean != null && bean.isIsOnline());
						}

						@Override
						public void onFailed(int errCode, String reason, String tip) {

						}
					});
		}

		if (bind) {
			msgList.bind(this.convId, this.targetUser, this.inputView, this.isVip());
		}

		// A peer of type 2 hides the input, the gift request button and the game entry, and pads
		// the list by 20 dp at the bottom. Other peers get the input back, and type 5 users get
		// the request button back.
		if (this.targetUser != null && this.targetUser.getUserType() == 2) {
			this.requestGift.setVisibility(View.GONE);
			this.enterGame.setVisibility(View.GONE);
			this.inputView.setVisibility(View.GONE);
			msgList.getRecyclerView().setPadding(0, 0, 0, (int) SystemInfoUtils.dpToPx(20.0F));
		} else {
			if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
				this.requestGift.setVisibility(View.VISIBLE);
			}
			this.inputView.setVisibility(View.VISIBLE);
			msgList.getRecyclerView().setPadding(0, 0, 0, 0);
		}

	}

	private void showDynamicGift(IMGiftBean gift) {
		UserSession.playDynamicGift(this, this.giftDynamic, gift);
	}

	private void showReportDialog() {
		ReportDialog reportDialog = ReportDialog
				.create(getSupportFragmentManager(), convId, IMClientManager.getInstance().isUidBlocked(convId));
		reportDialog.setOnClickListener(v -> onReportTypeSelected(reportDialog, v));
		reportDialog.show();
	}

	private void showReportSelectDialog(){
		ReportSelectDialog selectDialog = ReportSelectDialog.create(getSupportFragmentManager(), convId);
		selectDialog.setOnClickListener(v -> onReportSelected(selectDialog, v));
		selectDialog.show();
	}

	public static void start(Context context, long memberId, @NonNull UserInfo target) {
		Logger.debug("chat", "start IMChatActivity");
		Intent intent = getStartIntent(context, memberId, target);
		context.startActivity(intent);
	}

	private void systemBar(boolean isDark) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
				WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// On Lollipop and later the translucent flag is cleared again and the app draws the bars
		// itself, with a white status bar and a black navigation bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.WHITE);
			window.setNavigationBarColor(Color.BLACK);
		}
		int flags = getWindow().getDecorView().getSystemUiVisibility();
		// isDark false sets the light status bar flag, which gives dark icons that stay readable
		// on the white bar.
		if (isDark) {
			flags &=  ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		getWindow().getDecorView().setSystemUiVisibility(flags);
	}

	private void takePhoto() {
		com.yanzhenjie.permission.runtime.PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(this)
				.runtime()
				.permission(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
		request.onGranted(permissions -> launchCamera(permissions));
		request.onDenied(permissions -> Logger.debug("chat", "camera denied"));
		request.start();
	}

	private void requestAudioPermission() {
		com.yanzhenjie.permission.runtime.PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(this)
				.runtime()
				.permission(Manifest.permission.RECORD_AUDIO);
		request.onGranted(permissions -> Logger.debug("im voice", "record allowed"));
		request.onDenied(permissions -> Logger.debug("im voice", "record denied"));
		request.start();
	}

	/**
	 * Called by the input view when a non-VIP user taps the blocked input. It sends the user to
	 * the subscription page and logs the reply prompt.
	 */
	private void onBlockedInputClick() {
		ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
		AnalyticsManager.getInstance().logEvent("vip_im_message_auto");
		SubscriptionActivity.start(IMChatActivity.this, 0);
		FirebaseTracker.getInstance().logEvent("vip_buy_chat_reply");
		StatsTracker.getInstance().track("vip_buy_chat_reply");
	}

	private void onInputLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// The top edge moves when the keyboard or a panel opens or closes, so the list is kept
		// scrolled to the newest message.
		if (top != oldTop) {
			msgList.scrollToBottom();
		}
	}

	@Override
	public void applyOverrideConfiguration(Configuration overrideConfiguration) {
		// Takes the base context's full configuration but keeps the incoming uiMode. A null
		// configuration is passed on unchanged.
		if (overrideConfiguration != null) {
			int uiMode = overrideConfiguration.uiMode;
			overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
			overrideConfiguration.uiMode = uiMode;
		}
		super.applyOverrideConfiguration(overrideConfiguration);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the context with the MultiLanguage library's locale, so resources and LanguageUtil
		// follow the app's chosen language.
		super.attachBaseContext(com.jokar.multilanguages.library.MultiLanguage.setLocal(newBase));
	}

	public void doUnlockPrivacyPic(MsgPrivacyPicEntity picture, int position, String messageId) {
		// Each request carries a fresh random id and the current time. Success goes to
		// onPrivacyPicUnlocked on the main thread, and an error shows the gems error toast without
		// charging.
		ApiClient.getInstance().unlockPic(UUID.randomUUID().toString(), System.currentTimeMillis(),
				this.convId, picture.fileId, messageId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(response -> onPrivacyPicUnlocked(picture, position, response),error -> {
					error.printStackTrace();
					ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
				});
	}

	@Override
	public void finish() {
		// Posts the user-info refresh and the peer id before closing. It releases the input view
		// and stops any voice clip that is still playing.
		EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
		EventBus.getDefault().post(new UserIdHolder(convId));

		if(inputView!=null){
			inputView.release();
		}
		if(VoicePlayer.instance != null && VoicePlayer.playing){
			VoicePlayer.instance.stop();
		}
		super.finish();
	}

	/**
	 * The code appears in the VIP dialog text and becomes the price in onTranslateBuyClick.
	 * Non-VIP users get a subscribe prompt instead.
	 */
	public void handleTranslateError(int code) {
		if (isVip()) {
			PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(),true, false,
					getString(R.string.translate),String.format(getString(R.string.translate_notice_vip), code),
					getString(R.string.lang_pay_confirm),getString(R.string.dialog_cancel));
			dialog.show();
			dialog.setCancelOnclickListener(v -> dialog.dismiss());
			dialog.setOKOnclickListener(v -> onTranslateBuyClick(dialog, code, v));
		} else {
			PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(),true, false,
					getString(R.string.translate),getString(R.string.translate_notice),
					getString(R.string.subscribe),getString(R.string.dialog_cancel));
			dialog.show();
			dialog.setCancelOnclickListener(v -> dialog.dismiss());
			dialog.setOKOnclickListener(v -> onSubscribeClick(dialog, v));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_CANCELED is handled. For code 1000 the path is the cache
		// directory joined directly with fileName from launchCamera.
		if(resultCode!=Activity.RESULT_CANCELED) {
			switch (requestCode) {
				case 1000:
					String path = FileUtils.getImageCacheDir();
					if(ObjectChecks.isNotBlank(path)) {
						path = path + fileName;
						Logger.debug("chat", "select path = " + path);
						sendImageMsg(path);
					}
					break;
				// Request code 1001 comes from openGalleryPicker. The returned content Uri is resolved
				// to a file path before sending.
				case 1001:
					if (data != null && data.getData() != null) {
						path = FileUtils.getPathFromUri(this, data.getData());
						Logger.debug("chat", "take path = " + path);
						if(ObjectChecks.isNotBlank(path)) {
							sendImageMsg(path);
						}
					}
					break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers with EventBus before the extras check. An early finish still reaches
		// onDestroy, which unregisters.
		EventBus.getDefault().register(this);
		this.setContentView(R.layout.im_chat_x);
		this.convId = getIntent().getLongExtra("convId", 0L);
		this.targetUser = (UserInfo) getIntent().getSerializableExtra("targetUser");
		// A convId of 0 or a missing targetUser closes the screen before any view is set up.
		if (this.convId == 0L || this.targetUser == null) {
			this.finish();
			return;
		}

		NotificationHelper.clearUnreadCount(convId);
		systemBar(false);
		// Views come first, then input, gifts, list binding and the task, because each later step
		// uses fields set by the earlier ones.
		this.initViews();
		this.initInputView();
		this.initGift();
		this.initMsgList();
		this.initTask();
		this.messageHandler = new ImMessageListCallback() {
			public void onMessageList(List<IMMessage> list) {
						if(ObjectChecks.isNotEmptyCollection(list)) {
							// Only the batch's first message is checked for direction and sender.
							// If it comes from the peer, the whole batch size is added, so a batch
							// of 3 from the peer raises recvCount by 3.
							IMMessage message = list.get(0);
							if (anchorTask != null && message.direction == MessageDirection.RECV
							&& message.fromId == convId) {
								anchorTask.recvCount = anchorTask.recvCount + list.size();
								taskView.setResponseProgress(anchorTask.recvCount);
								checkTaskCompleted();
							}
							// Also checks only the first message. Gift effects from LIVE or
							// MEDIA_CALL scenes are not played here, and a played effect is saved
							// as shown.
							if (message.direction == MessageDirection.RECV &&
									(message.fromId == convId) && (message.msgType == MessageType.GIFT ||
									message.msgType == MessageType.GIFT_GLOBAL)) {
								MsgExtensionData extensionData= message.extensionData;
								if (extensionData instanceof MsgGiftEntity) {
									MsgGiftEntity gift = (MsgGiftEntity) extensionData;
									if(gift.scene!=MessageScene.LIVE&&gift.scene!=MessageScene.MEDIA_CALL) {
										if (ObjectChecks.isNotBlank(gift.effect)) {
											showDynamicGift(IMGiftBean.fromMsgGift(gift));
											gift.isDynamicShowed = true;
											MessageCache.getInstance().updateMessage(message);
										}
									}
								}
							}
					}
			}

			public void onStatusChanged(String msgId, MessageStatus status, boolean refresh) {
				// The user's own image or voice message counts toward the task when its status
				// changes to RECV_UNREADED. Other types and statuses do not count.
				IMMessage message = msgList.findMessageById(msgId);
				if (anchorTask != null && message != null
						&& message.direction == MessageDirection.SEND
						&& message.fromId == IMClientManager.getInstance().getUid()
						&& status == MessageStatus.RECV_UNREADED) {
					MessageType msgType = message.msgType;
					if (msgType == MessageType.IMAGE) {
						anchorTask.imageCount = anchorTask.imageCount + 1;
						taskView.setImageProgress(anchorTask.imageCount);
						checkTaskCompleted();
					} else if (msgType == MessageType.VOICE) {
						anchorTask.voiceCount = anchorTask.voiceCount + 1;
						taskView.setVoiceProgress(anchorTask.voiceCount);
						checkTaskCompleted();
					}

				}
			}
		};
		this.commandHandler = new SimpleCommandCallback() {
			public void onEvent(GiftNoticeType event, Object data) {
				// A gift refused for low balance shows the gems error and opens the pay page,
				// passing false.
				if(event == GiftNoticeType.INSUFFICIENT_BALANCE){
					ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
					AnalyticsManager.getInstance().logEvent("gems_anchor_gift");
					PayActivity.start(IMChatActivity.this, false);
				}
			}
		};
		IMClientManager.getInstance().addMessageListCallback(this.messageHandler);
		IMClientManager.getInstance().addGiftListener(this.commandHandler);
	}

	@Override
	protected void onDestroy() {
		// Undoes onCreate's listener registrations and disposes the gift request if it is still
		// open.
		IMClientManager.getInstance().removeMessageListCallback(this.messageHandler);
		IMClientManager.getInstance().removeGiftListener(this.commandHandler);
		if (subscribe != null) {
			subscribe.dispose();
		}
		EventBus.getDefault().unregister(this);
		if(VoicePlayer.instance != null && VoicePlayer.playing){
			VoicePlayer.instance.stop();
		}
		// Posted after unregistering, so this activity does not receive its own event.
		EventBus.getDefault().post("SHOW_ANCHOR_DIALOG");
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(VipChangedEvent event) {
		// Only an upgrade to VIP switches the input and list. A loss of VIP is not handled here.
		if(event.isVip()) {
			inputView.setInputType(IMInputView.InputType.COMMON);
			msgList.setVip(isVip());
		}
	}

	/**
	 * Has no threadMode, so EventBus delivers it on the posting thread.
	 */
	@Subscribe
	public void onLimitedGemsEvent(LimitedGemsTimeEvent event){
		if(event != null && event.getTime() <= 0L){
			msgList.refreshItem(1);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(String s) {
		// Only the EVENT_USER_INFO_UPDATED string reloads the balance. Other string events are
		// ignored.
		if("EVENT_USER_INFO_UPDATED".equals(s) && ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo())){
			this.balance = AppPrefs.getInstance().getUserInfo().getCoin();
			inputView.setGiftBalance(this.balance);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UserInfo userInfo) {
		if(ObjectChecks.isNotNull(userInfo)){
			this.msgList.updateUser(userInfo);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.debug("chat", "IMChatActivity onNewIntent");
		setIntent(intent);
		// Only the peer, the header and the list binding are refreshed. The gift setup and the
		// anchor task from onCreate are not run again for the new peer.
		this.convId = getIntent().getLongExtra("convId", 0L);
		this.targetUser = (UserInfo) getIntent().getSerializableExtra("targetUser");
		if (this.convId == 0L || this.targetUser == null) {
			this.finish();
			return;
		}
		setUserInfo(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the IM client to reconnect if needed and clears the launcher badge every time the
		// screen returns.
		IMClientManager.getInstance().checkReconnect();
		me.leolin.shortcutbadger.ShortcutBadger.removeCount(getApplicationContext());
	}

	public void sendGift(IMGiftBean gift) {
		// A local user of type 5 sends with the ANCHOR_SEND_GIFT scene, and everyone else with
		// NORMAL.
		this.sendGift(gift, AppPrefs.getInstance().getUserInfo().getUserType() == 5 ? MessageScene.ANCHOR_SEND_GIFT : MessageScene.NORMAL);
	}

	public void sendImageMsg(String path) {
		if (!this.isVip()) {
			ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
			SubscriptionActivity.start(IMChatActivity.this, 0);
		} else if (FileUtils.getFileSize(path) > 10485760L) {
			ToastUtils.makeText(IMSApplication.getInstance(), "Max 10M", Toast.LENGTH_SHORT).show();
		} else {
			// Nothing is sent while the session manager has no user. A type 5 user gets the
			// privacy dialog with config values, or 100, 50 and 15000 when no config is stored.
			if (!ChatSessionManager.getInstance().isUserNull()) {
				if (ObjectChecks.isNotNull(AppPrefs.getInstance().getUserInfo()) && AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
					ConfigData config = AppPrefs.getInstance().getConfigInfo();
					int cost = ObjectChecks.isNotNull(config) ? config.getPrivacyPicCost() : 100;
					int dialogCost = ObjectChecks.isNotNull(config) ? config.getPrivacyPicDialogCost() : 50;
					int duration = ObjectChecks.isNotNull(config) ? config.getPrivacyPicDurationMillis() : 15000;
					ChatMessageBuilder builder = ChatMessageBuilder.create(this.convId);
					builder.withPrivacyPic(path, cost, duration);
					// This message only feeds the dialog's preview. sendPrivacyImage builds the
					// message that is actually sent.
					IMMessage message = builder.toMessage();
					PrivacyPicSendDialog dialog = PrivacyPicSendDialog.create(getSupportFragmentManager(), message, dialogCost).show();
					dialog.setSendPrivacyClickListener(v -> sendPrivacyImage(dialog, path, cost, duration, v));
					dialog.setSendFreeClickListener(v -> sendFreeImage(dialog, path, v));
				} else {
					ChatSessionManager manager = ChatSessionManager.getInstance();
					ChatMessageBuilder builder = ChatMessageBuilder.create(this.convId);
					builder.withImage(path);
					IMMessage message = builder.toMessage();
					manager.sendChatMessage(message, this.targetUser, false);
				}
			}
		}
	}

	public void sendTextMsg(String text) {
		if (!ChatSessionManager.getInstance().isUserNull()) {
			ChatSessionManager manager = ChatSessionManager.getInstance();
			ChatMessageBuilder builder = ChatMessageBuilder.create(this.convId);
			builder.withText(text);
			IMMessage message = builder.toMessage();
			// Text is sent through dispatchMessage, while images and voice use sendChatMessage.
			manager.dispatchMessage(message, this.targetUser);
		}
	}

	public void sendVoiceMsg(String path, int duration) {
		if (!ChatSessionManager.getInstance().isUserNull()) {
			ChatSessionManager manager = ChatSessionManager.getInstance();
			ChatMessageBuilder builder = ChatMessageBuilder.create(this.convId);
			builder.withVoice(path, duration);
			IMMessage message = builder.toMessage();
			manager.sendChatMessage(message, this.targetUser, false);
		}
	}

	public void startMediaCall(MediaCallType type) {
		// VIDEO meets both conditions, so the botchat session is started and ended at once.
		// LIVE_VIDEO only ends it.
		if(type == MediaCallType.VIDEO){
			AnalyticsManager.getInstance().startSession("botchat");
		}
		if(type == MediaCallType.VIDEO || type == MediaCallType.LIVE_VIDEO){
			AnalyticsManager.getInstance().endSession("botchat");
		}
		AnalyticsManager.getInstance().logEvent("vip_im_video");
		AnalyticsManager.getInstance().logEvent("gems_im_video");
		// The call itself is started by whoever handles IMCallEvent. This method only logs and
		// posts the event with the type's code.
		EventBus.getDefault().post(new IMCallEvent(this.convId, type.getCode(), this.targetUser, 10003));
	}

	public void unlockPrivacyPic(final MsgPrivacyPicEntity picture, final int position, final String messageId) {
		// Checks run in order: VIP first, then the cached balance against the price, then the
		// stored preference for whether to confirm with a dialog.
		if (isVip()) {
			if (this.balance >= picture.diamond) {
				if (AppPrefs.getInstance().isUnlockPrivacyPicDialog()) {
					PrivacyUnlockDialog dialog = PrivacyUnlockDialog.create(getSupportFragmentManager(), picture.diamond);
					dialog.show();
					dialog.setOkClickListener(v -> onUnlockConfirm(dialog, picture, position, messageId, v));
				} else {
					doUnlockPrivacyPic(picture, position, messageId);
				}
			} else {
				ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
				AnalyticsManager.getInstance().logEvent("gems_anchor_photos");
				PayActivity.start(this);
			}
		} else {
			ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
			SubscriptionActivity.start(IMChatActivity.this, 1);
		}
	}

	public void sendGift(IMGiftBean gift, MessageScene scene) {
		UserSession sender = UserSession.create(this,
				this.inputView, this.giftDynamic,
				this.convId, this.targetUser, gift, scene);
		// UserSession.create may return null, and then no gift is sent.
		if (sender != null) {
			sender.send();
		}
	}
}
