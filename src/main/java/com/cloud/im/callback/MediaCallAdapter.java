/*
 * Implements every MediaCallCallback method with an empty body, so a subclass overrides only the
 * call events it handles and the others are dropped. Being abstract, it must be subclassed before
 * use.
 */
package com.cloud.im.callback;

import com.cloud.im.MediaCallCallback;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;

/**
 * MediaCallCallback that ignores every event; screens override what they need.
 */
public abstract class MediaCallAdapter implements MediaCallCallback {
    @Override
    public void onError(IMMediaCallErrorInfo errorInfo) {
    }

    @Override
    public void onAccepted(IMMediaCallAcceptedInfo acceptedInfo) {
    }

    @Override
    public void onPermission(IMMediaCallPermissionInfo permissionInfo) {
    }

    @Override
    public void onConnected(IMMediaCallConnectInfo connectInfo) {
    }

    @Override
    public void onConnectChanged(IMMediaCallConnectInfo connectInfo) {
    }

    /**
     * onPrepared receives an IMMediaCallPreparedInfo, an event separate from onConnected and
     * onConnectChanged, which both take IMMediaCallConnectInfo.
     */
    @Override
    public void onPrepared(IMMediaCallPreparedInfo connectInfo) {
    }

    @Override
    public void onFinished(IMMediaCallFinishInfo finishInfo) {
    }
}
