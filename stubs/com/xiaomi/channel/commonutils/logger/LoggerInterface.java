// Stand-in for the Xiaomi MiPush SDK (commonutils.logger.LoggerInterface): where the SDK writes its log.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    default void setTag(String tag) {
    }

    void log(String content);

    void log(String content, Throwable t);
}
