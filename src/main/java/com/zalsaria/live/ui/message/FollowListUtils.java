/*
 * Builds short display lists from follow data: takeLatestFour returns up to four follow users in
 * reverse order, and prependSummaryItem trims follow-me items and inserts a summary entry at the
 * front.
 */
package com.zalsaria.live.ui.message;

import com.zalsaria.live.R;
import com.zalsaria.live.network.model.FollowListResponse;
import com.zalsaria.live.network.bean.FollowMeBean;
import com.zalsaria.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FollowListUtils {
    /**
     * Copies at most the first four entries into a new list and reverses it, so the caller's list
     * is left unchanged; for example, entries A,B,C,D,E,F give D,C,B,A. An empty input gives an
     * empty list.
     */
    static public ArrayList<FollowListResponse.FollowUser> takeLatestFour(ArrayList<FollowListResponse.FollowUser> entries) {
        ArrayList<FollowListResponse.FollowUser> latestentries = new ArrayList<>();
        if (entries.size() > 4) {
            latestentries.addAll(entries.subList(0, 4));
        } else {
            latestentries.addAll(entries);
        }

        Collections.reverse(latestentries);
        return latestentries;
    }

    /**
     * Lists of more than nine items are cut to the first eight, so 10 items become 8 while 9 items
     * stay 9. A summary item is then put at index 0, so the result holds one more element than
     * what was kept.
     */
    static public ArrayList<FollowMeBean.FollowMeItem> prependSummaryItem(ArrayList<FollowMeBean.FollowMeItem> beans, int totalFollows) {

        ArrayList<FollowMeBean.FollowMeItem> copyFollowMeItemData = new ArrayList<>();
        if (beans.size() > 9) {
            copyFollowMeItemData.addAll(beans.subList(0, 8));
        } else {
            copyFollowMeItemData.addAll(beans);
        }

        // The summary item carries totalFollows as its count, the "see" string as its title and
        // time 0.
        FollowMeBean.FollowMeItem followMeItem = new FollowMeBean.FollowMeItem();
        followMeItem.setIcon(R.drawable.ic_vip_follow);
        followMeItem.setCount(totalFollows);
        followMeItem.setTitle(ResourceUtils.getContext().getString(R.string.see));
        followMeItem.setTime(0L);
        copyFollowMeItemData.add(0, followMeItem);
        return copyFollowMeItemData;
    }
}
