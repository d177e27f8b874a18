/*
 * Static table of ad unit ids: twelve numbered slots and named aliases that screens pass to the ad
 * manager.
 */
package com.zalsaria.live.ads;

public class AdUnitIds {
     /**
      * Slots 1 to 3, 4 to 6 and 9 to 11 each share one value, and slots 8 and 12 share another, so
      * twins resolve to the same unit.
      */
     public static String adUnitId1 = "YOUR_AD_UNIT_ID_1";
     public static String adUnitId2 = "YOUR_AD_UNIT_ID_1";
     public static String adUnitId3 = "YOUR_AD_UNIT_ID_1";
     public static String adUnitId4 = "YOUR_AD_UNIT_ID_2";
     public static String adUnitId5 = "YOUR_AD_UNIT_ID_2";
     public static String adUnitId6 = "YOUR_AD_UNIT_ID_2";
     public static String adUnitId7 = "YOUR_AD_UNIT_ID_3";
     public static String adUnitId8 = "YOUR_AD_UNIT_ID_4";
     public static String adUnitId9 = "YOUR_AD_UNIT_ID_5";
     public static String adUnitId10 = "YOUR_AD_UNIT_ID_5";
     public static String adUnitId11 = "YOUR_AD_UNIT_ID_5";
     public static String adUnitId12 = "YOUR_AD_UNIT_ID_4";
     // The units the screens name: rewarded as adUnitId2 (lucky panel), native as adUnitId7
     // (splash), full-screen as adUnitId4.
     public static String rewardVideoId = adUnitId2;
     /**
      * Aliases copy the slot value when the class loads, so reassigning a numbered slot later does
      * not change them.
      */
     public static String hotDiscover = adUnitId7;
     public static String locationNative = adUnitId7;
     public static String nativeDetails = adUnitId7;
     public static String nativeImId = adUnitId7;
     public static String interProfile = adUnitId4;
     public static String homeUnit = adUnitId4;
     /**
      * Points at slot 5, a separate field from slot 4 though its initial value matches slot 6.
      */
     public static String homeExtraUnit = adUnitId5;
}
