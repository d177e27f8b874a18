/*
 * Maps Android layout resource ids and root-view tag strings to the data binding classes for 222
 * layouts. Each layout gets a local number from 1 to 222. A static SparseIntArray turns the
 * R.layout id into that number, and the single-view binder switches on it, checks the root view's
 * tag against the one string that layout expects, and constructs the matching BindingImpl. The
 * reverse path, from tag string to R.layout id, goes through a HashMap held in a nested class that
 * is initialised on first use, and a one-entry SparseArray answers binding-variable name queries.
 * The constants, the id table, the switch cases and the tag map must list the same layouts with
 * the same tag strings; otherwise a lookup returns null or 0, or throws.
 */
package com.zalsaria.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalsaria.live.databinding.ActivityAddMusicBindingImpl;
import com.zalsaria.live.databinding.ActivityAudioCallBindingImpl;
import com.zalsaria.live.databinding.ActivityAudioRoomBindingImpl;
import com.zalsaria.live.databinding.ActivityAudioRoomDiamondsBindingImpl;
import com.zalsaria.live.databinding.ActivityBoostBindingImpl;
import com.zalsaria.live.databinding.ActivityBoostCancelBindingImpl;
import com.zalsaria.live.databinding.ActivityCallBindingImpl;
import com.zalsaria.live.databinding.ActivityCreateRoomBindingImpl;
import com.zalsaria.live.databinding.ActivityDailySigninBindingImpl;
import com.zalsaria.live.databinding.ActivityDetailsBindingImpl;
import com.zalsaria.live.databinding.ActivityDetailsPhotosBindingImpl;
import com.zalsaria.live.databinding.ActivityFactMatchBindingImpl;
import com.zalsaria.live.databinding.ActivityFollowMeBindingImpl;
import com.zalsaria.live.databinding.ActivityHomeBindingImpl;
import com.zalsaria.live.databinding.ActivityLikesBindingImpl;
import com.zalsaria.live.databinding.ActivityLimitedGemsBindingImpl;
import com.zalsaria.live.databinding.ActivityLiveBindingImpl;
import com.zalsaria.live.databinding.ActivityLivePricingBindingImpl;
import com.zalsaria.live.databinding.ActivityLocationBindingImpl;
import com.zalsaria.live.databinding.ActivityMainBindingImpl;
import com.zalsaria.live.databinding.ActivityMultipleChoiceBindingImpl;
import com.zalsaria.live.databinding.ActivityOrderRecordsBindingImpl;
import com.zalsaria.live.databinding.ActivityRecordsBindingImpl;
import com.zalsaria.live.databinding.ActivityReportDetailsBindingImpl;
import com.zalsaria.live.databinding.ActivitySeeMeBindingImpl;
import com.zalsaria.live.databinding.ActivitySnapVerifyBindingImpl;
import com.zalsaria.live.databinding.ActivityWallet2BindingImpl;
import com.zalsaria.live.databinding.ActivityWalletBindingImpl;
import com.zalsaria.live.databinding.ActivityWebviewBindingImpl;
import com.zalsaria.live.databinding.AdapterItemSigninBindingImpl;
import com.zalsaria.live.databinding.AdapterItemTaskBannerBindingImpl;
import com.zalsaria.live.databinding.AdapterItemTaskLevelBindingImpl;
import com.zalsaria.live.databinding.AdsRewardDialogBindingImpl;
import com.zalsaria.live.databinding.AnchorPlazaFragmentBindingImpl;
import com.zalsaria.live.databinding.AnnouncementActivityBindingImpl;
import com.zalsaria.live.databinding.AnnouncementItemBindingImpl;
import com.zalsaria.live.databinding.AudioFragmentBindingImpl;
import com.zalsaria.live.databinding.AuditDialogBindingImpl;
import com.zalsaria.live.databinding.AuthEstimateItemRecyclerBindingImpl;
import com.zalsaria.live.databinding.BannerHomeFullBindingImpl;
import com.zalsaria.live.databinding.CharmersDailyFragmentBindingImpl;
import com.zalsaria.live.databinding.CharmersRankFragmentBindingImpl;
import com.zalsaria.live.databinding.CharmersWeeklyFragmentBindingImpl;
import com.zalsaria.live.databinding.CloseChatFragmentBindingImpl;
import com.zalsaria.live.databinding.CloseChatItemBindingImpl;
import com.zalsaria.live.databinding.CoinActivityHeadBindingImpl;
import com.zalsaria.live.databinding.CoinDateActivityBindingImpl;
import com.zalsaria.live.databinding.CoinListItemBindingImpl;
import com.zalsaria.live.databinding.CustemeBannedDialogBindingImpl;
import com.zalsaria.live.databinding.CustemeDeleteAccountDialogBindingImpl;
import com.zalsaria.live.databinding.CustemeDialogBindingImpl;
import com.zalsaria.live.databinding.CustemeDialogBottomBindingImpl;
import com.zalsaria.live.databinding.DialogAuthEstimateBindingImpl;
import com.zalsaria.live.databinding.DialogCommonBindingImpl;
import com.zalsaria.live.databinding.DialogCommonLoadingBindingImpl;
import com.zalsaria.live.databinding.DialogCountryBindingImpl;
import com.zalsaria.live.databinding.DialogGameInfoBindingImpl;
import com.zalsaria.live.databinding.DialogGameSelectorBindingImpl;
import com.zalsaria.live.databinding.DialogGiftAnimationBindingImpl;
import com.zalsaria.live.databinding.DialogGiftBindingImpl;
import com.zalsaria.live.databinding.DialogLimitedGemsBindingImpl;
import com.zalsaria.live.databinding.DialogMusicSelectBindingImpl;
import com.zalsaria.live.databinding.DialogNineLuckyPanelBindingImpl;
import com.zalsaria.live.databinding.DialogNineLuckyPanelRewardBindingImpl;
import com.zalsaria.live.databinding.DialogOnlineUserBindingImpl;
import com.zalsaria.live.databinding.DialogPayBindingImpl;
import com.zalsaria.live.databinding.DialogPayGuideBindingImpl;
import com.zalsaria.live.databinding.DialogPayKeepBindingImpl;
import com.zalsaria.live.databinding.DialogPermissionBindingImpl;
import com.zalsaria.live.databinding.DialogRecordsDialogBindingImpl;
import com.zalsaria.live.databinding.DialogReportBindingImpl;
import com.zalsaria.live.databinding.DialogReportSelectBindingImpl;
import com.zalsaria.live.databinding.DialogRoomTimeBindingImpl;
import com.zalsaria.live.databinding.DialogRoomTimeConfirmBindingImpl;
import com.zalsaria.live.databinding.DialogSetDownConfirmBindingImpl;
import com.zalsaria.live.databinding.DialogSicBoRecordBindingImpl;
import com.zalsaria.live.databinding.DialogSigninRewardBindingImpl;
import com.zalsaria.live.databinding.DialogSubscriptionBindingImpl;
import com.zalsaria.live.databinding.DialogTaskLelvelBindingImpl;
import com.zalsaria.live.databinding.DialogUserDetailsBindingImpl;
import com.zalsaria.live.databinding.EditextActivityBindingImpl;
import com.zalsaria.live.databinding.FeedbackActivityBindingImpl;
import com.zalsaria.live.databinding.FirstEmailActivityBindingImpl;
import com.zalsaria.live.databinding.FirstNameActivityBindingImpl;
import com.zalsaria.live.databinding.FragmentAudioDailyBindingImpl;
import com.zalsaria.live.databinding.FragmentBoostCompareBindingImpl;
import com.zalsaria.live.databinding.FragmentBoostExampleBindingImpl;
import com.zalsaria.live.databinding.FragmentBoostImBindingImpl;
import com.zalsaria.live.databinding.FragmentCoinDetailBindingImpl;
import com.zalsaria.live.databinding.FragmentDailyRewardsBindingImpl;
import com.zalsaria.live.databinding.FragmentDailySigninBindingImpl;
import com.zalsaria.live.databinding.FragmentHomeBindingImpl;
import com.zalsaria.live.databinding.FragmentHomeDiscoverBindingImpl;
import com.zalsaria.live.databinding.FragmentLocationBindingImpl;
import com.zalsaria.live.databinding.FragmentMeBindingImpl;
import com.zalsaria.live.databinding.FragmentMessageBindingImpl;
import com.zalsaria.live.databinding.FragmentPayBindingImpl;
import com.zalsaria.live.databinding.FragmentSelectUsersBindingImpl;
import com.zalsaria.live.databinding.FragmentSquareBindingImpl;
import com.zalsaria.live.databinding.FragmentSquareNoVipBindingImpl;
import com.zalsaria.live.databinding.FragmentSquareOnlineBindingImpl;
import com.zalsaria.live.databinding.FragmentSquareVipBindingImpl;
import com.zalsaria.live.databinding.FragmentSubscriptionBindingImpl;
import com.zalsaria.live.databinding.FragmentWalletsDiamondsBindingImpl;
import com.zalsaria.live.databinding.FragmentWalletsGemBindingImpl;
import com.zalsaria.live.databinding.GetCoinActivityBindingImpl;
import com.zalsaria.live.databinding.GetCoinListItemBindingImpl;
import com.zalsaria.live.databinding.GiftRecordsActivityBindingImpl;
import com.zalsaria.live.databinding.GiftRecordsItemBindingImpl;
import com.zalsaria.live.databinding.GiftRecordsListItemBindingImpl;
import com.zalsaria.live.databinding.GiftRecordsListUserItemBindingImpl;
import com.zalsaria.live.databinding.GiftTabActivityBindingImpl;
import com.zalsaria.live.databinding.GiftToGiveFragmentBindingImpl;
import com.zalsaria.live.databinding.GiftUserRecordsActivityBindingImpl;
import com.zalsaria.live.databinding.GodGrilHeadBindingImpl;
import com.zalsaria.live.databinding.GodGrilListFragmentBindingImpl;
import com.zalsaria.live.databinding.GuideViewBindingImpl;
import com.zalsaria.live.databinding.HeaderLikeBindingImpl;
import com.zalsaria.live.databinding.HeaderNationBindingImpl;
import com.zalsaria.live.databinding.HeaderNationItemBindingImpl;
import com.zalsaria.live.databinding.HeaderSeeMeBindingImpl;
import com.zalsaria.live.databinding.HerosDailyFramgmentBindingImpl;
import com.zalsaria.live.databinding.HerosRankFragmentBindingImpl;
import com.zalsaria.live.databinding.HerosWeeklyFragmentBindingImpl;
import com.zalsaria.live.databinding.HolderNineLuckyPanelActionBindingImpl;
import com.zalsaria.live.databinding.HolderNineLuckyPanelBindingImpl;
import com.zalsaria.live.databinding.HomeNewLocationBindingImpl;
import com.zalsaria.live.databinding.HotAnchorPlazaLayoutBindingImpl;
import com.zalsaria.live.databinding.ImConvListFragmentBindingImpl;
import com.zalsaria.live.databinding.ImDialogConvMenuBindingImpl;
import com.zalsaria.live.databinding.ImGiftDialogBindingImpl;
import com.zalsaria.live.databinding.ImGiftRequestDialogBindingImpl;
import com.zalsaria.live.databinding.ImInviteDialogBindingImpl;
import com.zalsaria.live.databinding.ImInviteLiveVideoDialogBindingImpl;
import com.zalsaria.live.databinding.ImLikeListFragmentBindingImpl;
import com.zalsaria.live.databinding.ImPrivacyPicSendDialogBindingImpl;
import com.zalsaria.live.databinding.ImPrivacyPicUnlockDialogBindingImpl;
import com.zalsaria.live.databinding.ImVideoRewardDialogBindingImpl;
import com.zalsaria.live.databinding.IncludeFullDefaultBindingImpl;
import com.zalsaria.live.databinding.IncludeHomeDefaultBindingImpl;
import com.zalsaria.live.databinding.IncludeImRecommendBindingImpl;
import com.zalsaria.live.databinding.IncludeLiveConnectedBindingImpl;
import com.zalsaria.live.databinding.IncludeNativeMusicBindingImpl;
import com.zalsaria.live.databinding.IncludeVideoCallingBindingImpl;
import com.zalsaria.live.databinding.IncludeVideoConnectedBindingImpl;
import com.zalsaria.live.databinding.IncludeVideoPassiveCallingBindingImpl;
import com.zalsaria.live.databinding.IncludeVoiceConnectedBindingImpl;
import com.zalsaria.live.databinding.ItemAnchorDialogBindingImpl;
import com.zalsaria.live.databinding.ItemAnchorPlazaLayoutBindingImpl;
import com.zalsaria.live.databinding.ItemAudioAdapterLayoutBindingImpl;
import com.zalsaria.live.databinding.ItemCountryBindingImpl;
import com.zalsaria.live.databinding.ItemDailyTaskBindingImpl;
import com.zalsaria.live.databinding.ItemDefOrderBindingImpl;
import com.zalsaria.live.databinding.ItemDetailsGiftBindingImpl;
import com.zalsaria.live.databinding.ItemDetailsSocreBindingImpl;
import com.zalsaria.live.databinding.ItemDetailsTagBindingImpl;
import com.zalsaria.live.databinding.ItemDetailsTagLinearBindingImpl;
import com.zalsaria.live.databinding.ItemDetailsTagsBindingImpl;
import com.zalsaria.live.databinding.ItemDialogPayBindingImpl;
import com.zalsaria.live.databinding.ItemDialogSubscriptionBindingImpl;
import com.zalsaria.live.databinding.ItemDialogSubscriptionPayBindingImpl;
import com.zalsaria.live.databinding.ItemExchangeBindingImpl;
import com.zalsaria.live.databinding.ItemFollowBindingImpl;
import com.zalsaria.live.databinding.ItemGameInfoBindingImpl;
import com.zalsaria.live.databinding.ItemGameInfoSlotBindingImpl;
import com.zalsaria.live.databinding.ItemGameSelectorBindingImpl;
import com.zalsaria.live.databinding.ItemGiftFootBindingImpl;
import com.zalsaria.live.databinding.ItemGodGirlLayoutBindingImpl;
import com.zalsaria.live.databinding.ItemGodGirlLiveLayoutBindingImpl;
import com.zalsaria.live.databinding.ItemHomeDefaultBindingImpl;
import com.zalsaria.live.databinding.ItemHomeFullBindingImpl;
import com.zalsaria.live.databinding.ItemImRecommendBindingImpl;
import com.zalsaria.live.databinding.ItemLikeHeaderBindingImpl;
import com.zalsaria.live.databinding.ItemLikesHeaderBindingImpl;
import com.zalsaria.live.databinding.ItemLimitedGemsBindingImpl;
import com.zalsaria.live.databinding.ItemLimitedSelectBindingImpl;
import com.zalsaria.live.databinding.ItemLocationBindingImpl;
import com.zalsaria.live.databinding.ItemMeMenuBindingImpl;
import com.zalsaria.live.databinding.ItemMusicAddBindingImpl;
import com.zalsaria.live.databinding.ItemMusicSelectBindingImpl;
import com.zalsaria.live.databinding.ItemNativeGameBindingImpl;
import com.zalsaria.live.databinding.ItemNewCountryBindingImpl;
import com.zalsaria.live.databinding.ItemRankingListBindingImpl;
import com.zalsaria.live.databinding.ItemRoomOnlineBindingImpl;
import com.zalsaria.live.databinding.ItemRoomOnlineUserBindingImpl;
import com.zalsaria.live.databinding.ItemRoomPriceBindingImpl;
import com.zalsaria.live.databinding.ItemRoomRecordsBindingImpl;
import com.zalsaria.live.databinding.ItemRoomTopicTagBindingImpl;
import com.zalsaria.live.databinding.ItemSeatBindingImpl;
import com.zalsaria.live.databinding.ItemSeeHeaderBindingImpl;
import com.zalsaria.live.databinding.ItemSelectUsersBindingImpl;
import com.zalsaria.live.databinding.ItemSicBoRecordBindingImpl;
import com.zalsaria.live.databinding.ItemSquareBindingImpl;
import com.zalsaria.live.databinding.KeepCloseDialogBindingImpl;
import com.zalsaria.live.databinding.LanguageClickActivityBindingImpl;
import com.zalsaria.live.databinding.LanguageItemBindingImpl;
import com.zalsaria.live.databinding.LiveFragmentBindingImpl;
import com.zalsaria.live.databinding.LoginActivityBindingImpl;
import com.zalsaria.live.databinding.MainAccountCommonTermsBindingImpl;
import com.zalsaria.live.databinding.MeEditorActivityBindingImpl;
import com.zalsaria.live.databinding.MessageOffActivityBindingImpl;
import com.zalsaria.live.databinding.PhotosActivityBindingImpl;
import com.zalsaria.live.databinding.PhotosDelDialogBindingImpl;
import com.zalsaria.live.databinding.PopupRoomCallBindingImpl;
import com.zalsaria.live.databinding.PopupRoomSeatBindingImpl;
import com.zalsaria.live.databinding.PublicAnchorDialogBindingImpl;
import com.zalsaria.live.databinding.PublicCheckDialogBindingImpl;
import com.zalsaria.live.databinding.RankActivityBindingImpl;
import com.zalsaria.live.databinding.RankHeardBindingImpl;
import com.zalsaria.live.databinding.RankListItemBindingImpl;
import com.zalsaria.live.databinding.RateHomeDialogBindingImpl;
import com.zalsaria.live.databinding.RegisterBirthdayActiviyBindingImpl;
import com.zalsaria.live.databinding.RegisterGenderActivityBindingImpl;
import com.zalsaria.live.databinding.RoomContribtionDialogBindingImpl;
import com.zalsaria.live.databinding.SettingActivityBindingImpl;
import com.zalsaria.live.databinding.ShareSelectUsersDialogBindingImpl;
import com.zalsaria.live.databinding.SplashBannerActivityBindingImpl;
import com.zalsaria.live.databinding.ViewAnchorTaskBindingImpl;
import com.zalsaria.live.databinding.ViewLimitedTimeBindingImpl;
import com.zalsaria.live.databinding.VoiceFragmentBindingImpl;
import com.zalsaria.live.databinding.VoiceHeadItemBindingImpl;
import com.zalsaria.live.databinding.WebViewManagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields: every table is static and is filled during class initialisation, so
 * any number of mapper instances read the same data. The class answers only for the 222 layouts
 * listed here. collectDependencies names one further mapper, from the androidx base-adapters
 * library, as its only dependency.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. SparseIntArray.get returns 0 for a key it doesn't hold, and
   * getDataBinder treats any result not above 0 as an unknown layout, so 0 must stay unused. The
   * numbers follow the alphabetical order of the layout file names and run without a gap to 222.
   * Only the constant names are used elsewhere in this file, so renumbering changes nothing here
   * as long as every value stays unique and positive.
   */
  private static final int LAYOUT_ACTIVITYADDMUSIC = 1;

  /**
   * Constants must be compile-time int values, as static final int literals are, because they
   * serve as case labels in the switch of getDataBinder; a value computed at run time could not
   * label a case.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCALL = 2;

  private static final int LAYOUT_ACTIVITYAUDIOROOM = 3;

  private static final int LAYOUT_ACTIVITYAUDIOROOMDIAMONDS = 4;

  private static final int LAYOUT_ACTIVITYBOOST = 5;

  private static final int LAYOUT_ACTIVITYBOOSTCANCEL = 6;

  private static final int LAYOUT_ACTIVITYCALL = 7;

  private static final int LAYOUT_ACTIVITYCREATEROOM = 8;

  private static final int LAYOUT_ACTIVITYDAILYSIGNIN = 9;

  private static final int LAYOUT_ACTIVITYDETAILS = 10;

  private static final int LAYOUT_ACTIVITYDETAILSPHOTOS = 11;

  private static final int LAYOUT_ACTIVITYFACTMATCH = 12;

  private static final int LAYOUT_ACTIVITYFOLLOWME = 13;

  private static final int LAYOUT_ACTIVITYHOME = 14;

  private static final int LAYOUT_ACTIVITYLIKES = 15;

  private static final int LAYOUT_ACTIVITYLIMITEDGEMS = 16;

  private static final int LAYOUT_ACTIVITYLIVE = 17;

  private static final int LAYOUT_ACTIVITYLIVEPRICING = 18;

  private static final int LAYOUT_ACTIVITYLOCATION = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMULTIPLECHOICE = 21;

  private static final int LAYOUT_ACTIVITYORDERRECORDS = 22;

  private static final int LAYOUT_ACTIVITYRECORDS = 23;

  private static final int LAYOUT_ACTIVITYREPORTDETAILS = 24;

  private static final int LAYOUT_ACTIVITYSEEME = 25;

  private static final int LAYOUT_ACTIVITYSNAPVERIFY = 26;

  private static final int LAYOUT_ACTIVITYWALLET = 27;

  /**
   * The order is by layout file name, so activity_wallet (27) comes before activity_wallet2 (28).
   * Each constant name is the file name in upper case with its underscores dropped, which is why
   * these two names differ only in the final digit.
   */
  private static final int LAYOUT_ACTIVITYWALLET2 = 28;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 29;

  /**
   * The activity_ group ends at 29. The adapter_item_ layouts take 30 to 32, and the other names
   * beginning with a and b continue up to 40 without a gap.
   */
  private static final int LAYOUT_ADAPTERITEMSIGNIN = 30;

  private static final int LAYOUT_ADAPTERITEMTASKBANNER = 31;

  private static final int LAYOUT_ADAPTERITEMTASKLEVEL = 32;

  private static final int LAYOUT_ADSREWARDDIALOG = 33;

  private static final int LAYOUT_ANCHORPLAZAFRAGMENT = 34;

  private static final int LAYOUT_ANNOUNCEMENTACTIVITY = 35;

  private static final int LAYOUT_ANNOUNCEMENTITEM = 36;

  private static final int LAYOUT_AUDIOFRAGMENT = 37;

  private static final int LAYOUT_AUDITDIALOG = 38;

  private static final int LAYOUT_AUTHESTIMATEITEMRECYCLER = 39;

  private static final int LAYOUT_BANNERHOMEFULL = 40;

  /**
   * The charmers_ layouts take 41 to 43. "rank" sorts between "daily" and "weekly", so the rank
   * fragment sits in the middle rather than after the two period-based ones.
   */
  private static final int LAYOUT_CHARMERSDAILYFRAGMENT = 41;

  private static final int LAYOUT_CHARMERSRANKFRAGMENT = 42;

  private static final int LAYOUT_CHARMERSWEEKLYFRAGMENT = 43;

  private static final int LAYOUT_CLOSECHATFRAGMENT = 44;

  private static final int LAYOUT_CLOSECHATITEM = 45;

  private static final int LAYOUT_COINACTIVITYHEAD = 46;

  private static final int LAYOUT_COINDATEACTIVITY = 47;

  private static final int LAYOUT_COINLISTITEM = 48;

  /**
   * The custeme_ layouts take 49 to 52. custeme_dialog (51) sorts after
   * custeme_delete_account_dialog (50) because "dia" follows "del", and before
   * custeme_dialog_bottom (52) because a name that is a prefix of another sorts first.
   */
  private static final int LAYOUT_CUSTEMEBANNEDDIALOG = 49;

  private static final int LAYOUT_CUSTEMEDELETEACCOUNTDIALOG = 50;

  private static final int LAYOUT_CUSTEMEDIALOG = 51;

  private static final int LAYOUT_CUSTEMEDIALOGBOTTOM = 52;

  /**
   * The dialog_ group is the second largest and spans 53 to 80, which is 28 layouts. Inserting a
   * new dialog layout by name shifts every later number by one, and that is harmless only if the
   * lookup puts and switch cases are still written with the constant names.
   */
  private static final int LAYOUT_DIALOGAUTHESTIMATE = 53;

  private static final int LAYOUT_DIALOGCOMMON = 54;

  private static final int LAYOUT_DIALOGCOMMONLOADING = 55;

  private static final int LAYOUT_DIALOGCOUNTRY = 56;

  private static final int LAYOUT_DIALOGGAMEINFO = 57;

  private static final int LAYOUT_DIALOGGAMESELECTOR = 58;

  private static final int LAYOUT_DIALOGGIFT = 59;

  /**
   * The numbering follows file names while the imports follow class names, and the two orders can
   * differ. dialog_gift (59) sorts before dialog_gift_animation (60), yet the class
   * DialogGiftAnimationBindingImpl is imported before DialogGiftBindingImpl because "A" sorts
   * before "B" in the class names.
   */
  private static final int LAYOUT_DIALOGGIFTANIMATION = 60;

  private static final int LAYOUT_DIALOGLIMITEDGEMS = 61;

  private static final int LAYOUT_DIALOGMUSICSELECT = 62;

  private static final int LAYOUT_DIALOGNINELUCKYPANEL = 63;

  private static final int LAYOUT_DIALOGNINELUCKYPANELREWARD = 64;

  private static final int LAYOUT_DIALOGONLINEUSER = 65;

  private static final int LAYOUT_DIALOGPAY = 66;

  private static final int LAYOUT_DIALOGPAYGUIDE = 67;

  private static final int LAYOUT_DIALOGPAYKEEP = 68;

  private static final int LAYOUT_DIALOGPERMISSION = 69;

  private static final int LAYOUT_DIALOGRECORDSDIALOG = 70;

  private static final int LAYOUT_DIALOGREPORT = 71;

  private static final int LAYOUT_DIALOGREPORTSELECT = 72;

  private static final int LAYOUT_DIALOGROOMTIME = 73;

  private static final int LAYOUT_DIALOGROOMTIMECONFIRM = 74;

  private static final int LAYOUT_DIALOGSETDOWNCONFIRM = 75;

  private static final int LAYOUT_DIALOGSICBORECORD = 76;

  private static final int LAYOUT_DIALOGSIGNINREWARD = 77;

  private static final int LAYOUT_DIALOGSUBSCRIPTION = 78;

  private static final int LAYOUT_DIALOGTASKLELVEL = 79;

  private static final int LAYOUT_DIALOGUSERDETAILS = 80;

  /**
   * The editext, feedback and first_ layouts take 81 to 84 and sit between the dialog_ and
   * fragment_ groups purely by alphabetical order.
   */
  private static final int LAYOUT_EDITEXTACTIVITY = 81;

  private static final int LAYOUT_FEEDBACKACTIVITY = 82;

  private static final int LAYOUT_FIRSTEMAILACTIVITY = 83;

  private static final int LAYOUT_FIRSTNAMEACTIVITY = 84;

  /**
   * The fragment_ layouts take 85 to 105, which is 21 entries. The four fragment_square variants
   * (99 to 102) keep the bare fragment_square first, because a name that is a prefix of another
   * sorts before it.
   */
  private static final int LAYOUT_FRAGMENTAUDIODAILY = 85;

  private static final int LAYOUT_FRAGMENTBOOSTCOMPARE = 86;

  private static final int LAYOUT_FRAGMENTBOOSTEXAMPLE = 87;

  private static final int LAYOUT_FRAGMENTBOOSTIM = 88;

  private static final int LAYOUT_FRAGMENTCOINDETAIL = 89;

  private static final int LAYOUT_FRAGMENTDAILYREWARDS = 90;

  private static final int LAYOUT_FRAGMENTDAILYSIGNIN = 91;

  private static final int LAYOUT_FRAGMENTHOME = 92;

  private static final int LAYOUT_FRAGMENTHOMEDISCOVER = 93;

  private static final int LAYOUT_FRAGMENTLOCATION = 94;

  private static final int LAYOUT_FRAGMENTME = 95;

  private static final int LAYOUT_FRAGMENTMESSAGE = 96;

  private static final int LAYOUT_FRAGMENTPAY = 97;

  private static final int LAYOUT_FRAGMENTSELECTUSERS = 98;

  private static final int LAYOUT_FRAGMENTSQUARE = 99;

  private static final int LAYOUT_FRAGMENTSQUARENOVIP = 100;

  private static final int LAYOUT_FRAGMENTSQUAREONLINE = 101;

  private static final int LAYOUT_FRAGMENTSQUAREVIP = 102;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTION = 103;

  private static final int LAYOUT_FRAGMENTWALLETSDIAMONDS = 104;

  private static final int LAYOUT_FRAGMENTWALLETSGEM = 105;

  /**
   * The get_coin_ and gift_ layouts take 106 to 114. gift_records_item (109) precedes
   * gift_records_list_item (110) and gift_records_list_user_item (111) by plain character order of
   * their names.
   */
  private static final int LAYOUT_GETCOINACTIVITY = 106;

  private static final int LAYOUT_GETCOINLISTITEM = 107;

  private static final int LAYOUT_GIFTRECORDSACTIVITY = 108;

  private static final int LAYOUT_GIFTRECORDSITEM = 109;

  private static final int LAYOUT_GIFTRECORDSLISTITEM = 110;

  private static final int LAYOUT_GIFTRECORDSLISTUSERITEM = 111;

  private static final int LAYOUT_GIFTTABACTIVITY = 112;

  private static final int LAYOUT_GIFTTOGIVEFRAGMENT = 113;

  private static final int LAYOUT_GIFTUSERRECORDSACTIVITY = 114;

  /**
   * god_gril_head and god_gril_list_fragment take 115 and 116. Their constant names keep the
   * spelling of the layout files, and the tag strings and R.layout fields used below depend on
   * that exact spelling.
   */
  private static final int LAYOUT_GODGRILHEAD = 115;

  private static final int LAYOUT_GODGRILLISTFRAGMENT = 116;

  private static final int LAYOUT_GUIDEVIEW = 117;

  private static final int LAYOUT_HEADERLIKE = 118;

  private static final int LAYOUT_HEADERNATION = 119;

  private static final int LAYOUT_HEADERNATIONITEM = 120;

  private static final int LAYOUT_HEADERSEEME = 121;

  private static final int LAYOUT_HEROSDAILYFRAMGMENT = 122;

  private static final int LAYOUT_HEROSRANKFRAGMENT = 123;

  private static final int LAYOUT_HEROSWEEKLYFRAGMENT = 124;

  /**
   * holder_nine_lucky_panel (125) precedes holder_nine_lucky_panel_action (126) because it is a
   * prefix of the longer name. The imports list the Action binding first, since its class name
   * sorts "PanelAction" before "PanelBinding".
   */
  private static final int LAYOUT_HOLDERNINELUCKYPANEL = 125;

  private static final int LAYOUT_HOLDERNINELUCKYPANELACTION = 126;

  private static final int LAYOUT_HOMENEWLOCATION = 127;

  private static final int LAYOUT_HOTANCHORPLAZALAYOUT = 128;

  /**
   * The im_ layouts take 129 to 138. The R.layout names are in lower case, and the constant names
   * upper-case them with the underscores dropped, e.g. im_conv_list_fragment becomes
   * IMCONVLISTFRAGMENT.
   */
  private static final int LAYOUT_IMCONVLISTFRAGMENT = 129;

  private static final int LAYOUT_IMDIALOGCONVMENU = 130;

  private static final int LAYOUT_IMGIFTDIALOG = 131;

  private static final int LAYOUT_IMGIFTREQUESTDIALOG = 132;

  private static final int LAYOUT_IMINVITEDIALOG = 133;

  private static final int LAYOUT_IMINVITELIVEVIDEODIALOG = 134;

  private static final int LAYOUT_IMLIKELISTFRAGMENT = 135;

  private static final int LAYOUT_IMPRIVACYPICSENDDIALOG = 136;

  private static final int LAYOUT_IMPRIVACYPICUNLOCKDIALOG = 137;

  private static final int LAYOUT_IMVIDEOREWARDDIALOG = 138;

  /**
   * The include_ layouts take 139 to 147. They get their own case and tag check exactly like
   * top-level layouts, so binding one of them directly still requires its own root tag, for
   * example "layout/include_video_calling_0".
   */
  private static final int LAYOUT_INCLUDEFULLDEFAULT = 139;

  private static final int LAYOUT_INCLUDEHOMEDEFAULT = 140;

  private static final int LAYOUT_INCLUDEIMRECOMMEND = 141;

  private static final int LAYOUT_INCLUDELIVECONNECTED = 142;

  private static final int LAYOUT_INCLUDENATIVEMUSIC = 143;

  private static final int LAYOUT_INCLUDEVIDEOCALLING = 144;

  private static final int LAYOUT_INCLUDEVIDEOCONNECTED = 145;

  private static final int LAYOUT_INCLUDEVIDEOPASSIVECALLING = 146;

  private static final int LAYOUT_INCLUDEVOICECONNECTED = 147;

  /**
   * The item_ group is the largest and spans 148 to 193, which is 46 layouts. Several of its names
   * are prefixes of others, such as item_details_tag, item_room_online and item_like_header, and
   * each still gets its own constant.
   */
  private static final int LAYOUT_ITEMANCHORDIALOG = 148;

  private static final int LAYOUT_ITEMANCHORPLAZALAYOUT = 149;

  private static final int LAYOUT_ITEMAUDIOADAPTERLAYOUT = 150;

  private static final int LAYOUT_ITEMCOUNTRY = 151;

  private static final int LAYOUT_ITEMDAILYTASK = 152;

  private static final int LAYOUT_ITEMDEFORDER = 153;

  private static final int LAYOUT_ITEMDETAILSGIFT = 154;

  private static final int LAYOUT_ITEMDETAILSSOCRE = 155;

  private static final int LAYOUT_ITEMDETAILSTAG = 156;

  private static final int LAYOUT_ITEMDETAILSTAGLINEAR = 157;

  private static final int LAYOUT_ITEMDETAILSTAGS = 158;

  private static final int LAYOUT_ITEMDIALOGPAY = 159;

  private static final int LAYOUT_ITEMDIALOGSUBSCRIPTION = 160;

  private static final int LAYOUT_ITEMDIALOGSUBSCRIPTIONPAY = 161;

  private static final int LAYOUT_ITEMEXCHANGE = 162;

  private static final int LAYOUT_ITEMFOLLOW = 163;

  private static final int LAYOUT_ITEMGAMEINFO = 164;

  private static final int LAYOUT_ITEMGAMEINFOSLOT = 165;

  private static final int LAYOUT_ITEMGAMESELECTOR = 166;

  private static final int LAYOUT_ITEMGIFTFOOT = 167;

  private static final int LAYOUT_ITEMGODGIRLLAYOUT = 168;

  private static final int LAYOUT_ITEMGODGIRLLIVELAYOUT = 169;

  private static final int LAYOUT_ITEMHOMEDEFAULT = 170;

  private static final int LAYOUT_ITEMHOMEFULL = 171;

  private static final int LAYOUT_ITEMIMRECOMMEND = 172;

  private static final int LAYOUT_ITEMLIKEHEADER = 173;

  /**
   * item_like_header (173) and item_likes_header (174) are distinct layouts that differ by one
   * letter. Each has its own constant, id entry, case and tag, so a view of one passed with the
   * other's id is rejected by the tag check.
   */
  private static final int LAYOUT_ITEMLIKESHEADER = 174;

  private static final int LAYOUT_ITEMLIMITEDGEMS = 175;

  private static final int LAYOUT_ITEMLIMITEDSELECT = 176;

  private static final int LAYOUT_ITEMLOCATION = 177;

  private static final int LAYOUT_ITEMMEMENU = 178;

  private static final int LAYOUT_ITEMMUSICADD = 179;

  private static final int LAYOUT_ITEMMUSICSELECT = 180;

  private static final int LAYOUT_ITEMNATIVEGAME = 181;

  private static final int LAYOUT_ITEMNEWCOUNTRY = 182;

  private static final int LAYOUT_ITEMRANKINGLIST = 183;

  private static final int LAYOUT_ITEMROOMONLINE = 184;

  private static final int LAYOUT_ITEMROOMONLINEUSER = 185;

  private static final int LAYOUT_ITEMROOMPRICE = 186;

  private static final int LAYOUT_ITEMROOMRECORDS = 187;

  private static final int LAYOUT_ITEMROOMTOPICTAG = 188;

  private static final int LAYOUT_ITEMSEAT = 189;

  private static final int LAYOUT_ITEMSEEHEADER = 190;

  private static final int LAYOUT_ITEMSELECTUSERS = 191;

  private static final int LAYOUT_ITEMSICBORECORD = 192;

  private static final int LAYOUT_ITEMSQUARE = 193;

  /**
   * The numbers from 194 to 222 cover the remaining names, from keep_close_dialog through
   * web_view_manager, again in alphabetical order.
   */
  private static final int LAYOUT_KEEPCLOSEDIALOG = 194;

  private static final int LAYOUT_LANGUAGECLICKACTIVITY = 195;

  private static final int LAYOUT_LANGUAGEITEM = 196;

  private static final int LAYOUT_LIVEFRAGMENT = 197;

  private static final int LAYOUT_LOGINACTIVITY = 198;

  private static final int LAYOUT_MAINACCOUNTCOMMONTERMS = 199;

  private static final int LAYOUT_MEEDITORACTIVITY = 200;

  private static final int LAYOUT_MESSAGEOFFACTIVITY = 201;

  private static final int LAYOUT_PHOTOSACTIVITY = 202;

  private static final int LAYOUT_PHOTOSDELDIALOG = 203;

  private static final int LAYOUT_POPUPROOMCALL = 204;

  private static final int LAYOUT_POPUPROOMSEAT = 205;

  private static final int LAYOUT_PUBLICANCHORDIALOG = 206;

  private static final int LAYOUT_PUBLICCHECKDIALOG = 207;

  private static final int LAYOUT_RANKACTIVITY = 208;

  private static final int LAYOUT_RANKHEARD = 209;

  private static final int LAYOUT_RANKLISTITEM = 210;

  private static final int LAYOUT_RATEHOMEDIALOG = 211;

  private static final int LAYOUT_REGISTERBIRTHDAYACTIVIY = 212;

  private static final int LAYOUT_REGISTERGENDERACTIVITY = 213;

  private static final int LAYOUT_ROOMCONTRIBTIONDIALOG = 214;

  private static final int LAYOUT_SETTINGACTIVITY = 215;

  private static final int LAYOUT_SHARESELECTUSERSDIALOG = 216;

  private static final int LAYOUT_SPLASHBANNERACTIVITY = 217;

  private static final int LAYOUT_VIEWANCHORTASK = 218;

  private static final int LAYOUT_VIEWLIMITEDTIME = 219;

  private static final int LAYOUT_VOICEFRAGMENT = 220;

  private static final int LAYOUT_VOICEHEADITEM = 221;

  /**
   * The highest number, 222, equals the count of layouts. That count is also the capacity passed
   * to INTERNAL_LAYOUT_ID_LOOKUP and the capacity argument of the tag HashMap, so adding a layout
   * means raising all three together with a new put, a new case and a new tag entry.
   */
  private static final int LAYOUT_WEBVIEWMANAGER = 222;

  /**
   * Translates R.layout ids, which are large resource ints, into the dense local numbers 1 to 222
   * that the switch uses. The initial capacity of 222 equals the number of puts below, so filling
   * the table needs no growth. SparseIntArray keeps its keys sorted and finds them by binary
   * search, so the order of the puts has no effect on lookups. A layout absent from this table
   * makes getDataBinder return null for it, even when a case for it exists.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(222);

  static {
    // The block runs once, during class initialisation, so the table is complete before any
    // getDataBinder call reads it. Each put pairs a layout's R.layout id with the constant of the
    // same name. A mismatched pair would route the layout to another layout's case, whose tag
    // check would then throw IllegalArgumentException because the tags differ.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_add_music, LAYOUT_ACTIVITYADDMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_audio_call, LAYOUT_ACTIVITYAUDIOCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_audio_room, LAYOUT_ACTIVITYAUDIOROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_audio_room_diamonds, LAYOUT_ACTIVITYAUDIOROOMDIAMONDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_boost, LAYOUT_ACTIVITYBOOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_boost_cancel, LAYOUT_ACTIVITYBOOSTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_call, LAYOUT_ACTIVITYCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_create_room, LAYOUT_ACTIVITYCREATEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_daily_signin, LAYOUT_ACTIVITYDAILYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_details_photos, LAYOUT_ACTIVITYDETAILSPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_fact_match, LAYOUT_ACTIVITYFACTMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_follow_me, LAYOUT_ACTIVITYFOLLOWME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_likes, LAYOUT_ACTIVITYLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_limited_gems, LAYOUT_ACTIVITYLIMITEDGEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_live_pricing, LAYOUT_ACTIVITYLIVEPRICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_location, LAYOUT_ACTIVITYLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_multiple_choice, LAYOUT_ACTIVITYMULTIPLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_order_records, LAYOUT_ACTIVITYORDERRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_records, LAYOUT_ACTIVITYRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_report_details, LAYOUT_ACTIVITYREPORTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_see_me, LAYOUT_ACTIVITYSEEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_snap_verify, LAYOUT_ACTIVITYSNAPVERIFY);
    // activity_wallet and activity_wallet2 are separate resources with separate ids, so each maps
    // to its own local number, 27 and 28, and neither lookup can land on the other's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_wallet, LAYOUT_ACTIVITYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_wallet2, LAYOUT_ACTIVITYWALLET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.adapter_item_signin, LAYOUT_ADAPTERITEMSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.adapter_item_task_banner, LAYOUT_ADAPTERITEMTASKBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.adapter_item_task_level, LAYOUT_ADAPTERITEMTASKLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.ads_reward_dialog, LAYOUT_ADSREWARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.anchor_plaza_fragment, LAYOUT_ANCHORPLAZAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.announcement_activity, LAYOUT_ANNOUNCEMENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.announcement_item, LAYOUT_ANNOUNCEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.audio_fragment, LAYOUT_AUDIOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.audit_dialog, LAYOUT_AUDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.auth_estimate_item_recycler, LAYOUT_AUTHESTIMATEITEMRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.banner_home_full, LAYOUT_BANNERHOMEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.charmers_daily_fragment, LAYOUT_CHARMERSDAILYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.charmers_rank_fragment, LAYOUT_CHARMERSRANKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.charmers_weekly_fragment, LAYOUT_CHARMERSWEEKLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.close_chat_fragment, LAYOUT_CLOSECHATFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.close_chat_item, LAYOUT_CLOSECHATITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.coin_activity_head, LAYOUT_COINACTIVITYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.coin_date_activity, LAYOUT_COINDATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.coin_list_item, LAYOUT_COINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.custeme_banned_dialog, LAYOUT_CUSTEMEBANNEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.custeme_delete_account_dialog, LAYOUT_CUSTEMEDELETEACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.custeme_dialog, LAYOUT_CUSTEMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.custeme_dialog_bottom, LAYOUT_CUSTEMEDIALOGBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_auth_estimate, LAYOUT_DIALOGAUTHESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_common, LAYOUT_DIALOGCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_common_loading, LAYOUT_DIALOGCOMMONLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_country, LAYOUT_DIALOGCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_game_info, LAYOUT_DIALOGGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_game_selector, LAYOUT_DIALOGGAMESELECTOR);
    // dialog_gift maps to 59 and dialog_gift_animation to 60. A name that is a prefix of another
    // creates no overlap here, because the key is the resource int, not the name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_gift, LAYOUT_DIALOGGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_gift_animation, LAYOUT_DIALOGGIFTANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_limited_gems, LAYOUT_DIALOGLIMITEDGEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_music_select, LAYOUT_DIALOGMUSICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_nine_lucky_panel, LAYOUT_DIALOGNINELUCKYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_nine_lucky_panel_reward, LAYOUT_DIALOGNINELUCKYPANELREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_online_user, LAYOUT_DIALOGONLINEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_pay, LAYOUT_DIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_pay_guide, LAYOUT_DIALOGPAYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_pay_keep, LAYOUT_DIALOGPAYKEEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_records_dialog, LAYOUT_DIALOGRECORDSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_report, LAYOUT_DIALOGREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_report_select, LAYOUT_DIALOGREPORTSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_room_time, LAYOUT_DIALOGROOMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_room_time_confirm, LAYOUT_DIALOGROOMTIMECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_set_down_confirm, LAYOUT_DIALOGSETDOWNCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_sic_bo_record, LAYOUT_DIALOGSICBORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_signin_reward, LAYOUT_DIALOGSIGNINREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_subscription, LAYOUT_DIALOGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_task_lelvel, LAYOUT_DIALOGTASKLELVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.dialog_user_details, LAYOUT_DIALOGUSERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.editext_activity, LAYOUT_EDITEXTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.feedback_activity, LAYOUT_FEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.first_email_activity, LAYOUT_FIRSTEMAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.first_name_activity, LAYOUT_FIRSTNAMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_audio_daily, LAYOUT_FRAGMENTAUDIODAILY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_boost_compare, LAYOUT_FRAGMENTBOOSTCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_boost_example, LAYOUT_FRAGMENTBOOSTEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_boost_im, LAYOUT_FRAGMENTBOOSTIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_coin_detail, LAYOUT_FRAGMENTCOINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_daily_rewards, LAYOUT_FRAGMENTDAILYREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_daily_signin, LAYOUT_FRAGMENTDAILYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_home_discover, LAYOUT_FRAGMENTHOMEDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_pay, LAYOUT_FRAGMENTPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_select_users, LAYOUT_FRAGMENTSELECTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_square_no_vip, LAYOUT_FRAGMENTSQUARENOVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_square_online, LAYOUT_FRAGMENTSQUAREONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_square_vip, LAYOUT_FRAGMENTSQUAREVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_subscription, LAYOUT_FRAGMENTSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_wallets_diamonds, LAYOUT_FRAGMENTWALLETSDIAMONDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.fragment_wallets_gem, LAYOUT_FRAGMENTWALLETSGEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.get_coin_activity, LAYOUT_GETCOINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.get_coin_list_item, LAYOUT_GETCOINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_records_activity, LAYOUT_GIFTRECORDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_records_item, LAYOUT_GIFTRECORDSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_records_list_item, LAYOUT_GIFTRECORDSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_records_list_user_item, LAYOUT_GIFTRECORDSLISTUSERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_tab_activity, LAYOUT_GIFTTABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_to_give_fragment, LAYOUT_GIFTTOGIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.gift_user_records_activity, LAYOUT_GIFTUSERRECORDSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.god_gril_head, LAYOUT_GODGRILHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.god_gril_list_fragment, LAYOUT_GODGRILLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.guide_view, LAYOUT_GUIDEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.header_like, LAYOUT_HEADERLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.header_nation, LAYOUT_HEADERNATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.header_nation_item, LAYOUT_HEADERNATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.header_see_me, LAYOUT_HEADERSEEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.heros_daily_framgment, LAYOUT_HEROSDAILYFRAMGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.heros_rank_fragment, LAYOUT_HEROSRANKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.heros_weekly_fragment, LAYOUT_HEROSWEEKLYFRAGMENT);
    // holder_nine_lucky_panel maps to 125 and its _action variant to 126, so both panel bindings
    // are reachable through the single-view binder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.holder_nine_lucky_panel, LAYOUT_HOLDERNINELUCKYPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.holder_nine_lucky_panel_action, LAYOUT_HOLDERNINELUCKYPANELACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.home_new_location, LAYOUT_HOMENEWLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.hot_anchor_plaza_layout, LAYOUT_HOTANCHORPLAZALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_conv_list_fragment, LAYOUT_IMCONVLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_dialog_conv_menu, LAYOUT_IMDIALOGCONVMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_gift_dialog, LAYOUT_IMGIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_gift_request_dialog, LAYOUT_IMGIFTREQUESTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_invite_dialog, LAYOUT_IMINVITEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_invite_live_video_dialog, LAYOUT_IMINVITELIVEVIDEODIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_like_list_fragment, LAYOUT_IMLIKELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_privacy_pic_send_dialog, LAYOUT_IMPRIVACYPICSENDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_privacy_pic_unlock_dialog, LAYOUT_IMPRIVACYPICUNLOCKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.im_video_reward_dialog, LAYOUT_IMVIDEOREWARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_full_default, LAYOUT_INCLUDEFULLDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_home_default, LAYOUT_INCLUDEHOMEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_im_recommend, LAYOUT_INCLUDEIMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_live_connected, LAYOUT_INCLUDELIVECONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_native_music, LAYOUT_INCLUDENATIVEMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_video_calling, LAYOUT_INCLUDEVIDEOCALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_video_connected, LAYOUT_INCLUDEVIDEOCONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_video_passive_calling, LAYOUT_INCLUDEVIDEOPASSIVECALLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.include_voice_connected, LAYOUT_INCLUDEVOICECONNECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_anchor_dialog, LAYOUT_ITEMANCHORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_anchor_plaza_layout, LAYOUT_ITEMANCHORPLAZALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_audio_adapter_layout, LAYOUT_ITEMAUDIOADAPTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_country, LAYOUT_ITEMCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_daily_task, LAYOUT_ITEMDAILYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_def_order, LAYOUT_ITEMDEFORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_details_gift, LAYOUT_ITEMDETAILSGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_details_socre, LAYOUT_ITEMDETAILSSOCRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_details_tag, LAYOUT_ITEMDETAILSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_details_tag_linear, LAYOUT_ITEMDETAILSTAGLINEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_details_tags, LAYOUT_ITEMDETAILSTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_dialog_pay, LAYOUT_ITEMDIALOGPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_dialog_subscription, LAYOUT_ITEMDIALOGSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_dialog_subscription_pay, LAYOUT_ITEMDIALOGSUBSCRIPTIONPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_exchange, LAYOUT_ITEMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_follow, LAYOUT_ITEMFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_game_info, LAYOUT_ITEMGAMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_game_info_slot, LAYOUT_ITEMGAMEINFOSLOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_game_selector, LAYOUT_ITEMGAMESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_gift_foot, LAYOUT_ITEMGIFTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_god_girl_layout, LAYOUT_ITEMGODGIRLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_god_girl_live_layout, LAYOUT_ITEMGODGIRLLIVELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_home_default, LAYOUT_ITEMHOMEDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_home_full, LAYOUT_ITEMHOMEFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_im_recommend, LAYOUT_ITEMIMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_like_header, LAYOUT_ITEMLIKEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_likes_header, LAYOUT_ITEMLIKESHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_limited_gems, LAYOUT_ITEMLIMITEDGEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_limited_select, LAYOUT_ITEMLIMITEDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_location, LAYOUT_ITEMLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_me_menu, LAYOUT_ITEMMEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_music_add, LAYOUT_ITEMMUSICADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_music_select, LAYOUT_ITEMMUSICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_native_game, LAYOUT_ITEMNATIVEGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_new_country, LAYOUT_ITEMNEWCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_ranking_list, LAYOUT_ITEMRANKINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_room_online, LAYOUT_ITEMROOMONLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_room_online_user, LAYOUT_ITEMROOMONLINEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_room_price, LAYOUT_ITEMROOMPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_room_records, LAYOUT_ITEMROOMRECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_room_topic_tag, LAYOUT_ITEMROOMTOPICTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_seat, LAYOUT_ITEMSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_see_header, LAYOUT_ITEMSEEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_select_users, LAYOUT_ITEMSELECTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_sic_bo_record, LAYOUT_ITEMSICBORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.item_square, LAYOUT_ITEMSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.keep_close_dialog, LAYOUT_KEEPCLOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.language_click_activity, LAYOUT_LANGUAGECLICKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.language_item, LAYOUT_LANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.live_fragment, LAYOUT_LIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.login_activity, LAYOUT_LOGINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.main_account_common_terms, LAYOUT_MAINACCOUNTCOMMONTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.me_editor_activity, LAYOUT_MEEDITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.message_off_activity, LAYOUT_MESSAGEOFFACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.photos_activity, LAYOUT_PHOTOSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.photos_del_dialog, LAYOUT_PHOTOSDELDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.popup_room_call, LAYOUT_POPUPROOMCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.popup_room_seat, LAYOUT_POPUPROOMSEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.public_anchor_dialog, LAYOUT_PUBLICANCHORDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.public_check_dialog, LAYOUT_PUBLICCHECKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.rank_activity, LAYOUT_RANKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.rank_heard, LAYOUT_RANKHEARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.rank_list_item, LAYOUT_RANKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.rate_home_dialog, LAYOUT_RATEHOMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.register_birthday_activiy, LAYOUT_REGISTERBIRTHDAYACTIVIY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.register_gender_activity, LAYOUT_REGISTERGENDERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.room_contribtion_dialog, LAYOUT_ROOMCONTRIBTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.setting_activity, LAYOUT_SETTINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.share_select_users_dialog, LAYOUT_SHARESELECTUSERSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.splash_banner_activity, LAYOUT_SPLASHBANNERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.view_anchor_task, LAYOUT_VIEWANCHORTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.view_limited_time, LAYOUT_VIEWLIMITEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.voice_fragment, LAYOUT_VOICEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.voice_head_item, LAYOUT_VOICEHEADITEM);
    // This is the last of the 222 puts. After it the table is only read: in this file,
    // getDataBinder and its array overload call get on it and nothing else calls put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zalsaria.live.R.layout.web_view_manager, LAYOUT_WEBVIEWMANAGER);
  }

  /**
   * Builds the binding for a single root view in three steps: translate the R.layout id to its
   * local number, require a non-null tag, then let the matching case compare the tag and construct
   * the binding. Worked example: layoutId = R.layout.dialog_pay looks up as 66, the case
   * LAYOUT_DIALOGPAY accepts the tag "layout/dialog_pay_0", and the method returns new
   * DialogPayBindingImpl(component, view). An unknown id returns null, a null tag throws
   * RuntimeException, and a wrong tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that isn't in the table, for instance a layout
    // outside these 222. That 0 fails the test below, so such ids skip the tag check entirely and
    // the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 222, so "> 0" is exactly the test for "this layout is
    // known here".
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known. A view with no tag passed with an unknown
      // id therefore yields null, not an exception.
      final Object tag = view.getTag();
      // Every known layout expects a tag, so a missing one fails here, before the switch, with a
      // plain RuntimeException. That is distinct from the IllegalArgumentException a present but
      // wrong tag gets inside a case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so no case falls through to the next one or
      // down to the final return null. The switch covers all 222 local numbers, one case for each.
      switch(localizedLayoutId) {
        // All 222 cases follow the same pattern shown here: an exact string comparison on the tag,
        // construction of one BindingImpl with the caller's component and view, or an
        // IllegalArgumentException naming the layout and the tag actually received.
        case  LAYOUT_ACTIVITYADDMUSIC: {
          // The literal is the receiver of equals, so a tag that isn't a String (a view tag may be
          // any Object) simply compares unequal and reaches the throw instead of causing a
          // ClassCastException. The match is exact: "layout/activity_add_music_1", or any other
          // variant string, is rejected.
          if("layout/activity_add_music_0".equals(tag)) {
            // The binding is constructed with the caller's component and view passed unchanged;
            // this method keeps no reference to the result, so each call with a matching tag
            // yields a new instance.
            return new ActivityAddMusicBindingImpl(component, view);
          }
          // The message appends the received tag by string concatenation, which uses its toString.
          // Seeing the actual tag tells whether a view of some other layout was passed with this
          // layout's id.
          throw new IllegalArgumentException("The tag for activity_add_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOCALL: {
          if("layout/activity_audio_call_0".equals(tag)) {
            return new ActivityAudioCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOROOM: {
          if("layout/activity_audio_room_0".equals(tag)) {
            return new ActivityAudioRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUDIOROOMDIAMONDS: {
          if("layout/activity_audio_room_diamonds_0".equals(tag)) {
            return new ActivityAudioRoomDiamondsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_audio_room_diamonds is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOST: {
          if("layout/activity_boost_0".equals(tag)) {
            return new ActivityBoostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boost is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOSTCANCEL: {
          if("layout/activity_boost_cancel_0".equals(tag)) {
            return new ActivityBoostCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_boost_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALL: {
          if("layout/activity_call_0".equals(tag)) {
            return new ActivityCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEROOM: {
          if("layout/activity_create_room_0".equals(tag)) {
            return new ActivityCreateRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDAILYSIGNIN: {
          if("layout/activity_daily_signin_0".equals(tag)) {
            return new ActivityDailySigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILS: {
          if("layout/activity_details_0".equals(tag)) {
            return new ActivityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSPHOTOS: {
          if("layout/activity_details_photos_0".equals(tag)) {
            return new ActivityDetailsPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFACTMATCH: {
          if("layout/activity_fact_match_0".equals(tag)) {
            return new ActivityFactMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fact_match is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWME: {
          if("layout/activity_follow_me_0".equals(tag)) {
            return new ActivityFollowMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_follow_me is invalid. Received: " + tag);
        }
        // activity_home and fragment_home are separate layouts. A view tagged
        // "layout/fragment_home_0" passed with R.layout.activity_home reaches this case (local 14)
        // and throws, because the "activity_" prefix differs.
        case  LAYOUT_ACTIVITYHOME: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIKES: {
          if("layout/activity_likes_0".equals(tag)) {
            return new ActivityLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_likes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIMITEDGEMS: {
          if("layout/activity_limited_gems_0".equals(tag)) {
            return new ActivityLimitedGemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_limited_gems is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVEPRICING: {
          if("layout/activity_live_pricing_0".equals(tag)) {
            return new ActivityLivePricingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_pricing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCATION: {
          if("layout/activity_location_0".equals(tag)) {
            return new ActivityLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMULTIPLECHOICE: {
          if("layout/activity_multiple_choice_0".equals(tag)) {
            return new ActivityMultipleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_multiple_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERRECORDS: {
          if("layout/activity_order_records_0".equals(tag)) {
            return new ActivityOrderRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDS: {
          if("layout/activity_records_0".equals(tag)) {
            return new ActivityRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTDETAILS: {
          if("layout/activity_report_details_0".equals(tag)) {
            return new ActivityReportDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEEME: {
          if("layout/activity_see_me_0".equals(tag)) {
            return new ActivitySeeMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_see_me is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSNAPVERIFY: {
          if("layout/activity_snap_verify_0".equals(tag)) {
            return new ActivitySnapVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_snap_verify is invalid. Received: " + tag);
        }
        // Exact equality keeps this case apart from activity_wallet2. A view tagged
        // "layout/activity_wallet2_0" passed with R.layout.activity_wallet reaches this case
        // (local 27) and throws, because the tag has an extra "2" before "_0".
        case  LAYOUT_ACTIVITYWALLET: {
          if("layout/activity_wallet_0".equals(tag)) {
            return new ActivityWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet is invalid. Received: " + tag);
        }
        // The reverse mix-up fails the same way: a view tagged "layout/activity_wallet_0" passed
        // with R.layout.activity_wallet2 reaches local 28 and throws here, since equals compares
        // whole strings.
        case  LAYOUT_ACTIVITYWALLET2: {
          if("layout/activity_wallet2_0".equals(tag)) {
            return new ActivityWallet2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMSIGNIN: {
          if("layout/adapter_item_signin_0".equals(tag)) {
            return new AdapterItemSigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_signin is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMTASKBANNER: {
          if("layout/adapter_item_task_banner_0".equals(tag)) {
            return new AdapterItemTaskBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_task_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERITEMTASKLEVEL: {
          if("layout/adapter_item_task_level_0".equals(tag)) {
            return new AdapterItemTaskLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_item_task_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSREWARDDIALOG: {
          if("layout/ads_reward_dialog_0".equals(tag)) {
            return new AdsRewardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_reward_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ANCHORPLAZAFRAGMENT: {
          if("layout/anchor_plaza_fragment_0".equals(tag)) {
            return new AnchorPlazaFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anchor_plaza_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTACTIVITY: {
          if("layout/announcement_activity_0".equals(tag)) {
            return new AnnouncementActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOUNCEMENTITEM: {
          if("layout/announcement_item_0".equals(tag)) {
            return new AnnouncementItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for announcement_item is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOFRAGMENT: {
          if("layout/audio_fragment_0".equals(tag)) {
            return new AudioFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDITDIALOG: {
          if("layout/audit_dialog_0".equals(tag)) {
            return new AuditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHESTIMATEITEMRECYCLER: {
          if("layout/auth_estimate_item_recycler_0".equals(tag)) {
            return new AuthEstimateItemRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auth_estimate_item_recycler is invalid. Received: " + tag);
        }
        case  LAYOUT_BANNERHOMEFULL: {
          if("layout/banner_home_full_0".equals(tag)) {
            return new BannerHomeFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_home_full is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARMERSDAILYFRAGMENT: {
          if("layout/charmers_daily_fragment_0".equals(tag)) {
            return new CharmersDailyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charmers_daily_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARMERSRANKFRAGMENT: {
          if("layout/charmers_rank_fragment_0".equals(tag)) {
            return new CharmersRankFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charmers_rank_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CHARMERSWEEKLYFRAGMENT: {
          if("layout/charmers_weekly_fragment_0".equals(tag)) {
            return new CharmersWeeklyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for charmers_weekly_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSECHATFRAGMENT: {
          if("layout/close_chat_fragment_0".equals(tag)) {
            return new CloseChatFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_chat_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOSECHATITEM: {
          if("layout/close_chat_item_0".equals(tag)) {
            return new CloseChatItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for close_chat_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COINACTIVITYHEAD: {
          if("layout/coin_activity_head_0".equals(tag)) {
            return new CoinActivityHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_activity_head is invalid. Received: " + tag);
        }
        case  LAYOUT_COINDATEACTIVITY: {
          if("layout/coin_date_activity_0".equals(tag)) {
            return new CoinDateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_date_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COINLISTITEM: {
          if("layout/coin_list_item_0".equals(tag)) {
            return new CoinListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTEMEBANNEDDIALOG: {
          if("layout/custeme_banned_dialog_0".equals(tag)) {
            return new CustemeBannedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custeme_banned_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTEMEDELETEACCOUNTDIALOG: {
          if("layout/custeme_delete_account_dialog_0".equals(tag)) {
            return new CustemeDeleteAccountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custeme_delete_account_dialog is invalid. Received: " + tag);
        }
        // custeme_dialog and custeme_dialog_bottom have separate cases (51 and 52). A bottom
        // dialog view passed with R.layout.custeme_dialog is rejected here, because its tag
        // carries "_bottom" before "_0".
        case  LAYOUT_CUSTEMEDIALOG: {
          if("layout/custeme_dialog_0".equals(tag)) {
            return new CustemeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custeme_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTEMEDIALOGBOTTOM: {
          if("layout/custeme_dialog_bottom_0".equals(tag)) {
            return new CustemeDialogBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custeme_dialog_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHESTIMATE: {
          if("layout/dialog_auth_estimate_0".equals(tag)) {
            return new DialogAuthEstimateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_auth_estimate is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMON: {
          if("layout/dialog_common_0".equals(tag)) {
            return new DialogCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONLOADING: {
          if("layout/dialog_common_loading_0".equals(tag)) {
            return new DialogCommonLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUNTRY: {
          if("layout/dialog_country_0".equals(tag)) {
            return new DialogCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_country is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMEINFO: {
          if("layout/dialog_game_info_0".equals(tag)) {
            return new DialogGameInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGAMESELECTOR: {
          if("layout/dialog_game_selector_0".equals(tag)) {
            return new DialogGameSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_game_selector is invalid. Received: " + tag);
        }
        // dialog_gift (59) and dialog_gift_animation (60) differ only by a suffix. Because the
        // comparison is exact, "layout/dialog_gift_animation_0" never satisfies this case, even
        // though it begins with "layout/dialog_gift".
        case  LAYOUT_DIALOGGIFT: {
          if("layout/dialog_gift_0".equals(tag)) {
            return new DialogGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGIFTANIMATION: {
          if("layout/dialog_gift_animation_0".equals(tag)) {
            return new DialogGiftAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_gift_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIMITEDGEMS: {
          if("layout/dialog_limited_gems_0".equals(tag)) {
            return new DialogLimitedGemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_limited_gems is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMUSICSELECT: {
          if("layout/dialog_music_select_0".equals(tag)) {
            return new DialogMusicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_music_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELUCKYPANEL: {
          if("layout/dialog_nine_lucky_panel_0".equals(tag)) {
            return new DialogNineLuckyPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lucky_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELUCKYPANELREWARD: {
          if("layout/dialog_nine_lucky_panel_reward_0".equals(tag)) {
            return new DialogNineLuckyPanelRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lucky_panel_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONLINEUSER: {
          if("layout/dialog_online_user_0".equals(tag)) {
            return new DialogOnlineUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_online_user is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.dialog_pay maps to 66 in INTERNAL_LAYOUT_ID_LOOKUP, and 66
        // selects this case. A root tag of "layout/dialog_pay_0" returns DialogPayBindingImpl. A
        // tag of "layout/dialog_pay_guide_0" throws here, because the pay_guide view belongs to
        // case 67.
        case  LAYOUT_DIALOGPAY: {
          if("layout/dialog_pay_0".equals(tag)) {
            return new DialogPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYGUIDE: {
          if("layout/dialog_pay_guide_0".equals(tag)) {
            return new DialogPayGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYKEEP: {
          if("layout/dialog_pay_keep_0".equals(tag)) {
            return new DialogPayKeepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_keep is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECORDSDIALOG: {
          if("layout/dialog_records_dialog_0".equals(tag)) {
            return new DialogRecordsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_records_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORT: {
          if("layout/dialog_report_0".equals(tag)) {
            return new DialogReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPORTSELECT: {
          if("layout/dialog_report_select_0".equals(tag)) {
            return new DialogReportSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_report_select is invalid. Received: " + tag);
        }
        // dialog_room_time (73) and dialog_room_time_confirm (74) share a prefix but have separate
        // cases. The exact match keeps a confirm dialog view from being bound with the plain
        // room-time binding.
        case  LAYOUT_DIALOGROOMTIME: {
          if("layout/dialog_room_time_0".equals(tag)) {
            return new DialogRoomTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_time is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGROOMTIMECONFIRM: {
          if("layout/dialog_room_time_confirm_0".equals(tag)) {
            return new DialogRoomTimeConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_room_time_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSETDOWNCONFIRM: {
          if("layout/dialog_set_down_confirm_0".equals(tag)) {
            return new DialogSetDownConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_set_down_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSICBORECORD: {
          if("layout/dialog_sic_bo_record_0".equals(tag)) {
            return new DialogSicBoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sic_bo_record is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNINREWARD: {
          if("layout/dialog_signin_reward_0".equals(tag)) {
            return new DialogSigninRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_signin_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSUBSCRIPTION: {
          if("layout/dialog_subscription_0".equals(tag)) {
            return new DialogSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTASKLELVEL: {
          if("layout/dialog_task_lelvel_0".equals(tag)) {
            return new DialogTaskLelvelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_task_lelvel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERDETAILS: {
          if("layout/dialog_user_details_0".equals(tag)) {
            return new DialogUserDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_details is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITEXTACTIVITY: {
          if("layout/editext_activity_0".equals(tag)) {
            return new EditextActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editext_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDBACKACTIVITY: {
          if("layout/feedback_activity_0".equals(tag)) {
            return new FeedbackActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feedback_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTEMAILACTIVITY: {
          if("layout/first_email_activity_0".equals(tag)) {
            return new FirstEmailActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_email_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTNAMEACTIVITY: {
          if("layout/first_name_activity_0".equals(tag)) {
            return new FirstNameActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_name_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUDIODAILY: {
          if("layout/fragment_audio_daily_0".equals(tag)) {
            return new FragmentAudioDailyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio_daily is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOSTCOMPARE: {
          if("layout/fragment_boost_compare_0".equals(tag)) {
            return new FragmentBoostCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boost_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOSTEXAMPLE: {
          if("layout/fragment_boost_example_0".equals(tag)) {
            return new FragmentBoostExampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boost_example is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOSTIM: {
          if("layout/fragment_boost_im_0".equals(tag)) {
            return new FragmentBoostImBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_boost_im is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOINDETAIL: {
          if("layout/fragment_coin_detail_0".equals(tag)) {
            return new FragmentCoinDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coin_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYREWARDS: {
          if("layout/fragment_daily_rewards_0".equals(tag)) {
            return new FragmentDailyRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYSIGNIN: {
          if("layout/fragment_daily_signin_0".equals(tag)) {
            return new FragmentDailySigninBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_signin is invalid. Received: " + tag);
        }
        // fragment_home (92) and fragment_home_discover (93) each accept only their own tag, so
        // passing the discover fragment's view with R.layout.fragment_home throws rather than
        // binding the wrong class.
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDISCOVER: {
          if("layout/fragment_home_discover_0".equals(tag)) {
            return new FragmentHomeDiscoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATION: {
          if("layout/fragment_location_0".equals(tag)) {
            return new FragmentLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGE: {
          if("layout/fragment_message_0".equals(tag)) {
            return new FragmentMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAY: {
          if("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTUSERS: {
          if("layout/fragment_select_users_0".equals(tag)) {
            return new FragmentSelectUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_users is invalid. Received: " + tag);
        }
        // fragment_square is the base name of three other layouts (no_vip, online, vip; local 100
        // to 102). Only "layout/fragment_square_0" passes here, so each variant view must be
        // passed with its own R.layout id.
        case  LAYOUT_FRAGMENTSQUARE: {
          if("layout/fragment_square_0".equals(tag)) {
            return new FragmentSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUARENOVIP: {
          if("layout/fragment_square_no_vip_0".equals(tag)) {
            return new FragmentSquareNoVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square_no_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUAREONLINE: {
          if("layout/fragment_square_online_0".equals(tag)) {
            return new FragmentSquareOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square_online is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSQUAREVIP: {
          if("layout/fragment_square_vip_0".equals(tag)) {
            return new FragmentSquareVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBSCRIPTION: {
          if("layout/fragment_subscription_0".equals(tag)) {
            return new FragmentSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETSDIAMONDS: {
          if("layout/fragment_wallets_diamonds_0".equals(tag)) {
            return new FragmentWalletsDiamondsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallets_diamonds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETSGEM: {
          if("layout/fragment_wallets_gem_0".equals(tag)) {
            return new FragmentWalletsGemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallets_gem is invalid. Received: " + tag);
        }
        case  LAYOUT_GETCOINACTIVITY: {
          if("layout/get_coin_activity_0".equals(tag)) {
            return new GetCoinActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for get_coin_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GETCOINLISTITEM: {
          if("layout/get_coin_list_item_0".equals(tag)) {
            return new GetCoinListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for get_coin_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRECORDSACTIVITY: {
          if("layout/gift_records_activity_0".equals(tag)) {
            return new GiftRecordsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_records_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRECORDSITEM: {
          if("layout/gift_records_item_0".equals(tag)) {
            return new GiftRecordsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_records_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRECORDSLISTITEM: {
          if("layout/gift_records_list_item_0".equals(tag)) {
            return new GiftRecordsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_records_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTRECORDSLISTUSERITEM: {
          if("layout/gift_records_list_user_item_0".equals(tag)) {
            return new GiftRecordsListUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_records_list_user_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTTABACTIVITY: {
          if("layout/gift_tab_activity_0".equals(tag)) {
            return new GiftTabActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_tab_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTTOGIVEFRAGMENT: {
          if("layout/gift_to_give_fragment_0".equals(tag)) {
            return new GiftToGiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_to_give_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GIFTUSERRECORDSACTIVITY: {
          if("layout/gift_user_records_activity_0".equals(tag)) {
            return new GiftUserRecordsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_user_records_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_GODGRILHEAD: {
          if("layout/god_gril_head_0".equals(tag)) {
            return new GodGrilHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for god_gril_head is invalid. Received: " + tag);
        }
        case  LAYOUT_GODGRILLISTFRAGMENT: {
          if("layout/god_gril_list_fragment_0".equals(tag)) {
            return new GodGrilListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for god_gril_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDEVIEW: {
          if("layout/guide_view_0".equals(tag)) {
            return new GuideViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for guide_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERLIKE: {
          if("layout/header_like_0".equals(tag)) {
            return new HeaderLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_like is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNATION: {
          if("layout/header_nation_0".equals(tag)) {
            return new HeaderNationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_nation is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERNATIONITEM: {
          if("layout/header_nation_item_0".equals(tag)) {
            return new HeaderNationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_nation_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSEEME: {
          if("layout/header_see_me_0".equals(tag)) {
            return new HeaderSeeMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_see_me is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROSDAILYFRAMGMENT: {
          if("layout/heros_daily_framgment_0".equals(tag)) {
            return new HerosDailyFramgmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heros_daily_framgment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROSRANKFRAGMENT: {
          if("layout/heros_rank_fragment_0".equals(tag)) {
            return new HerosRankFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heros_rank_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROSWEEKLYFRAGMENT: {
          if("layout/heros_weekly_fragment_0".equals(tag)) {
            return new HerosWeeklyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for heros_weekly_fragment is invalid. Received: " + tag);
        }
        // holder_nine_lucky_panel (125) and its _action variant (126) are distinct. A view tagged
        // "layout/holder_nine_lucky_panel_action_0" passed with this layout's id fails the
        // comparison and throws.
        case  LAYOUT_HOLDERNINELUCKYPANEL: {
          if("layout/holder_nine_lucky_panel_0".equals(tag)) {
            return new HolderNineLuckyPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_nine_lucky_panel is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERNINELUCKYPANELACTION: {
          if("layout/holder_nine_lucky_panel_action_0".equals(tag)) {
            return new HolderNineLuckyPanelActionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_nine_lucky_panel_action is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENEWLOCATION: {
          if("layout/home_new_location_0".equals(tag)) {
            return new HomeNewLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_new_location is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTANCHORPLAZALAYOUT: {
          if("layout/hot_anchor_plaza_layout_0".equals(tag)) {
            return new HotAnchorPlazaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hot_anchor_plaza_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMCONVLISTFRAGMENT: {
          if("layout/im_conv_list_fragment_0".equals(tag)) {
            return new ImConvListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_conv_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMDIALOGCONVMENU: {
          if("layout/im_dialog_conv_menu_0".equals(tag)) {
            return new ImDialogConvMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_dialog_conv_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGIFTDIALOG: {
          if("layout/im_gift_dialog_0".equals(tag)) {
            return new ImGiftDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_gift_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMGIFTREQUESTDIALOG: {
          if("layout/im_gift_request_dialog_0".equals(tag)) {
            return new ImGiftRequestDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_gift_request_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMINVITEDIALOG: {
          if("layout/im_invite_dialog_0".equals(tag)) {
            return new ImInviteDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_invite_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMINVITELIVEVIDEODIALOG: {
          if("layout/im_invite_live_video_dialog_0".equals(tag)) {
            return new ImInviteLiveVideoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_invite_live_video_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMLIKELISTFRAGMENT: {
          if("layout/im_like_list_fragment_0".equals(tag)) {
            return new ImLikeListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_like_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPRIVACYPICSENDDIALOG: {
          if("layout/im_privacy_pic_send_dialog_0".equals(tag)) {
            return new ImPrivacyPicSendDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_privacy_pic_send_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPRIVACYPICUNLOCKDIALOG: {
          if("layout/im_privacy_pic_unlock_dialog_0".equals(tag)) {
            return new ImPrivacyPicUnlockDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_privacy_pic_unlock_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMVIDEOREWARDDIALOG: {
          if("layout/im_video_reward_dialog_0".equals(tag)) {
            return new ImVideoRewardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_video_reward_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEFULLDEFAULT: {
          if("layout/include_full_default_0".equals(tag)) {
            return new IncludeFullDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_full_default is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEHOMEDEFAULT: {
          if("layout/include_home_default_0".equals(tag)) {
            return new IncludeHomeDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_home_default is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEIMRECOMMEND: {
          if("layout/include_im_recommend_0".equals(tag)) {
            return new IncludeImRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_im_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELIVECONNECTED: {
          if("layout/include_live_connected_0".equals(tag)) {
            return new IncludeLiveConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_live_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENATIVEMUSIC: {
          if("layout/include_native_music_0".equals(tag)) {
            return new IncludeNativeMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_native_music is invalid. Received: " + tag);
        }
        // include_video_calling (144) and include_video_passive_calling (146) are different
        // layouts, not variants of one. Their tags differ in the middle of the string, so neither
        // case accepts the other's view.
        case  LAYOUT_INCLUDEVIDEOCALLING: {
          if("layout/include_video_calling_0".equals(tag)) {
            return new IncludeVideoCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_video_calling is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIDEOCONNECTED: {
          if("layout/include_video_connected_0".equals(tag)) {
            return new IncludeVideoConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_video_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVIDEOPASSIVECALLING: {
          if("layout/include_video_passive_calling_0".equals(tag)) {
            return new IncludeVideoPassiveCallingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_video_passive_calling is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVOICECONNECTED: {
          if("layout/include_voice_connected_0".equals(tag)) {
            return new IncludeVoiceConnectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_voice_connected is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANCHORDIALOG: {
          if("layout/item_anchor_dialog_0".equals(tag)) {
            return new ItemAnchorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anchor_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANCHORPLAZALAYOUT: {
          if("layout/item_anchor_plaza_layout_0".equals(tag)) {
            return new ItemAnchorPlazaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_anchor_plaza_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAUDIOADAPTERLAYOUT: {
          if("layout/item_audio_adapter_layout_0".equals(tag)) {
            return new ItemAudioAdapterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_audio_adapter_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUNTRY: {
          if("layout/item_country_0".equals(tag)) {
            return new ItemCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYTASK: {
          if("layout/item_daily_task_0".equals(tag)) {
            return new ItemDailyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEFORDER: {
          if("layout/item_def_order_0".equals(tag)) {
            return new ItemDefOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_def_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSGIFT: {
          if("layout/item_details_gift_0".equals(tag)) {
            return new ItemDetailsGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSSOCRE: {
          if("layout/item_details_socre_0".equals(tag)) {
            return new ItemDetailsSocreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details_socre is invalid. Received: " + tag);
        }
        // item_details_tag (156) is a prefix of both item_details_tag_linear (157) and
        // item_details_tags (158). The exact comparison sends each of the three views only to its
        // own case.
        case  LAYOUT_ITEMDETAILSTAG: {
          if("layout/item_details_tag_0".equals(tag)) {
            return new ItemDetailsTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSTAGLINEAR: {
          if("layout/item_details_tag_linear_0".equals(tag)) {
            return new ItemDetailsTagLinearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details_tag_linear is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDETAILSTAGS: {
          if("layout/item_details_tags_0".equals(tag)) {
            return new ItemDetailsTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_details_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGPAY: {
          if("layout/item_dialog_pay_0".equals(tag)) {
            return new ItemDialogPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSUBSCRIPTION: {
          if("layout/item_dialog_subscription_0".equals(tag)) {
            return new ItemDialogSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDIALOGSUBSCRIPTIONPAY: {
          if("layout/item_dialog_subscription_pay_0".equals(tag)) {
            return new ItemDialogSubscriptionPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_subscription_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCHANGE: {
          if("layout/item_exchange_0".equals(tag)) {
            return new ItemExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOW: {
          if("layout/item_follow_0".equals(tag)) {
            return new ItemFollowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEINFO: {
          if("layout/item_game_info_0".equals(tag)) {
            return new ItemGameInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMEINFOSLOT: {
          if("layout/item_game_info_slot_0".equals(tag)) {
            return new ItemGameInfoSlotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_info_slot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESELECTOR: {
          if("layout/item_game_selector_0".equals(tag)) {
            return new ItemGameSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGIFTFOOT: {
          if("layout/item_gift_foot_0".equals(tag)) {
            return new ItemGiftFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_gift_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGODGIRLLAYOUT: {
          if("layout/item_god_girl_layout_0".equals(tag)) {
            return new ItemGodGirlLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_god_girl_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGODGIRLLIVELAYOUT: {
          if("layout/item_god_girl_live_layout_0".equals(tag)) {
            return new ItemGodGirlLiveLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_god_girl_live_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDEFAULT: {
          if("layout/item_home_default_0".equals(tag)) {
            return new ItemHomeDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEFULL: {
          if("layout/item_home_full_0".equals(tag)) {
            return new ItemHomeFullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_full is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMRECOMMEND: {
          if("layout/item_im_recommend_0".equals(tag)) {
            return new ItemImRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_recommend is invalid. Received: " + tag);
        }
        // item_like_header (173) and item_likes_header (174) differ by one letter. A view tagged
        // "layout/item_likes_header_0" passed with R.layout.item_like_header throws here.
        case  LAYOUT_ITEMLIKEHEADER: {
          if("layout/item_like_header_0".equals(tag)) {
            return new ItemLikeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_like_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIKESHEADER: {
          if("layout/item_likes_header_0".equals(tag)) {
            return new ItemLikesHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_likes_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIMITEDGEMS: {
          if("layout/item_limited_gems_0".equals(tag)) {
            return new ItemLimitedGemsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limited_gems is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIMITEDSELECT: {
          if("layout/item_limited_select_0".equals(tag)) {
            return new ItemLimitedSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_limited_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCATION: {
          if("layout/item_location_0".equals(tag)) {
            return new ItemLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMENU: {
          if("layout/item_me_menu_0".equals(tag)) {
            return new ItemMeMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_me_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICADD: {
          if("layout/item_music_add_0".equals(tag)) {
            return new ItemMusicAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSICSELECT: {
          if("layout/item_music_select_0".equals(tag)) {
            return new ItemMusicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIVEGAME: {
          if("layout/item_native_game_0".equals(tag)) {
            return new ItemNativeGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_native_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNEWCOUNTRY: {
          if("layout/item_new_country_0".equals(tag)) {
            return new ItemNewCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRANKINGLIST: {
          if("layout/item_ranking_list_0".equals(tag)) {
            return new ItemRankingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ranking_list is invalid. Received: " + tag);
        }
        // item_room_online (184) and item_room_online_user (185) each have their own case. Passing
        // a user row view with R.layout.item_room_online fails because its tag carries "_user".
        case  LAYOUT_ITEMROOMONLINE: {
          if("layout/item_room_online_0".equals(tag)) {
            return new ItemRoomOnlineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_online is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMONLINEUSER: {
          if("layout/item_room_online_user_0".equals(tag)) {
            return new ItemRoomOnlineUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_online_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMPRICE: {
          if("layout/item_room_price_0".equals(tag)) {
            return new ItemRoomPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMRECORDS: {
          if("layout/item_room_records_0".equals(tag)) {
            return new ItemRoomRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROOMTOPICTAG: {
          if("layout/item_room_topic_tag_0".equals(tag)) {
            return new ItemRoomTopicTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_room_topic_tag is invalid. Received: " + tag);
        }
        // Worked trace: R.layout.item_seat maps to 189, and the tag "layout/item_seat_0" returns
        // ItemSeatBindingImpl. The same tag is the key that getLayoutId resolves back to
        // R.layout.item_seat.
        case  LAYOUT_ITEMSEAT: {
          if("layout/item_seat_0".equals(tag)) {
            return new ItemSeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_seat is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEEHEADER: {
          if("layout/item_see_header_0".equals(tag)) {
            return new ItemSeeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_see_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTUSERS: {
          if("layout/item_select_users_0".equals(tag)) {
            return new ItemSelectUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_users is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSICBORECORD: {
          if("layout/item_sic_bo_record_0".equals(tag)) {
            return new ItemSicBoRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sic_bo_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSQUARE: {
          if("layout/item_square_0".equals(tag)) {
            return new ItemSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_square is invalid. Received: " + tag);
        }
        case  LAYOUT_KEEPCLOSEDIALOG: {
          if("layout/keep_close_dialog_0".equals(tag)) {
            return new KeepCloseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keep_close_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGECLICKACTIVITY: {
          if("layout/language_click_activity_0".equals(tag)) {
            return new LanguageClickActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_click_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEITEM: {
          if("layout/language_item_0".equals(tag)) {
            return new LanguageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for language_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEFRAGMENT: {
          if("layout/live_fragment_0".equals(tag)) {
            return new LiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINACTIVITY: {
          if("layout/login_activity_0".equals(tag)) {
            return new LoginActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACCOUNTCOMMONTERMS: {
          if("layout/main_account_common_terms_0".equals(tag)) {
            return new MainAccountCommonTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_account_common_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_MEEDITORACTIVITY: {
          if("layout/me_editor_activity_0".equals(tag)) {
            return new MeEditorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_editor_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEOFFACTIVITY: {
          if("layout/message_off_activity_0".equals(tag)) {
            return new MessageOffActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for message_off_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSACTIVITY: {
          if("layout/photos_activity_0".equals(tag)) {
            return new PhotosActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photos_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PHOTOSDELDIALOG: {
          if("layout/photos_del_dialog_0".equals(tag)) {
            return new PhotosDelDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for photos_del_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPROOMCALL: {
          if("layout/popup_room_call_0".equals(tag)) {
            return new PopupRoomCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_room_call is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPROOMSEAT: {
          if("layout/popup_room_seat_0".equals(tag)) {
            return new PopupRoomSeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_room_seat is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICANCHORDIALOG: {
          if("layout/public_anchor_dialog_0".equals(tag)) {
            return new PublicAnchorDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_anchor_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PUBLICCHECKDIALOG: {
          if("layout/public_check_dialog_0".equals(tag)) {
            return new PublicCheckDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for public_check_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKACTIVITY: {
          if("layout/rank_activity_0".equals(tag)) {
            return new RankActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKHEARD: {
          if("layout/rank_heard_0".equals(tag)) {
            return new RankHeardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_heard is invalid. Received: " + tag);
        }
        case  LAYOUT_RANKLISTITEM: {
          if("layout/rank_list_item_0".equals(tag)) {
            return new RankListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rank_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEHOMEDIALOG: {
          if("layout/rate_home_dialog_0".equals(tag)) {
            return new RateHomeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_home_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERBIRTHDAYACTIVIY: {
          if("layout/register_birthday_activiy_0".equals(tag)) {
            return new RegisterBirthdayActiviyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_birthday_activiy is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTERGENDERACTIVITY: {
          if("layout/register_gender_activity_0".equals(tag)) {
            return new RegisterGenderActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for register_gender_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ROOMCONTRIBTIONDIALOG: {
          if("layout/room_contribtion_dialog_0".equals(tag)) {
            return new RoomContribtionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_contribtion_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGACTIVITY: {
          if("layout/setting_activity_0".equals(tag)) {
            return new SettingActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARESELECTUSERSDIALOG: {
          if("layout/share_select_users_dialog_0".equals(tag)) {
            return new ShareSelectUsersDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_select_users_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SPLASHBANNERACTIVITY: {
          if("layout/splash_banner_activity_0".equals(tag)) {
            return new SplashBannerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for splash_banner_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWANCHORTASK: {
          if("layout/view_anchor_task_0".equals(tag)) {
            return new ViewAnchorTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_anchor_task is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIMITEDTIME: {
          if("layout/view_limited_time_0".equals(tag)) {
            return new ViewLimitedTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_limited_time is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEFRAGMENT: {
          if("layout/voice_fragment_0".equals(tag)) {
            return new VoiceFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VOICEHEADITEM: {
          if("layout/voice_head_item_0".equals(tag)) {
            return new VoiceHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for voice_head_item is invalid. Received: " + tag);
        }
        // This is the last case, local 222. After the switch no code runs for a known layout,
        // since every case above returns or throws.
        case  LAYOUT_WEBVIEWMANAGER: {
          if("layout/web_view_manager_0".equals(tag)) {
            return new WebViewManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for web_view_manager is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id isn't in INTERNAL_LAYOUT_ID_LOOKUP; every known id either
    // returns a binding or throws inside the switch.
    return null;
  }

  /**
   * Array overload for a layout bound through several root views. It performs the same id
   * translation and null-tag check as the single-view version, reading the tag from the first view
   * only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before the table is read, which guarantees that views[0]
    // below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view overload: an id outside the 222 layouts
    // gives 0, and the method returns null without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array aren't examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view version, a known layout whose first view has no tag throws
        // RuntimeException with the same message.
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case labels, so a known layout whose first view carries a tag still
      // leaves the switch and reaches return null. None of the 222 layouts listed in this class
      // produces a binding through this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. It returns 0 when the tag is
   * null or unknown, and 0 is not a valid resource id, so callers can use it as "no layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns before InnerLayoutIdLookup is touched, so a null query never triggers
    // building the 222-entry map.
    if (tag == null) {
      return 0;
    }
    // The first access to sKeys initialises InnerLayoutIdLookup and builds its map once; later
    // calls reuse it. Example: "layout/item_seat_0" yields R.layout.item_seat, while
    // "layout/item_seat", without the suffix, isn't a key and ends up as 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. Only id 0 is present, mapped to "_all".
   * SparseArray.get returns null for any other id (for example 1 gives null), and that null is
   * returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list containing one new instance of the base-adapters mapper from
   * androidx.databinding.library. The capacity of 1 matches that single add, and the list holds no
   * other mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for the variable-name table. Java initialises a nested class on first use of its
   * static field, so this array is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 fits the single entry put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only key, so every other id falls through to SparseArray's default of null in
      // convertBrIdToString.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout map. Because nested-class initialisation is deferred until
   * sKeys is first read, the 222 string keys are allocated only once getLayoutId receives a
   * non-null tag. Its keys must be exactly the strings that getDataBinder's cases compare against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * There is one key per layout, 222 in all. Keys are full tag strings, so lookups are exact and
     * case-sensitive, just like the equals checks in getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(222);

    static {
      // Each key is the string compared in that layout's case of getDataBinder, and each value is
      // the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same case. A tag therefore
      // resolves back to its own binding: "layout/activity_add_music_0" gives
      // R.layout.activity_add_music, which gives 1, which gives ActivityAddMusicBindingImpl.
      sKeys.put("layout/activity_add_music_0", com.zalsaria.live.R.layout.activity_add_music);
      sKeys.put("layout/activity_audio_call_0", com.zalsaria.live.R.layout.activity_audio_call);
      sKeys.put("layout/activity_audio_room_0", com.zalsaria.live.R.layout.activity_audio_room);
      sKeys.put("layout/activity_audio_room_diamonds_0", com.zalsaria.live.R.layout.activity_audio_room_diamonds);
      sKeys.put("layout/activity_boost_0", com.zalsaria.live.R.layout.activity_boost);
      sKeys.put("layout/activity_boost_cancel_0", com.zalsaria.live.R.layout.activity_boost_cancel);
      sKeys.put("layout/activity_call_0", com.zalsaria.live.R.layout.activity_call);
      sKeys.put("layout/activity_create_room_0", com.zalsaria.live.R.layout.activity_create_room);
      sKeys.put("layout/activity_daily_signin_0", com.zalsaria.live.R.layout.activity_daily_signin);
      sKeys.put("layout/activity_details_0", com.zalsaria.live.R.layout.activity_details);
      sKeys.put("layout/activity_details_photos_0", com.zalsaria.live.R.layout.activity_details_photos);
      sKeys.put("layout/activity_fact_match_0", com.zalsaria.live.R.layout.activity_fact_match);
      sKeys.put("layout/activity_follow_me_0", com.zalsaria.live.R.layout.activity_follow_me);
      sKeys.put("layout/activity_home_0", com.zalsaria.live.R.layout.activity_home);
      sKeys.put("layout/activity_likes_0", com.zalsaria.live.R.layout.activity_likes);
      sKeys.put("layout/activity_limited_gems_0", com.zalsaria.live.R.layout.activity_limited_gems);
      sKeys.put("layout/activity_live_0", com.zalsaria.live.R.layout.activity_live);
      sKeys.put("layout/activity_live_pricing_0", com.zalsaria.live.R.layout.activity_live_pricing);
      sKeys.put("layout/activity_location_0", com.zalsaria.live.R.layout.activity_location);
      sKeys.put("layout/activity_main_0", com.zalsaria.live.R.layout.activity_main);
      sKeys.put("layout/activity_multiple_choice_0", com.zalsaria.live.R.layout.activity_multiple_choice);
      sKeys.put("layout/activity_order_records_0", com.zalsaria.live.R.layout.activity_order_records);
      sKeys.put("layout/activity_records_0", com.zalsaria.live.R.layout.activity_records);
      sKeys.put("layout/activity_report_details_0", com.zalsaria.live.R.layout.activity_report_details);
      sKeys.put("layout/activity_see_me_0", com.zalsaria.live.R.layout.activity_see_me);
      sKeys.put("layout/activity_snap_verify_0", com.zalsaria.live.R.layout.activity_snap_verify);
      sKeys.put("layout/activity_wallet_0", com.zalsaria.live.R.layout.activity_wallet);
      // "layout/activity_wallet_0" and "layout/activity_wallet2_0" are separate keys with separate
      // values, so getLayoutId never confuses the two wallet layouts.
      sKeys.put("layout/activity_wallet2_0", com.zalsaria.live.R.layout.activity_wallet2);
      sKeys.put("layout/activity_webview_0", com.zalsaria.live.R.layout.activity_webview);
      sKeys.put("layout/adapter_item_signin_0", com.zalsaria.live.R.layout.adapter_item_signin);
      sKeys.put("layout/adapter_item_task_banner_0", com.zalsaria.live.R.layout.adapter_item_task_banner);
      sKeys.put("layout/adapter_item_task_level_0", com.zalsaria.live.R.layout.adapter_item_task_level);
      sKeys.put("layout/ads_reward_dialog_0", com.zalsaria.live.R.layout.ads_reward_dialog);
      sKeys.put("layout/anchor_plaza_fragment_0", com.zalsaria.live.R.layout.anchor_plaza_fragment);
      sKeys.put("layout/announcement_activity_0", com.zalsaria.live.R.layout.announcement_activity);
      sKeys.put("layout/announcement_item_0", com.zalsaria.live.R.layout.announcement_item);
      sKeys.put("layout/audio_fragment_0", com.zalsaria.live.R.layout.audio_fragment);
      sKeys.put("layout/audit_dialog_0", com.zalsaria.live.R.layout.audit_dialog);
      sKeys.put("layout/auth_estimate_item_recycler_0", com.zalsaria.live.R.layout.auth_estimate_item_recycler);
      sKeys.put("layout/banner_home_full_0", com.zalsaria.live.R.layout.banner_home_full);
      sKeys.put("layout/charmers_daily_fragment_0", com.zalsaria.live.R.layout.charmers_daily_fragment);
      sKeys.put("layout/charmers_rank_fragment_0", com.zalsaria.live.R.layout.charmers_rank_fragment);
      sKeys.put("layout/charmers_weekly_fragment_0", com.zalsaria.live.R.layout.charmers_weekly_fragment);
      sKeys.put("layout/close_chat_fragment_0", com.zalsaria.live.R.layout.close_chat_fragment);
      sKeys.put("layout/close_chat_item_0", com.zalsaria.live.R.layout.close_chat_item);
      sKeys.put("layout/coin_activity_head_0", com.zalsaria.live.R.layout.coin_activity_head);
      sKeys.put("layout/coin_date_activity_0", com.zalsaria.live.R.layout.coin_date_activity);
      sKeys.put("layout/coin_list_item_0", com.zalsaria.live.R.layout.coin_list_item);
      sKeys.put("layout/custeme_banned_dialog_0", com.zalsaria.live.R.layout.custeme_banned_dialog);
      sKeys.put("layout/custeme_delete_account_dialog_0", com.zalsaria.live.R.layout.custeme_delete_account_dialog);
      sKeys.put("layout/custeme_dialog_0", com.zalsaria.live.R.layout.custeme_dialog);
      sKeys.put("layout/custeme_dialog_bottom_0", com.zalsaria.live.R.layout.custeme_dialog_bottom);
      sKeys.put("layout/dialog_auth_estimate_0", com.zalsaria.live.R.layout.dialog_auth_estimate);
      sKeys.put("layout/dialog_common_0", com.zalsaria.live.R.layout.dialog_common);
      sKeys.put("layout/dialog_common_loading_0", com.zalsaria.live.R.layout.dialog_common_loading);
      sKeys.put("layout/dialog_country_0", com.zalsaria.live.R.layout.dialog_country);
      sKeys.put("layout/dialog_game_info_0", com.zalsaria.live.R.layout.dialog_game_info);
      sKeys.put("layout/dialog_game_selector_0", com.zalsaria.live.R.layout.dialog_game_selector);
      // Both gift dialog tags are present as whole strings. HashMap matching is exact, so the
      // shorter key "layout/dialog_gift_0" is not found for the longer animation tag.
      sKeys.put("layout/dialog_gift_0", com.zalsaria.live.R.layout.dialog_gift);
      sKeys.put("layout/dialog_gift_animation_0", com.zalsaria.live.R.layout.dialog_gift_animation);
      sKeys.put("layout/dialog_limited_gems_0", com.zalsaria.live.R.layout.dialog_limited_gems);
      sKeys.put("layout/dialog_music_select_0", com.zalsaria.live.R.layout.dialog_music_select);
      sKeys.put("layout/dialog_nine_lucky_panel_0", com.zalsaria.live.R.layout.dialog_nine_lucky_panel);
      sKeys.put("layout/dialog_nine_lucky_panel_reward_0", com.zalsaria.live.R.layout.dialog_nine_lucky_panel_reward);
      sKeys.put("layout/dialog_online_user_0", com.zalsaria.live.R.layout.dialog_online_user);
      // "layout/dialog_pay_0" resolves to R.layout.dialog_pay, which INTERNAL_LAYOUT_ID_LOOKUP
      // maps to 66, the case that accepts this same string. A tag of "layout/dialog_pay_guide_0"
      // resolves to R.layout.dialog_pay_guide and, through it, to case 67.
      sKeys.put("layout/dialog_pay_0", com.zalsaria.live.R.layout.dialog_pay);
      sKeys.put("layout/dialog_pay_guide_0", com.zalsaria.live.R.layout.dialog_pay_guide);
      sKeys.put("layout/dialog_pay_keep_0", com.zalsaria.live.R.layout.dialog_pay_keep);
      sKeys.put("layout/dialog_permission_0", com.zalsaria.live.R.layout.dialog_permission);
      sKeys.put("layout/dialog_records_dialog_0", com.zalsaria.live.R.layout.dialog_records_dialog);
      sKeys.put("layout/dialog_report_0", com.zalsaria.live.R.layout.dialog_report);
      sKeys.put("layout/dialog_report_select_0", com.zalsaria.live.R.layout.dialog_report_select);
      sKeys.put("layout/dialog_room_time_0", com.zalsaria.live.R.layout.dialog_room_time);
      sKeys.put("layout/dialog_room_time_confirm_0", com.zalsaria.live.R.layout.dialog_room_time_confirm);
      sKeys.put("layout/dialog_set_down_confirm_0", com.zalsaria.live.R.layout.dialog_set_down_confirm);
      sKeys.put("layout/dialog_sic_bo_record_0", com.zalsaria.live.R.layout.dialog_sic_bo_record);
      sKeys.put("layout/dialog_signin_reward_0", com.zalsaria.live.R.layout.dialog_signin_reward);
      sKeys.put("layout/dialog_subscription_0", com.zalsaria.live.R.layout.dialog_subscription);
      sKeys.put("layout/dialog_task_lelvel_0", com.zalsaria.live.R.layout.dialog_task_lelvel);
      sKeys.put("layout/dialog_user_details_0", com.zalsaria.live.R.layout.dialog_user_details);
      sKeys.put("layout/editext_activity_0", com.zalsaria.live.R.layout.editext_activity);
      sKeys.put("layout/feedback_activity_0", com.zalsaria.live.R.layout.feedback_activity);
      sKeys.put("layout/first_email_activity_0", com.zalsaria.live.R.layout.first_email_activity);
      sKeys.put("layout/first_name_activity_0", com.zalsaria.live.R.layout.first_name_activity);
      sKeys.put("layout/fragment_audio_daily_0", com.zalsaria.live.R.layout.fragment_audio_daily);
      sKeys.put("layout/fragment_boost_compare_0", com.zalsaria.live.R.layout.fragment_boost_compare);
      sKeys.put("layout/fragment_boost_example_0", com.zalsaria.live.R.layout.fragment_boost_example);
      sKeys.put("layout/fragment_boost_im_0", com.zalsaria.live.R.layout.fragment_boost_im);
      sKeys.put("layout/fragment_coin_detail_0", com.zalsaria.live.R.layout.fragment_coin_detail);
      sKeys.put("layout/fragment_daily_rewards_0", com.zalsaria.live.R.layout.fragment_daily_rewards);
      sKeys.put("layout/fragment_daily_signin_0", com.zalsaria.live.R.layout.fragment_daily_signin);
      // "layout/fragment_home_0" and "layout/activity_home_0" map to different ids, matching the
      // separate cases 92 and 14 in getDataBinder.
      sKeys.put("layout/fragment_home_0", com.zalsaria.live.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_discover_0", com.zalsaria.live.R.layout.fragment_home_discover);
      sKeys.put("layout/fragment_location_0", com.zalsaria.live.R.layout.fragment_location);
      sKeys.put("layout/fragment_me_0", com.zalsaria.live.R.layout.fragment_me);
      sKeys.put("layout/fragment_message_0", com.zalsaria.live.R.layout.fragment_message);
      sKeys.put("layout/fragment_pay_0", com.zalsaria.live.R.layout.fragment_pay);
      sKeys.put("layout/fragment_select_users_0", com.zalsaria.live.R.layout.fragment_select_users);
      sKeys.put("layout/fragment_square_0", com.zalsaria.live.R.layout.fragment_square);
      sKeys.put("layout/fragment_square_no_vip_0", com.zalsaria.live.R.layout.fragment_square_no_vip);
      sKeys.put("layout/fragment_square_online_0", com.zalsaria.live.R.layout.fragment_square_online);
      sKeys.put("layout/fragment_square_vip_0", com.zalsaria.live.R.layout.fragment_square_vip);
      sKeys.put("layout/fragment_subscription_0", com.zalsaria.live.R.layout.fragment_subscription);
      sKeys.put("layout/fragment_wallets_diamonds_0", com.zalsaria.live.R.layout.fragment_wallets_diamonds);
      sKeys.put("layout/fragment_wallets_gem_0", com.zalsaria.live.R.layout.fragment_wallets_gem);
      sKeys.put("layout/get_coin_activity_0", com.zalsaria.live.R.layout.get_coin_activity);
      sKeys.put("layout/get_coin_list_item_0", com.zalsaria.live.R.layout.get_coin_list_item);
      sKeys.put("layout/gift_records_activity_0", com.zalsaria.live.R.layout.gift_records_activity);
      sKeys.put("layout/gift_records_item_0", com.zalsaria.live.R.layout.gift_records_item);
      sKeys.put("layout/gift_records_list_item_0", com.zalsaria.live.R.layout.gift_records_list_item);
      sKeys.put("layout/gift_records_list_user_item_0", com.zalsaria.live.R.layout.gift_records_list_user_item);
      sKeys.put("layout/gift_tab_activity_0", com.zalsaria.live.R.layout.gift_tab_activity);
      sKeys.put("layout/gift_to_give_fragment_0", com.zalsaria.live.R.layout.gift_to_give_fragment);
      sKeys.put("layout/gift_user_records_activity_0", com.zalsaria.live.R.layout.gift_user_records_activity);
      sKeys.put("layout/god_gril_head_0", com.zalsaria.live.R.layout.god_gril_head);
      sKeys.put("layout/god_gril_list_fragment_0", com.zalsaria.live.R.layout.god_gril_list_fragment);
      sKeys.put("layout/guide_view_0", com.zalsaria.live.R.layout.guide_view);
      sKeys.put("layout/header_like_0", com.zalsaria.live.R.layout.header_like);
      sKeys.put("layout/header_nation_0", com.zalsaria.live.R.layout.header_nation);
      sKeys.put("layout/header_nation_item_0", com.zalsaria.live.R.layout.header_nation_item);
      sKeys.put("layout/header_see_me_0", com.zalsaria.live.R.layout.header_see_me);
      sKeys.put("layout/heros_daily_framgment_0", com.zalsaria.live.R.layout.heros_daily_framgment);
      sKeys.put("layout/heros_rank_fragment_0", com.zalsaria.live.R.layout.heros_rank_fragment);
      sKeys.put("layout/heros_weekly_fragment_0", com.zalsaria.live.R.layout.heros_weekly_fragment);
      // Both nine-lucky-panel holder tags map to their own ids, which reach local numbers 125 and
      // 126 respectively.
      sKeys.put("layout/holder_nine_lucky_panel_0", com.zalsaria.live.R.layout.holder_nine_lucky_panel);
      sKeys.put("layout/holder_nine_lucky_panel_action_0", com.zalsaria.live.R.layout.holder_nine_lucky_panel_action);
      sKeys.put("layout/home_new_location_0", com.zalsaria.live.R.layout.home_new_location);
      sKeys.put("layout/hot_anchor_plaza_layout_0", com.zalsaria.live.R.layout.hot_anchor_plaza_layout);
      sKeys.put("layout/im_conv_list_fragment_0", com.zalsaria.live.R.layout.im_conv_list_fragment);
      sKeys.put("layout/im_dialog_conv_menu_0", com.zalsaria.live.R.layout.im_dialog_conv_menu);
      sKeys.put("layout/im_gift_dialog_0", com.zalsaria.live.R.layout.im_gift_dialog);
      sKeys.put("layout/im_gift_request_dialog_0", com.zalsaria.live.R.layout.im_gift_request_dialog);
      sKeys.put("layout/im_invite_dialog_0", com.zalsaria.live.R.layout.im_invite_dialog);
      sKeys.put("layout/im_invite_live_video_dialog_0", com.zalsaria.live.R.layout.im_invite_live_video_dialog);
      sKeys.put("layout/im_like_list_fragment_0", com.zalsaria.live.R.layout.im_like_list_fragment);
      sKeys.put("layout/im_privacy_pic_send_dialog_0", com.zalsaria.live.R.layout.im_privacy_pic_send_dialog);
      sKeys.put("layout/im_privacy_pic_unlock_dialog_0", com.zalsaria.live.R.layout.im_privacy_pic_unlock_dialog);
      sKeys.put("layout/im_video_reward_dialog_0", com.zalsaria.live.R.layout.im_video_reward_dialog);
      sKeys.put("layout/include_full_default_0", com.zalsaria.live.R.layout.include_full_default);
      sKeys.put("layout/include_home_default_0", com.zalsaria.live.R.layout.include_home_default);
      sKeys.put("layout/include_im_recommend_0", com.zalsaria.live.R.layout.include_im_recommend);
      sKeys.put("layout/include_live_connected_0", com.zalsaria.live.R.layout.include_live_connected);
      sKeys.put("layout/include_native_music_0", com.zalsaria.live.R.layout.include_native_music);
      sKeys.put("layout/include_video_calling_0", com.zalsaria.live.R.layout.include_video_calling);
      sKeys.put("layout/include_video_connected_0", com.zalsaria.live.R.layout.include_video_connected);
      sKeys.put("layout/include_video_passive_calling_0", com.zalsaria.live.R.layout.include_video_passive_calling);
      sKeys.put("layout/include_voice_connected_0", com.zalsaria.live.R.layout.include_voice_connected);
      sKeys.put("layout/item_anchor_dialog_0", com.zalsaria.live.R.layout.item_anchor_dialog);
      sKeys.put("layout/item_anchor_plaza_layout_0", com.zalsaria.live.R.layout.item_anchor_plaza_layout);
      sKeys.put("layout/item_audio_adapter_layout_0", com.zalsaria.live.R.layout.item_audio_adapter_layout);
      sKeys.put("layout/item_country_0", com.zalsaria.live.R.layout.item_country);
      sKeys.put("layout/item_daily_task_0", com.zalsaria.live.R.layout.item_daily_task);
      sKeys.put("layout/item_def_order_0", com.zalsaria.live.R.layout.item_def_order);
      sKeys.put("layout/item_details_gift_0", com.zalsaria.live.R.layout.item_details_gift);
      sKeys.put("layout/item_details_socre_0", com.zalsaria.live.R.layout.item_details_socre);
      sKeys.put("layout/item_details_tag_0", com.zalsaria.live.R.layout.item_details_tag);
      sKeys.put("layout/item_details_tag_linear_0", com.zalsaria.live.R.layout.item_details_tag_linear);
      sKeys.put("layout/item_details_tags_0", com.zalsaria.live.R.layout.item_details_tags);
      sKeys.put("layout/item_dialog_pay_0", com.zalsaria.live.R.layout.item_dialog_pay);
      sKeys.put("layout/item_dialog_subscription_0", com.zalsaria.live.R.layout.item_dialog_subscription);
      sKeys.put("layout/item_dialog_subscription_pay_0", com.zalsaria.live.R.layout.item_dialog_subscription_pay);
      sKeys.put("layout/item_exchange_0", com.zalsaria.live.R.layout.item_exchange);
      sKeys.put("layout/item_follow_0", com.zalsaria.live.R.layout.item_follow);
      sKeys.put("layout/item_game_info_0", com.zalsaria.live.R.layout.item_game_info);
      sKeys.put("layout/item_game_info_slot_0", com.zalsaria.live.R.layout.item_game_info_slot);
      sKeys.put("layout/item_game_selector_0", com.zalsaria.live.R.layout.item_game_selector);
      sKeys.put("layout/item_gift_foot_0", com.zalsaria.live.R.layout.item_gift_foot);
      sKeys.put("layout/item_god_girl_layout_0", com.zalsaria.live.R.layout.item_god_girl_layout);
      sKeys.put("layout/item_god_girl_live_layout_0", com.zalsaria.live.R.layout.item_god_girl_live_layout);
      sKeys.put("layout/item_home_default_0", com.zalsaria.live.R.layout.item_home_default);
      sKeys.put("layout/item_home_full_0", com.zalsaria.live.R.layout.item_home_full);
      sKeys.put("layout/item_im_recommend_0", com.zalsaria.live.R.layout.item_im_recommend);
      sKeys.put("layout/item_like_header_0", com.zalsaria.live.R.layout.item_like_header);
      sKeys.put("layout/item_likes_header_0", com.zalsaria.live.R.layout.item_likes_header);
      sKeys.put("layout/item_limited_gems_0", com.zalsaria.live.R.layout.item_limited_gems);
      sKeys.put("layout/item_limited_select_0", com.zalsaria.live.R.layout.item_limited_select);
      sKeys.put("layout/item_location_0", com.zalsaria.live.R.layout.item_location);
      sKeys.put("layout/item_me_menu_0", com.zalsaria.live.R.layout.item_me_menu);
      sKeys.put("layout/item_music_add_0", com.zalsaria.live.R.layout.item_music_add);
      sKeys.put("layout/item_music_select_0", com.zalsaria.live.R.layout.item_music_select);
      sKeys.put("layout/item_native_game_0", com.zalsaria.live.R.layout.item_native_game);
      sKeys.put("layout/item_new_country_0", com.zalsaria.live.R.layout.item_new_country);
      sKeys.put("layout/item_ranking_list_0", com.zalsaria.live.R.layout.item_ranking_list);
      sKeys.put("layout/item_room_online_0", com.zalsaria.live.R.layout.item_room_online);
      sKeys.put("layout/item_room_online_user_0", com.zalsaria.live.R.layout.item_room_online_user);
      sKeys.put("layout/item_room_price_0", com.zalsaria.live.R.layout.item_room_price);
      sKeys.put("layout/item_room_records_0", com.zalsaria.live.R.layout.item_room_records);
      sKeys.put("layout/item_room_topic_tag_0", com.zalsaria.live.R.layout.item_room_topic_tag);
      // "layout/item_seat_0" gives R.layout.item_seat, which reaches case 189 and
      // ItemSeatBindingImpl. Any change to the tag string must be made in the case of
      // getDataBinder as well, or the resolved view will fail the tag check there.
      sKeys.put("layout/item_seat_0", com.zalsaria.live.R.layout.item_seat);
      sKeys.put("layout/item_see_header_0", com.zalsaria.live.R.layout.item_see_header);
      sKeys.put("layout/item_select_users_0", com.zalsaria.live.R.layout.item_select_users);
      sKeys.put("layout/item_sic_bo_record_0", com.zalsaria.live.R.layout.item_sic_bo_record);
      sKeys.put("layout/item_square_0", com.zalsaria.live.R.layout.item_square);
      sKeys.put("layout/keep_close_dialog_0", com.zalsaria.live.R.layout.keep_close_dialog);
      sKeys.put("layout/language_click_activity_0", com.zalsaria.live.R.layout.language_click_activity);
      sKeys.put("layout/language_item_0", com.zalsaria.live.R.layout.language_item);
      sKeys.put("layout/live_fragment_0", com.zalsaria.live.R.layout.live_fragment);
      sKeys.put("layout/login_activity_0", com.zalsaria.live.R.layout.login_activity);
      sKeys.put("layout/main_account_common_terms_0", com.zalsaria.live.R.layout.main_account_common_terms);
      sKeys.put("layout/me_editor_activity_0", com.zalsaria.live.R.layout.me_editor_activity);
      sKeys.put("layout/message_off_activity_0", com.zalsaria.live.R.layout.message_off_activity);
      sKeys.put("layout/photos_activity_0", com.zalsaria.live.R.layout.photos_activity);
      sKeys.put("layout/photos_del_dialog_0", com.zalsaria.live.R.layout.photos_del_dialog);
      sKeys.put("layout/popup_room_call_0", com.zalsaria.live.R.layout.popup_room_call);
      sKeys.put("layout/popup_room_seat_0", com.zalsaria.live.R.layout.popup_room_seat);
      sKeys.put("layout/public_anchor_dialog_0", com.zalsaria.live.R.layout.public_anchor_dialog);
      sKeys.put("layout/public_check_dialog_0", com.zalsaria.live.R.layout.public_check_dialog);
      sKeys.put("layout/rank_activity_0", com.zalsaria.live.R.layout.rank_activity);
      sKeys.put("layout/rank_heard_0", com.zalsaria.live.R.layout.rank_heard);
      sKeys.put("layout/rank_list_item_0", com.zalsaria.live.R.layout.rank_list_item);
      sKeys.put("layout/rate_home_dialog_0", com.zalsaria.live.R.layout.rate_home_dialog);
      sKeys.put("layout/register_birthday_activiy_0", com.zalsaria.live.R.layout.register_birthday_activiy);
      sKeys.put("layout/register_gender_activity_0", com.zalsaria.live.R.layout.register_gender_activity);
      sKeys.put("layout/room_contribtion_dialog_0", com.zalsaria.live.R.layout.room_contribtion_dialog);
      sKeys.put("layout/setting_activity_0", com.zalsaria.live.R.layout.setting_activity);
      sKeys.put("layout/share_select_users_dialog_0", com.zalsaria.live.R.layout.share_select_users_dialog);
      sKeys.put("layout/splash_banner_activity_0", com.zalsaria.live.R.layout.splash_banner_activity);
      sKeys.put("layout/view_anchor_task_0", com.zalsaria.live.R.layout.view_anchor_task);
      sKeys.put("layout/view_limited_time_0", com.zalsaria.live.R.layout.view_limited_time);
      sKeys.put("layout/voice_fragment_0", com.zalsaria.live.R.layout.voice_fragment);
      sKeys.put("layout/voice_head_item_0", com.zalsaria.live.R.layout.voice_head_item);
      // This is the last of the 222 entries, matching the last constant and the last case. After
      // the static block the map is only read, through getLayoutId.
      sKeys.put("layout/web_view_manager_0", com.zalsaria.live.R.layout.web_view_manager);
    }
  }
}
