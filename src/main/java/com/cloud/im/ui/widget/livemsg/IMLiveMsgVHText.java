/*
 * Draws each text-type live message as one styled line in a TextView: a coloured sender prefix,
 * then text that depends on the message type. bindView builds a SpanBuilder with getPrefixSpan and
 * appends localized strings filled with seat ids, user names or message content, or a gift image
 * and count. It then sets the result on the text view. For text messages it also colours each
 * @-mentioned name found in the finished line.
 */
package com.cloud.im.ui.widget.livemsg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AtMessageExt;
import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.audioroom.AudioRoomRenewExt;
import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.GiftExtData;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.ui.R;
import com.cloud.im.ui.span.SpanBuilder;
import com.cloud.im.util.ObjectChecks;

import java.util.Locale;

public class IMLiveMsgVHText extends IMLiveMsgVHBase {
    public Context context;
    public TextView text;

    public IMLiveMsgVHText(@NonNull View itemView, @NonNull IMLiveMsgAdapter adapter) {
        super(itemView, adapter);
        context = itemView.getContext();
        // Looked up inside contentLayout, which the base constructor has already filled with
        // im_live_msg_item_text.
        text = contentLayout.findViewById(R.id.im_msg_text);
    }

    private SpanBuilder getPrefixSpan(LiveMessage msg) {
        SpanBuilder span = new SpanBuilder();
        // A blank or missing nick gives an empty prefix. Sender type 5 gets the nick in its own
        // colour, type 2 appends an empty string so no name shows, and every other type gets the
        // nick in the common colour.
        if (ObjectChecks.isNotBlank(msg.fromNick)) {
            switch (msg.fromUserType) {
                case 5: {
                    span.appendColored(msg.fromNick + ": ", Color.parseColor("#FFCB1A"));
                    break;
                }
                case 2: {
                    span.appendColored("", Color.parseColor("#32C5FF"));
                    break;
                }
                default: {
                    span.appendColored(msg.fromNick + ": ", Color.parseColor("#32C5FF"));
                    break;
                }
            }
        }
        return span;
    }

    @Override
    public void bindView(LiveMessage msg, int position) {
        super.bindView(msg, position);

        // The prefix is built once here; the renew case builds it again after changing the sender
        // type.
        SpanBuilder span = getPrefixSpan(msg);
        switch (msg.msgType) {
            case LIVE_AUDIO_ROOM_ACTION: {
                span.appendColored(context.getString(R.string.live_msg_join_room), Color.parseColor("#FFFFFF"));
                break;
            }
            case LIVE_AUDIO_ROOM_RENEW: {
                // Writes type 2 into the message object itself, so the rebuilt prefix shows no
                // name, and the change stays on that shared object.
                msg.fromUserType = 2;
                span = getPrefixSpan(msg);
                if (msg.extData instanceof AudioRoomRenewExt) {
                    AudioRoomRenewExt renewExt = (AudioRoomRenewExt) msg.extData;
                    // Missing user info formats the renew string with an empty name.
                    String userName = renewExt.userInfo != null ? renewExt.userInfo.getDisplayName() : "";
                    span.appendColored(String.format(context.getString(R.string.live_msg_room_renew), userName), Color.parseColor("#32C5FF"));
                }
                break;
            }
            case LIVE_AUDIO_ROOM_SEAT_ACTION: {
                if (msg.extData instanceof AudioRoomSeatActionExt) {
                    AudioRoomSeatActionExt actionExt = (AudioRoomSeatActionExt) msg.extData;
                    // Seat user info may be absent at either level; GRAB and REMOVE then format an
                    // empty name.
                    UserInfo info = actionExt.seatInfo != null ? actionExt.seatInfo.userInfo : null;
                    switch (actionExt.seatAction) {
                        case GRAB: {
                            String userName = info != null ? info.getDisplayName() : "";
                            // Arguments follow each string's own placeholder order: GRAB passes
                            // the seat id then the name, and REMOVE passes the name then the seat
                            // id.
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_grab), actionExt.seatId, userName), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case LOCK: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_lock), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case RENEW: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_renew), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case UNLOCK: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_unlock), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case CLOSE_MIC: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_close_mic), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case OPEN_MIC: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_open_mic), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case REMOVE: {
                            String userName = info != null ? info.getDisplayName() : "";
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_remove), userName, actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case SIT_DOWN: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_sit_down), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        case STAND_UP: {
                            span.appendColored(String.format(context.getString(R.string.live_msg_seat_stand_up), actionExt.seatId), Color.parseColor("#FFFFFF"));
                            break;
                        }
                        // Any other seat action adds nothing after the prefix.
                        default:
                            break;
                    }
                }
                break;
            }
            case LIVE_AUDIO_ROOM_SWITCH: {
                span.appendColored(context.getString(R.string.live_msg_switch_room), Color.parseColor("#FFFFFF"));
                break;
            }
            case TEXT: {
                // Blank content leaves only the prefix. Type 2 senders get their content in the
                // prefix colour and skip mention highlighting.
                if (ObjectChecks.isNotBlank(msg.content)) {
                    if (msg.fromUserType == 2) {
                        span.appendColored(msg.content, Color.parseColor("#32C5FF"));
                    } else {
                        span.appendColored(msg.content, Color.parseColor("#FFFFFF"));
                        if (msg.extData instanceof AtMessageExt) {
                            AtMessageExt atMessageExt = (AtMessageExt) msg.extData;
                            if (ObjectChecks.isNotEmptyCollection(atMessageExt.atUinList)) {
                                // Highlights each @-name where it occurs inside the "nick:
                                // content" text already built, without appending the text again.
                                String shown = span.toString();
                                for (AtUinInfo info : atMessageExt.atUinList) {
                                    if (ObjectChecks.isBlank(info.name)) {
                                        continue;
                                    }
                                    // The searched text includes the prefix, so a name that also
                                    // appears in the sender's nick is coloured there too. For "Al:
                                    // hi Bo Bo" and the name Bo, the first match is at 7; the
                                    // search resumes at 9 and finds 10, then resumes at 12 and
                                    // returns -1. Each hit spans the name's length of 2, and
                                    // stepping past it keeps matches from overlapping and ends the
                                    // loop.
                                    for (int at = shown.indexOf(info.name); at >= 0; at = shown.indexOf(info.name, at + info.name.length())) {
                                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#B9A1FF")), at, at + info.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case LIVE_GIFT: {
                if (msg.extData instanceof GiftExtData) {
                    GiftExtData extData = (GiftExtData) msg.extData;
                    // The sender line and the gift part are each optional; with neither present,
                    // only the prefix remains.
                    if (extData.userInfo != null) {
                        span.appendColored(String.format(context.getString(R.string.live_msg_gift_sends), extData.userInfo.getDisplayName()), Color.parseColor("#FFFFFF"));
                    }
                    if (extData.giftInfo != null) {
                        // Adds the gift image at 20 by 20 in the units appendImage takes, then the
                        // count such as "x 3". Locale.ENGLISH keeps the digits ASCII whatever the
                        // device locale.
                        span.appendImage(context, text, extData.giftInfo.image, 20, 20);
                        span.appendColored(String.format(Locale.ENGLISH, "x %d", extData.giftInfo.num), Color.parseColor("#FFFFFF"));
                    }
                }
                break;
            }
            default:
                break;
        }
        // Set once after all appends so the view receives the finished span.
        text.setText(span);
    }

    @Override
    protected int contentResourceId() {
        // A constant, as the base constructor requires, since it is called before this class's
        // fields are set.
        return R.layout.im_live_msg_item_text;
    }
}
