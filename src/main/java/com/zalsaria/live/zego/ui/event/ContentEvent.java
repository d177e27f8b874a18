/*
 * Holds one text value; AuthEstimateDialog treats null or empty as no comment.
 */
package com.zalsaria.live.zego.ui.event;

public class ContentEvent {

  private String content;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
