/*
 * Static factories that turn the app's many user-shaped beans into the IM library's UserInfo. The
 * sources include anchors, visitors, call records, follow and like lists, rank entries, feed
 * items, profiles and an IM video-connect notification. The chat adapters in this package hand the
 * result to IMChatActivity.start. Each factory builds a new UserInfo, copies id, name, avatar,
 * age, country, flag and type from its source, and writes the login token currently stored in
 * AppPrefs, so every result carries the same token whatever its source. Where a factory does not
 * read a field from its source, it writes a fixed value instead: sex 0, an empty country or flag,
 * or type 1. The class keeps no state of its own, so the factories can be called in any order.
 */
package com.zalsaria.live.ui.message;

import androidx.annotation.NonNull;

import com.cloud.im.message.UserInfo;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.network.bean.CallRecordItem;
import com.zalsaria.live.network.bean.CloseChatResponse;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.net.model.feed.LiveItem;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.bean.InviteInfo;
import com.zalsaria.live.network.bean.LiveUserList;
import com.zalsaria.live.network.bean.MessageItem;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.network.bean.SimpleUserItem;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.rank.model.RankData;

public class ImChatConverter {
    /**
     * Of all the converters here, only this one copies status.
     */
    public static UserInfo fromMatchUser(@NonNull AnchorInfo anchorInfo) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(anchorInfo.getUserId());
        // The token is read from AppPrefs at the moment of the call, not taken from the anchor. A
        // UserInfo built earlier therefore keeps whatever token was stored at that time.
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(anchorInfo.getUserName());
        userInfo.setHeadPic(anchorInfo.getHeadPic());
        userInfo.setSex(anchorInfo.getSex());
        // UserInfo holds age as text, so a numeric age such as 24 is stored as "24".
        userInfo.setAge(String.valueOf(anchorInfo.getAge()));
        userInfo.setCountry(anchorInfo.getCountry());
        userInfo.setNationalFlag(anchorInfo.getNationalFlag());
        userInfo.setType(anchorInfo.getType());
        userInfo.setStatus(anchorInfo.getStatus());
        return userInfo;
    }

    /**
     * Copies the same fields as fromMatchUser except status. Sex is taken from the source rather
     * than fixed.
     */
    public static UserInfo fromVisitor(@NonNull DetailsData detailsData) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(detailsData.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(detailsData.getUserName());
        userInfo.setHeadPic(detailsData.getHeadPic());
        userInfo.setSex(detailsData.getSex());
        userInfo.setAge(String.valueOf(detailsData.getAge()));
        userInfo.setCountry(detailsData.getCountry());
        userInfo.setNationalFlag(detailsData.getNationalFlag());
        userInfo.setType(detailsData.getType());
        return userInfo;
    }

    /**
     * Sex comes from the call record, unlike the list converters further down that write 0.
     */
    public static UserInfo fromCallRecord(@NonNull CallRecordItem callItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(callItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(callItem.getUserName());
        userInfo.setHeadPic(callItem.getHeadPic());
        userInfo.setSex(callItem.getSex());
        userInfo.setAge(String.valueOf(callItem.getAge()));
        userInfo.setCountry(callItem.getCountry());
        userInfo.setNationalFlag(callItem.getNationalFlag());
        userInfo.setType(callItem.getType());
        return userInfo;
    }

    /**
     * For the same DetailsData this produces exactly the same UserInfo as fromVisitor, field for
     * field.
     */
    public static UserInfo fromProfileVisitor(@NonNull DetailsData detailsData) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(detailsData.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(detailsData.getUserName());
        userInfo.setHeadPic(detailsData.getHeadPic());
        userInfo.setSex(detailsData.getSex());
        userInfo.setAge(String.valueOf(detailsData.getAge()));
        userInfo.setCountry(detailsData.getCountry());
        userInfo.setNationalFlag(detailsData.getNationalFlag());
        userInfo.setType(detailsData.getType());
        return userInfo;
    }


    /**
     * 关注我转换
     */
    public static UserInfo fromFollowMe(@NonNull FollowMeBean.FollowMeItem followMeItem) {
        // Sex is written as 0 whatever the item holds. Country and flag still come from the item.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(followMeItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(followMeItem.getUserName());
        userInfo.setHeadPic(followMeItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(followMeItem.getAge()));
        userInfo.setCountry(followMeItem.getCountry());
        userInfo.setNationalFlag(followMeItem.getNationalFlag());
        userInfo.setType(followMeItem.getType());
        return userInfo;
    }

    /**
     * 关闭对话转换
     */
    public static UserInfo fromCloseChat(@NonNull CloseChatResponse.CloseChatItem closeChatItem) {
        // This converter backs the chat button in CloseChatAdapter.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(closeChatItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(closeChatItem.getUserName());
        userInfo.setHeadPic(closeChatItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(closeChatItem.getAge()));
        userInfo.setCountry(closeChatItem.getCountry());
        // The flag is always an empty string and sex is always 0 here, regardless of the item's
        // contents.
        userInfo.setNationalFlag("");
        userInfo.setType(closeChatItem.getType());
        return userInfo;
    }

    /**
     * 喜欢列表转换
     */
    public static UserInfo fromLikeList(@NonNull ConcernItem concernItem) {
        // IMLikeListAdapter calls this when a row's chat button is tapped. Sex is fixed to 0, and
        // every other field comes from the ConcernItem.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(concernItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(concernItem.getUserName());
        userInfo.setHeadPic(concernItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(concernItem.getAge()));
        userInfo.setCountry(concernItem.getCountry());
        userInfo.setNationalFlag(concernItem.getNationalFlag());
        userInfo.setType(concernItem.getType());
        return userInfo;
    }

    /**
     * toChatUser delegates here, so any change to this mapping also changes the call screen's
     * user.
     */
    public static UserInfo fromProfile(@NonNull HotUser hotUser) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(hotUser.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(hotUser.getUserName());
        userInfo.setHeadPic(hotUser.getHeadPic());
        userInfo.setSex(hotUser.getSex());
        userInfo.setAge(String.valueOf(hotUser.getAge()));
        userInfo.setCountry(hotUser.getCountry());
        userInfo.setNationalFlag(hotUser.getNationalFlag());
        userInfo.setType(hotUser.getType());
        return userInfo;
    }

    /**
     * Sex is fixed to 0. The remaining fields are read straight from the invite.
     */
    public static UserInfo fromSession(@NonNull InviteInfo inviteInfo) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(inviteInfo.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(inviteInfo.getUserName());
        userInfo.setHeadPic(inviteInfo.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(inviteInfo.getAge()));
        userInfo.setCountry(inviteInfo.getCountry());
        userInfo.setNationalFlag(inviteInfo.getNationalFlag());
        userInfo.setType(inviteInfo.getType());

        return userInfo;
    }

    /**
     * Reads the notification's public fields directly: fromUin becomes the user id, fromNickname
     * the name, avatar the head picture and countryIcon the flag. Type is fixed at 1 and sex at 0.
     */
    public static UserInfo fromVideoConnectNotify(@NonNull IMLiveVideoConnectNotify liveVideoConnectNotify) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(liveVideoConnectNotify.fromUin);
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(liveVideoConnectNotify.fromNickname);
        userInfo.setHeadPic(liveVideoConnectNotify.avatar);
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(liveVideoConnectNotify.age));
        userInfo.setCountry(liveVideoConnectNotify.country);
        userInfo.setNationalFlag(liveVideoConnectNotify.countryIcon);
        userInfo.setType(1);
        return userInfo;
    }


    /**
     * Sex is copied from the contact rather than fixed to 0.
     */
    public static UserInfo fromContact(@NonNull ContactItem contactItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(contactItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(contactItem.getUserName());
        userInfo.setHeadPic(contactItem.getHeadPic());
        userInfo.setSex(contactItem.getSex());
        userInfo.setAge(String.valueOf(contactItem.getAge()));
        userInfo.setCountry(contactItem.getCountry());
        userInfo.setNationalFlag(contactItem.getNationalFlag());
        userInfo.setType(contactItem.getType());
        return userInfo;
    }

    /**
     * Alongside the profile fields, this is the only converter that sets a match id.
     */
    public static UserInfo fromMeUser(@NonNull com.zalsaria.live.ui.me.bean.UserInfo me) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(me.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(me.getUserName());
        userInfo.setHeadPic(me.getHeadPic());
        userInfo.setSex(me.getSex());
        userInfo.setAge(String.valueOf(me.getAge()));
        userInfo.setCountry(me.getCountry());
        userInfo.setNationalFlag(me.getNationalFlag());
        userInfo.setType(me.getType());
        // A null or empty match id gives 0L, and "1024" gives 1024L. Any other non-numeric text
        // makes Long.parseLong throw NumberFormatException, which is not caught here.
        userInfo.setMatchId(me.getMatchId() == null || me.getMatchId().isEmpty() ? 0L : Long.parseLong(me.getMatchId()));
        return userInfo;
    }


    /**
     * Sex is fixed to 0. The other fields come from the rank entry.
     */
    public static UserInfo fromRankUser(@NonNull RankData.RankItem rankItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(rankItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(rankItem.getUserName());
        userInfo.setHeadPic(rankItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(rankItem.getAge()));
        userInfo.setCountry(rankItem.getCountry());
        userInfo.setNationalFlag(rankItem.getNationalFlag());
        userInfo.setType(rankItem.getType());
        return userInfo;
    }

    /**
     * Country is written as an empty string and sex as 0. Name, avatar, flag and type come from
     * the item.
     */
    public static UserInfo fromSimpleUser(@NonNull SimpleUserItem simpleUserItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(simpleUserItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(simpleUserItem.getUserName());
        userInfo.setHeadPic(simpleUserItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setCountry("");
        userInfo.setNationalFlag(simpleUserItem.getNationalFlag());
        userInfo.setType(simpleUserItem.getType());
        return userInfo;
    }

    /**
     * Both country and flag are written as empty strings. Only id, name, avatar, age and type come
     * from the message item.
     */
    public static UserInfo fromMessage(@NonNull MessageItem simpleUserItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(simpleUserItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(simpleUserItem.getUserName());
        userInfo.setHeadPic(simpleUserItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(simpleUserItem.getAge()));
        userInfo.setCountry("");
        userInfo.setNationalFlag("");
        userInfo.setType(simpleUserItem.getType());
        return userInfo;
    }

    /**
     * Converts a FollowListResponse.FollowUser with sex fixed to 0.
     */
    public static UserInfo fromGiftRecord(@NonNull FollowListResponse.FollowUser simpleUserItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(simpleUserItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(simpleUserItem.getUserName());
        userInfo.setHeadPic(simpleUserItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(simpleUserItem.getAge()));
        userInfo.setCountry(simpleUserItem.getCountry());
        userInfo.setNationalFlag(simpleUserItem.getNationalFlag());
        userInfo.setType(simpleUserItem.getType());
        return userInfo;
    }

    /**
     * Converts an online-list entry with sex fixed to 0.
     */
    public static UserInfo fromOnlineUser(@NonNull OnlineUserItem onlineUserItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(onlineUserItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(onlineUserItem.getUserName());
        userInfo.setHeadPic(onlineUserItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(onlineUserItem.getAge()));
        userInfo.setCountry(onlineUserItem.getCountry());
        userInfo.setNationalFlag(onlineUserItem.getNationalFlag());
        userInfo.setType(onlineUserItem.getType());
        return userInfo;
    }

    /**
     * Takes LiveUserList.LiveItem, not the feed LiveItem that fromLive takes. The two types are
     * read through different getters.
     */
    public static UserInfo fromTaskUser(@NonNull LiveUserList.LiveItem liveItem) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(liveItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(liveItem.getUserName());
        userInfo.setHeadPic(liveItem.getHeadPic());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(liveItem.getAge()));
        userInfo.setCountry(liveItem.getCountry());
        userInfo.setNationalFlag(liveItem.getNationalFlag());
        userInfo.setType(liveItem.getType());
        return userInfo;
    }

    /**
     * The live feed's host, under the id, name, avatar and flag the feed shows. Sex is fixed to 0.
     */
    public static UserInfo fromLive(@NonNull LiveItem liveItem) {
        UserInfo userInfo = new UserInfo();
        // Id, name, avatar and flag are read from uid, nickname, avatar and flagUrl, not from the
        // userId and headPic style getters the other beans use.
        userInfo.setUserId(liveItem.getUid());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(liveItem.getNickname());
        userInfo.setHeadPic(liveItem.getAvatar());
        userInfo.setSex(0);
        // The age is passed through exactly as returned, without String.valueOf, unlike every
        // other converter here that sets an age.
        userInfo.setAge(liveItem.getAge());
        userInfo.setCountry(liveItem.getCountry());
        userInfo.setNationalFlag(liveItem.getFlagUrl());
        userInfo.setType(liveItem.getType());
        return userInfo;
    }

    /** The call screen's partner: the same conversion as fromProfile. */
    public static UserInfo toChatUser(@NonNull HotUser hotUser) {
        return fromProfile(hotUser);
    }

    /**
     * Sex is fixed to 0; the anchor list carries no user type, so it is the anchor type 1, as in fromVideoConnectNotify.
     */
    public static UserInfo fromAnchor(@NonNull AnchorItem liveItem) {
        // Name, avatar and flag are read from nickname, avatar and nationIcon.
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(liveItem.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(liveItem.getNickname());
        userInfo.setHeadPic(liveItem.getAvatar());
        userInfo.setSex(0);
        userInfo.setAge(String.valueOf(liveItem.getAge()));
        userInfo.setCountry(liveItem.getCountry());
        userInfo.setNationalFlag(liveItem.getNationIcon());
        userInfo.setType(1);
        return userInfo;
    }


    /**
     * Of all the converters here, only this one copies membership. Sex is taken from the profile.
     */
    public static UserInfo fromMeDetail(@NonNull AnchorProfile user) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(user.getUserId());
        userInfo.setToken(AppPrefs.getInstance().getToken());
        userInfo.setUserName(user.getUserName());
        userInfo.setHeadPic(user.getHeadPic());
        userInfo.setSex(user.getSex());
        userInfo.setAge(String.valueOf(user.getAge()));
        userInfo.setCountry(user.getCountry());
        userInfo.setNationalFlag(user.getNationalFlag());
        userInfo.setType(user.getType());
        userInfo.setMembership(user.getMembership());
        return userInfo;
    }
}
