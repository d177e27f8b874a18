package com.zalsaria.live.ui.message.v2;

/**
 * Description:
 */
public interface TimerCallback {
    /**
     * 倒计时：剩余毫秒数
     * @param time
     */
    void onTick(long time);

    /**
     * 定时器结束时候的回调
     */
    void onCompleted();

}
