/*
 * Declares the backend's endpoints for Retrofit, which builds the implementation in ApiClient;
 * each method names a path under the base URL and maps each argument to a form key through @Field.
 * Each call sends nonce and timestamp beside its own fields, and Gson parses each answer into
 * ApiResponse with the stated data type. The Observable is cold: nothing is sent until
 * subscription, and each subscription sends the request again. With the default RxJava2 adapter
 * the request runs on the subscribing thread, so callers must subscribe off Android's main thread.
 */
package com.zalsaria.live.network;

import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMGiftList;
import com.cloud.im.http.model.IMLiveGiftList;
import com.cloud.im.message.model.Payment;
import com.zalsaria.live.api.model.CreateOrderResponse;
import com.zalsaria.live.api.model.PayProduct;
import com.zalsaria.live.api.model.TimeLimitResponse;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.net.bean.BanInfo;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.net.bean.TaskClaimResult;
import com.zalsaria.live.net.bean.VideoInfoResponse;
import com.zalsaria.live.net.bean.VideoRewardResponse;
import com.zalsaria.live.net.bean.VideoStatusResponse;
import com.zalsaria.live.net.bean.WalletCriteria;
import com.zalsaria.live.net.bean.signin.CheckInStatus;
import com.zalsaria.live.net.model.ConcernItem;
import com.zalsaria.live.net.model.ContactItem;
import com.zalsaria.live.net.model.ContributionUser;
import com.zalsaria.live.net.model.IMAnchorBean;
import com.zalsaria.live.net.model.LiveStartData;
import com.zalsaria.live.net.model.PageData;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.net.model.checkin.CheckInResponse;
import com.zalsaria.live.net.model.feed.LiveItem;
import com.zalsaria.live.network.bean.AdInfoResponse;
import com.zalsaria.live.network.bean.AdRewardResponse;
import com.zalsaria.live.network.bean.CallRecordItem;
import com.zalsaria.live.network.bean.ChatPriceInfo;
import com.zalsaria.live.network.bean.CloseChatResponse;
import com.zalsaria.live.network.bean.DailyTaskList;
import com.zalsaria.live.network.bean.ExchangeListBean;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.network.bean.InviteInfo;
import com.zalsaria.live.network.bean.MessageStatusInfo;
import com.zalsaria.live.network.bean.OnlineUser;
import com.zalsaria.live.network.bean.OrderItem;
import com.zalsaria.live.network.bean.PriceList;
import com.zalsaria.live.network.bean.RecordsResponse;
import com.zalsaria.live.network.bean.SeatInfo;
import com.zalsaria.live.network.bean.SeatOperation;
import com.zalsaria.live.network.bean.SimpleUserItem;
import com.zalsaria.live.network.bean.TaskInfo;
import com.zalsaria.live.network.bean.TranslateResult;
import com.zalsaria.live.network.bean.checkin.CheckInConfig;
import com.zalsaria.live.network.bean.checkin.CheckInResult;
import com.zalsaria.live.network.bean.remain.BonusTaskStatusResponse;
import com.zalsaria.live.network.model.AnnouncementInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.AudioRoomData;
import com.zalsaria.live.network.model.BannerItem;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.network.model.CreateRoomResult;
import com.zalsaria.live.network.model.DetailsData;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.model.GemPackageResponse;
import com.zalsaria.live.network.model.GiftItem;
import com.zalsaria.live.network.model.LiveCountry;
import com.zalsaria.live.network.model.PayUrlInfo;
import com.zalsaria.live.network.model.PrepareRoomResponse;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.network.model.SplashBannerInfo;
import com.zalsaria.live.network.model.SubscriptionProduct;
import com.zalsaria.live.network.model.SyncResponse;
import com.zalsaria.live.network.model.Topic;
import com.zalsaria.live.ui.adsgetcoin.model.CoinBillItem;
import com.zalsaria.live.ui.anchor.model.AnchorItem;
import com.zalsaria.live.ui.event.UploadConfig;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.zalsaria.live.ui.me.bean.UserInfo;
import com.zalsaria.live.ui.me.bean.WalletInfo;
import com.zalsaria.live.ui.me.bean.WalletRecord;
import com.zalsaria.live.ui.rank.model.RankData;
import com.zalsaria.live.ui.register.bean.RegisterBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's REST methods, as the app calls them through {@link ApiClient}. Every call is a
 * form-encoded POST (the header interceptor signs the form fields) answered by an
 * {@link ApiResponse} whose data has the given type.
 */
