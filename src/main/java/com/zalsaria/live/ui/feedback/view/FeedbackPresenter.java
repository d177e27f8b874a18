/*
 * Feedback actions a view can start: uploading an image file and submitting feedback fields.
 */
package com.zalsaria.live.ui.feedback.view;

import com.zalsaria.live.base.BasePresenter;

public interface FeedbackPresenter extends BasePresenter<FeedbackView> {
  void uploadImage(String imgPath);

  void submitFeedback(String category, String desc, String contractPhone, String imageUrl,
      String url);
}
