package com.zalsaria.live.ui.message.v2;

/**
 * Description:
 * 完成任务请求的回调
 */
public interface TaskCompleteCallback {
    /**
     * 任务完成
     */
    void onComplete();
}