public interface ApiService {

    /**
     * Data typed Object is parsed by Gson into a generic map, list, string or number, whatever the
     * JSON holds; a non-2xx reply ends the Observable with an HttpException instead.
     */
    @FormUrlEncoded
    @POST("api/addEmail")
    Observable<ApiResponse<Object>> addEmail(@Field("email") String email, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * userId goes as a decimal long and type as an int; the data comes back as a plain string.
     */
    @FormUrlEncoded
    @POST("api/addReport")
    Observable<ApiResponse<String>> addReport(@Field("userId") long userId, @Field("content") String content, @Field("type") int type, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Retrofit sends one tags pair per list element, so a list of a and b goes as tags=a&tags=b,
     * and an empty list sends no tags key.
     */
    @FormUrlEncoded
    @POST("api/addTag")
    Observable<ApiResponse<Object>> addTag(@Field("tags") List<String> tags, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The list arrives as ArrayList of BannerItem, or null when the data key is absent.
     */
    @FormUrlEncoded
    @POST("api/bannerList")
    Observable<ApiResponse<ArrayList<BannerItem>>> bannerList(@Field("position") int position, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Sends three push tokens, the channel that ApiClient.getChannel reports, the device model and
     * the device id; Retrofit leaves out any field whose argument is null, so a missing token is
     * omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/bindToken")
    Observable<ApiResponse<Object>> bindToken(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("fcmToken") String fcmToken, @Field("huaweiToken") String huaweiToken, @Field("xiaomiToken") String xiaomiToken, @Field("channel") String channel, @Field("model") String model, @Field("deviceId") String deviceId);

    /**
     * bonusTaskStart, bonusTaskComplete and bonusTaskStatus share one startTime long argument;
     * only the status call returns typed data.
     */
    @FormUrlEncoded
    @POST("api/bonusTaskComplete")
    Observable<ApiResponse<Object>> bonusTaskComplete(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("startTime") long startTime);

    @FormUrlEncoded
    @POST("api/bonusTaskStart")
    Observable<ApiResponse<Object>> bonusTaskStart(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("startTime") long startTime);

    @FormUrlEncoded
    @POST("api/bonusTaskStatus")
    Observable<ApiResponse<BonusTaskStatusResponse>> bonusTaskStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("startTime") long startTime);

    /**
     * Takes nothing beyond nonce and timestamp and returns ConfigData.
     */
    @FormUrlEncoded
    @POST("api/configInfo")
    Observable<ApiResponse<ConfigData>> configInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Pairs with removeConcerns, which takes the same long userId; the int source is sent only by
     * this call.
     */
    @FormUrlEncoded
    @POST("api/createConcerns")
    Observable<ApiResponse<String>> createConcerns(@Field("userId") long userId, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("source") int source);

    /**
     * Shares offset, limit, type and title with updateRoom; this one adds optionId and returns
     * CreateRoomResult instead of a Long.
     */
    @FormUrlEncoded
    @POST("api/createRoom")
    Observable<ApiResponse<CreateRoomResult>> createRoom(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("offset") int offset, @Field("limit") int limit, @Field("type") int type, @Field("title") String title, @Field("optionId") int optionId);

    /**
     * Same arguments as weekly, a long roomId with page and size paging, and the same
     * ContributionUser list as data.
     */
    @FormUrlEncoded
    @POST("api/daily")
    Observable<ApiResponse<ArrayList<ContributionUser>>> daily(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("api/deleteAccount")
    Observable<ApiResponse<Object>> deleteAccount(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * orderId is a String here, while repay takes an int orderId; the keys share a name but not a
     * type.
     */
    @FormUrlEncoded
    @POST("api/deletePayNotify")
    Observable<ApiResponse<Object>> deletePayNotify(@Field("orderId") String orderId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * exchange sends an int id and exchangeVIP an int vip; both answer with a plain string.
     */
    @FormUrlEncoded
    @POST("api/exchange")
    Observable<ApiResponse<String>> exchange(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("id") int id);

    @FormUrlEncoded
    @POST("api/exchangeVIP")
    Observable<ApiResponse<String>> exchangeVIP(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("vip") int vip);

    @FormUrlEncoded
    @POST("api/exitLive")
    Observable<ApiResponse<Object>> exitLive(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);

    /**
     * Returns UserInfo, while userFastMatch at a different path returns AnchorProfile.
     */
    @FormUrlEncoded
    @POST("api/fastMatch")
    Observable<ApiResponse<UserInfo>> fastMatch(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/feedbackRequst")
    Observable<ApiResponse<String>> feedbackRequst(@Field("category") String category, @Field("content") String content, @Field("contactPhone") String contactPhone, @Field("imgUrl") String imgUrl, @Field("version") String version, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns UploadConfig; uploads themselves go through the separate UploadService from
     * ApiClient.getUploadService, not this interface.
     */
    @FormUrlEncoded
    @POST("api/fileInfo")
    Observable<ApiResponse<UploadConfig>> fileInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns PassiveCallData as streamPrepare does; here the target is named by a long uid, an
     * int type and a userName string.
     */
    @FormUrlEncoded
    @POST("api/getAccount")
    Observable<ApiResponse<PassiveCallData>> getAccount(@Field("uid") long uid, @Field("type") int type, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userName") String userName);

    @FormUrlEncoded
    @POST("api/getAccountBill")
    Observable<ApiResponse<ArrayList<CoinBillItem>>> getAccountBill(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Filters and limit share one form, with no page field: audioMode, title, profileId and limit.
     */
    @FormUrlEncoded
    @POST("api/getAudioFragmentList")
    Observable<ApiResponse<AudioRoomData>> getAudioFragmentList(@Field("audioMode") int audioMode, @Field("title") String title, @Field("profileId") int profileId, @Field("limit") int limit, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * getCharmersDaily, getCharmersWeekly, getHerosDaily and getHerosWeekly share one signature
     * and all return RankData; only the path differs.
     */
    @FormUrlEncoded
    @POST("api/getCharmersDaily")
    Observable<ApiResponse<RankData>> getCharmersDaily(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getCharmersWeekly")
    Observable<ApiResponse<RankData>> getCharmersWeekly(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Counterpart of updateChatPrice, which sends an int price.
     */
    @FormUrlEncoded
    @POST("api/getChatPrice")
    Observable<ApiResponse<ChatPriceInfo>> getChatPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getCloseChat")
    Observable<ApiResponse<CloseChatResponse>> getCloseChat(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns CountryInfo entries; requestLiveCountry is a separate call returning LiveCountry
     * entries.
     */
    @FormUrlEncoded
    @POST("api/getCountryList")
    Observable<ApiResponse<ArrayList<CountryInfo>>> getCountryList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Keyed by a long uid; getDetailsInfo instead sends userId plus roomId and returns
     * SimpleUserItem.
     */
    @FormUrlEncoded
    @POST("api/getDetails")
    Observable<ApiResponse<DetailsData>> getDetails(@Field("uid") long uid, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getDetailsInfo")
    Observable<ApiResponse<SimpleUserItem>> getDetailsInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userId") long userId, @Field("roomId") long roomId);

    /**
     * Pages of ConcernItem, whose items have setters for userId, name and icon.
     */
    @FormUrlEncoded
    @POST("api/getFollow")
    Observable<ApiResponse<ArrayList<ConcernItem>>> getFollow(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Same paging arguments as getFollow, but the data is a FollowMeBean instead of a bare list.
     */
    @FormUrlEncoded
    @POST("api/getFollowMe")
    Observable<ApiResponse<FollowMeBean>> getFollowMe(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Sends a page number but no size field.
     */
    @FormUrlEncoded
    @POST("api/getGodGirlList")
    Observable<ApiResponse<ArrayList<AnchorItem>>> getGodGirlList(@Field("page") int page, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * getPusherList and getPushers both filter by a nationCode string and return AnchorItem lists;
     * getPushers adds an int type.
     */
    @FormUrlEncoded
    @POST("api/getPusherList")
    Observable<ApiResponse<ArrayList<AnchorItem>>> getPusherList(@Field("page") int page, @Field("size") int size, @Field("nationCode") String nationCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getPushers")
    Observable<ApiResponse<ArrayList<AnchorItem>>> getPushers(@Field("page") int page, @Field("size") int size, @Field("type") int type, @Field("nationCode") String nationCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getHerosDaily")
    Observable<ApiResponse<RankData>> getHerosDaily(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getHerosWeekly")
    Observable<ApiResponse<RankData>> getHerosWeekly(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * regionId is an int, unlike the string country codes other feeds send; the data is PageData
     * with a count and a HotUser list.
     */
    @FormUrlEncoded
    @POST("api/getHotList")
    Observable<ApiResponse<PageData>> getHotList(@Field("page") int page, @Field("size") int size, @Field("regionId") int regionId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getIMAnchorList")
    Observable<ApiResponse<ArrayList<IMAnchorBean>>> getIMAnchorList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns TimeLimitResponse; screenInfo goes as whatever string the caller composes,
     * unchanged.
     */
    @FormUrlEncoded
    @POST("api/geTimeLimitList")
    Observable<ApiResponse<TimeLimitResponse>> geTimeLimitList(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") int type, @Field("screenInfo") String screenInfo);

    /**
     * from is an int sent as-is; products come back as PayProduct entries.
     */
    @FormUrlEncoded
    @POST("api/getInBuyProduct")
    Observable<ApiResponse<ArrayList<PayProduct>>> getInBuyProduct(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("from") int from);

    @FormUrlEncoded
    @POST("api/getLocationList")
    Observable<ApiResponse<ArrayList<ContactItem>>> getLocationList(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getOrder")
    Observable<ApiResponse<ArrayList<OrderItem>>> getOrder(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("page") int page, @Field("size") int size);

    /**
     * Returns Payment entries; deletePayNotify takes a String orderId.
     */
    @FormUrlEncoded
    @POST("api/getPayNotify")
    Observable<ApiResponse<ArrayList<Payment>>> getPayNotify(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getPrice")
    Observable<ApiResponse<PriceList>> getPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/getSeeYou")
    Observable<ApiResponse<FollowListResponse>> getSeeYou(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("page") int page, @Field("size") int size);

    /**
     * scope is an int sent with page and size; each element is the nested
     * OnlineUser.OnlineUserItem, not the OnlineUser wrapper that onlineUsers returns.
     */
    @FormUrlEncoded
    @POST("api/getSquare")
    Observable<ApiResponse<ArrayList<OnlineUser.OnlineUserItem>>> getSquare(@Field("scope") int scope, @Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * operatorId is an int; the data is a list of SubscriptionProduct.
     */
    @FormUrlEncoded
    @POST("api/getSubscriptionProduct")
    Observable<ApiResponse<ArrayList<SubscriptionProduct>>> getSubscriptionProduct(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("operatorId") int operatorId);

    @FormUrlEncoded
    @POST("api/getTopics")
    Observable<ApiResponse<ArrayList<Topic>>> getTopics(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") int type);

    @FormUrlEncoded
    @POST("api/getUpgradeTaskInfo")
    Observable<ApiResponse<TaskInfo>> getUpgradeTaskInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * orderByTime goes as a string, not a boolean, and is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("api/getWalletBill")
    Observable<ApiResponse<ArrayList<WalletRecord>>> getWalletBill(@Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("orderByTime") String orderByTime);

    @FormUrlEncoded
    @POST("api/getWalletCriteriaList")
    Observable<ApiResponse<ArrayList<WalletCriteria>>> getWalletCriteriaList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * day is a string the caller formats; it is sent unchanged.
     */
    @FormUrlEncoded
    @POST("api/getWalletInfo")
    Observable<ApiResponse<WalletInfo>> getWalletInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("day") String day);

    /**
     * userId, type and giftId are all strings here, unlike the long user ids that most calls send.
     */
    @FormUrlEncoded
    @POST("api/giftRankDex")
    Observable<ApiResponse<ArrayList<CallRecordItem>>> giftRankDex(@Field("userId") String userId, @Field("type") String type, @Field("giftId") String giftId, @Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Takes the same string userId and type as giftRankDex, without paging.
     */
    @FormUrlEncoded
    @POST("api/giftTabList")
    Observable<ApiResponse<ArrayList<GiftItem>>> giftTabList(@Field("userId") String userId, @Field("type") String type, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * uid is a String here, while messageList and getDetails send a long uid.
     */
    @FormUrlEncoded
    @POST("api/inviteRecommend")
    Observable<ApiResponse<InviteInfo>> inviteRecommend(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("uid") String uid);

    /**
     * rate and tags both go as single strings, so a rating or tag set must be made into text
     * first; unlike addTag, tags is one field.
     */
    @FormUrlEncoded
    @POST("api/messageAdd")
    Observable<ApiResponse<String>> messageAdd(@Field("userId") String userId, @Field("rate") String rate, @Field("tags") String tags, @Field("comment") String comment, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/messageList")
    Observable<ApiResponse<ArrayList<AnnouncementInfo>>> messageList(@Field("uid") long uid, @Field("page") int page, @Field("size") int size, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * type is an int; the data is MessageStatusInfo.
     */
    @FormUrlEncoded
    @POST("api/messageStatus")
    Observable<ApiResponse<MessageStatusInfo>> messageStatus(@Field("type") int type, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Returns the OnlineUser wrapper for one room, paged by page and size.
     */
    @FormUrlEncoded
    @POST("api/onlineUsers")
    Observable<ApiResponse<OnlineUser>> onlineUsers(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("page") int page, @Field("size") int size);

    /**
     * Sends the user's long id and returns BanInfo.
     */
    @FormUrlEncoded
    @POST("api/openApp")
    Observable<ApiResponse<BanInfo>> openApp(@Field("userId") long userId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * type is an int and extra a string; the data is GemPackageResponse.
     */
    @FormUrlEncoded
    @POST("api/paymentConfig")
    Observable<ApiResponse<GemPackageResponse>> paymentConfig(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("type") int type, @Field("extra") String extra);

    /**
     * money is an int and currency a string, so the amount goes in whatever integer unit the
     * caller uses.
     */
    @FormUrlEncoded
    @POST("api/pCreateOrder")
    Observable<ApiResponse<CreateOrderResponse>> pCreateOrder(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("productId") String productId, @Field("money") int money, @Field("currency") String currency, @Field("orderSource") int orderSource);

    @FormUrlEncoded
    @POST("api/prepareRoom")
    Observable<ApiResponse<PrepareRoomResponse>> prepareRoom(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/profileMeAbout")
    Observable<ApiResponse<Object>> profileMeAbout(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("description") String description);

    /**
     * black is an int, not a boolean; requestBlackList returns the ids as longs.
     */
    @FormUrlEncoded
    @POST("api/pullBlack")
    Observable<ApiResponse<Object>> pullBlack(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userId") long userId, @Field("black") int black);

    /**
     * isOn is a boolean, which Retrofit sends as the text true or false.
     */
    @FormUrlEncoded
    @POST("api/pushReport")
    Observable<ApiResponse<Object>> pushReport(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("pushMsgId") String pushMsgId, @Field("isOn") boolean isOn);

    /**
     * Room-scoped and paged; the data is RecordsResponse.
     */
    @FormUrlEncoded
    @POST("api/records")
    Observable<ApiResponse<RecordsResponse>> records(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("page") int page, @Field("size") int size);

    @FormUrlEncoded
    @POST("api/reedEmProductList")
    Observable<ApiResponse<ExchangeListBean>> reedEmProductList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/removeConcerns")
    Observable<ApiResponse<String>> removeConcerns(@Field("userId") long userId, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Data is a boxed Long, so it is null when the data key is missing and unboxing it then throws
     * a NullPointerException.
     */
    @FormUrlEncoded
    @POST("api/renew")
    Observable<ApiResponse<Long>> renew(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("targetUserId") long targetUserId, @Field("actionType") int actionType);

    /**
     * orderId is an int; the data is PayUrlInfo.
     */
    @FormUrlEncoded
    @POST("api/repay")
    Observable<ApiResponse<PayUrlInfo>> repay(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("api/requestAnchorInvite")
    Observable<ApiResponse<ArrayList<AnchorInfo>>> requestAnchorInvite(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * blockVersion goes as a long; the data is a List of Long ids.
     */
    @FormUrlEncoded
    @POST("api/requestBlackList")
    Observable<ApiResponse<List<Long>>> requestBlackList(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("blockVersion") long blockVersion);

    /**
     * requestCheckInConfig, requestCheckInFinish, requestCheckInReward and requestCheckInStatus
     * send only nonce and timestamp, each with its own data type.
     */
    @FormUrlEncoded
    @POST("api/requestCheckInConfig")
    Observable<ApiResponse<CheckInConfig>> requestCheckInConfig(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestCheckInFinish")
    Observable<ApiResponse<CheckInResult>> requestCheckInFinish(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * remind is an int flag sent with the fcmToken string; the data is Object.
     */
    @FormUrlEncoded
    @POST("api/requestCheckInRemind")
    Observable<ApiResponse<Object>> requestCheckInRemind(@Field("fcmToken") String fcmToken, @Field("remind") int remind, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestCheckInReward")
    Observable<ApiResponse<CheckInResponse>> requestCheckInReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestCheckInStatus")
    Observable<ApiResponse<CheckInStatus>> requestCheckInStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * requestGiftAllList and requestGiftChatList both return IMGiftList, while requestLiveGiftList
     * returns IMLiveGiftList.
     */
    @FormUrlEncoded
    @POST("api/requestGiftAllList")
    Observable<ApiResponse<IMGiftList>> requestGiftAllList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestGiftChatList")
    Observable<ApiResponse<IMGiftList>> requestGiftChatList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestLiveCountry")
    Observable<ApiResponse<ArrayList<LiveCountry>>> requestLiveCountry(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Pages by page and filters by a countryCode string, with no size field.
     */
    @FormUrlEncoded
    @POST("api/requestLiveFeed")
    Observable<ApiResponse<ArrayList<LiveItem>>> requestLiveFeed(@Field("page") int page, @Field("countryCode") String countryCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestLiveGiftList")
    Observable<ApiResponse<IMLiveGiftList>> requestLiveGiftList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestLiveStart")
    Observable<ApiResponse<LiveStartData>> requestLiveStart(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * requestLogin and requestRegister both return RegisterBean; login sends only account and an
     * int type.
     */
    @FormUrlEncoded
    @POST("api/requestLogin")
    Observable<ApiResponse<RegisterBean>> requestLogin(@Field("account") String account, @Field("type") int type, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * requestNineLuckyPanelInfo returns AdInfoResponse and requestNineLuckyPanelReward returns
     * AdRewardResponse.
     */
    @FormUrlEncoded
    @POST("api/requestNineLuckyPanelInfo")
    Observable<ApiResponse<AdInfoResponse>> requestNineLuckyPanelInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestNineLuckyPanelReward")
    Observable<ApiResponse<AdRewardResponse>> requestNineLuckyPanelReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Thirteen fields, all strings except the int type and the long timestamp; photos is one
     * string, so several photos must be joined into it by the caller.
     */
    @FormUrlEncoded
    @POST("api/requestRegister")
    Observable<ApiResponse<RegisterBean>> requestRegister(@Field("account") String account, @Field("type") int type, @Field("credential") String credential, @Field("status") String status, @Field("mediaSource") String mediaSource, @Field("campaign") String campaign, @Field("userName") String userName, @Field("age") String age, @Field("sex") String sex, @Field("photos") String photos, @Field("channel") String channel, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/requestSplash")
    Observable<ApiResponse<SplashBannerInfo>> requestSplash(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * roomInfo and seatInfo each take one long roomId.
     */
    @FormUrlEncoded
    @POST("api/roomInfo")
    Observable<ApiResponse<RoomInfo>> roomInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);

    @FormUrlEncoded
    @POST("api/seatInfo")
    Observable<ApiResponse<SeatInfo>> seatInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId);

    /**
     * targetUserId is a long, and mode and actionType are ints.
     */
    @FormUrlEncoded
    @POST("api/seatOperation")
    Observable<ApiResponse<SeatOperation>> seatOperation(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("targetUserId") long targetUserId, @Field("mode") int mode, @Field("actionType") int actionType);

    /**
     * giftId is a String and num an int count; the data is a plain string.
     */
    @FormUrlEncoded
    @POST("api/sendLiveGift")
    Observable<ApiResponse<String>> sendLiveGift(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("targetUserId") long targetUserId, @Field("giftId") String giftId, @Field("msg") String msg, @Field("num") int num);

    /**
     * Returns PassiveCallData, as getAccount does; targetUid is a long, callType an int, and the
     * rest are strings.
     */
    @FormUrlEncoded
    @POST("api/streamPrepare")
    Observable<ApiResponse<PassiveCallData>> streamPrepare(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("targetUid") long targetUid, @Field("channelName") String channelName, @Field("extra") String extra, @Field("callType") int callType, @Field("cover") String cover);

    /**
     * status is an int; the data is AnchorProfile.
     */
    @FormUrlEncoded
    @POST("api/supportBoost")
    Observable<ApiResponse<AnchorProfile>> supportBoost(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("status") int status);

    /**
     * key and value are both ints sent for one long roomId.
     */
    @FormUrlEncoded
    @POST("api/switchGame")
    Observable<ApiResponse<Object>> switchGame(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("key") int key, @Field("value") int value);

    @FormUrlEncoded
    @POST("api/syncRes")
    Observable<ApiResponse<SyncResponse>> syncRes(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * syncRes returns SyncResponse, while syncResDynamic returns a List of IMGiftBean.
     */
    @FormUrlEncoded
    @POST("api/syncResDynamic")
    Observable<ApiResponse<List<IMGiftBean>>> syncResDynamic(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * taskConfigId is an int; the data's amount reads 0 when absent.
     */
    @FormUrlEncoded
    @POST("api/taskClaim")
    Observable<ApiResponse<TaskClaimResult>> taskClaim(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("taskConfigId") int taskConfigId);

    @FormUrlEncoded
    @POST("api/taskList")
    Observable<ApiResponse<DailyTaskList>> taskList(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * locale and text are strings and userType an int; the data is TranslateResult.
     */
    @FormUrlEncoded
    @POST("api/translate")
    Observable<ApiResponse<TranslateResult>> translate(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("locale") String locale, @Field("text") String text, @Field("userType") int userType);

    /**
     * Data is a boxed Boolean, null when missing, so unboxing it unchecked can throw.
     */
    @FormUrlEncoded
    @POST("api/translateBuy")
    Observable<ApiResponse<Boolean>> translateBuy(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * convId is a long, while fileId and messageId are strings.
     */
    @FormUrlEncoded
    @POST("api/unlockPic")
    Observable<ApiResponse<Object>> unlockPic(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("convId") long convId, @Field("fileId") String fileId, @Field("messageId") String messageId);

    @FormUrlEncoded
    @POST("api/updateChatPrice")
    Observable<ApiResponse<String>> updateChatPrice(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("price") int price);

    /**
     * Retrofit skips each null argument, so passing null for voiceUrl leaves that key out of the
     * form, while an empty string sends it with no value.
     */
    @FormUrlEncoded
    @POST("api/updateInfo")
    Observable<ApiResponse<Object>> updateInfo(@Field("email") String email, @Field("photos") String photos, @Field("userName") String userName, @Field("voiceUrl") String voiceUrl, @Field("birthday") String birthday, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Shares offset, limit, type and title with createRoom, adds a long userId, and returns a
     * boxed Long.
     */
    @FormUrlEncoded
    @POST("api/updateRoom")
    Observable<ApiResponse<Long>> updateRoom(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("offset") int offset, @Field("limit") int limit, @Field("type") int type, @Field("title") String title, @Field("userId") long userId);

    /**
     * userFastMatch and userInfo both return AnchorProfile and send only nonce and timestamp.
     */
    @FormUrlEncoded
    @POST("api/userFastMatch")
    Observable<ApiResponse<AnchorProfile>> userFastMatch(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/userInfo")
    Observable<ApiResponse<AnchorProfile>> userInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * versionCode goes as a string, with a long userId.
     */
    @FormUrlEncoded
    @POST("api/versionInfo")
    Observable<ApiResponse<SettingsInfo>> versionInfo(@Field("userId") long userId, @Field("versionCode") String versionCode, @Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * The data type declares no fields, so nothing is read from a successful answer.
     */
    @FormUrlEncoded
    @POST("api/videoInfo")
    Observable<ApiResponse<VideoInfoResponse>> videoInfo(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("userId") long userId);

    /**
     * videoReward and videoStatus send only nonce and timestamp.
     */
    @FormUrlEncoded
    @POST("api/videoReward")
    Observable<ApiResponse<VideoRewardResponse>> videoReward(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    @FormUrlEncoded
    @POST("api/videoStatus")
    Observable<ApiResponse<VideoStatusResponse>> videoStatus(@Field("nonce") String nonce, @Field("timestamp") long timestamp);

    /**
     * Same arguments and data type as daily, for the weekly path.
     */
    @FormUrlEncoded
    @POST("api/weekly")
    Observable<ApiResponse<ArrayList<ContributionUser>>> weekly(@Field("nonce") String nonce, @Field("timestamp") long timestamp, @Field("roomId") long roomId, @Field("page") int page, @Field("size") int size);
}
