/*
 * Callbacks the feedback presenter uses to report image upload results, feedback submission
 * results, network errors and the end of loading.
 */
package com.zalsaria.live.ui.feedback.view;

import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.base.BaseView;

public interface FeedbackView extends BaseView {

  void requestSucceed(ApiResponse<String> response);

  void showErrorNetwork();

  void loadRequestCompleted();

  void showLoadingError();

  void feedBackRequestSucceed(ApiResponse<String> response);

  void feedBackRequestError();

  void Error();
}
