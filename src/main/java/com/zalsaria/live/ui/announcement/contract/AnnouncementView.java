/*
 * Callbacks the announcement presenter makes on its view: request start, a refreshed or appended
 * page, errors for a missing response or failed request, and request end.
 */
package com.zalsaria.live.ui.announcement.contract;

import com.zalsaria.live.base.BaseView;
import com.zalsaria.live.network.model.AnnouncementInfo;
import com.zalsaria.live.network.model.ApiResponse;

import java.util.ArrayList;

public interface AnnouncementView extends BaseView {
  void showLoadMore(ApiResponse<ArrayList<AnnouncementInfo>> data);

  void showRefresh(ApiResponse<ArrayList<AnnouncementInfo>> data);

  void loadRequestStarted();

  void loadRequestCompleted();

  void showLoadingError();

  void showErrorNetwork();

}
