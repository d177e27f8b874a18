/*
 * Contract for the presenter that loads one page of announcements for a user.
 */
package com.zalsaria.live.ui.announcement.contract;

import com.zalsaria.live.base.BasePresenter;

public interface AnnouncementPresenter extends BasePresenter<AnnouncementView> {
  void fetchMessages(long uid, int page, int limit, boolean isRefresh);
}
