package com.zalsaria.live.ui.message.v2;

/**
 * Description:
 * 任务状态请求的回调
 */
public interface TaskStatusCallback {
    /**
     * 任务状态
     *
     * @param status 是否启用任务
     * @param diamd  本周累计数
     */
    void onStatus(boolean status, int diamd);

}
