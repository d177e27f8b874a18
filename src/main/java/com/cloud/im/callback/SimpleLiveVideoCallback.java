/*
 * Implements every LiveVideoCallback method with an empty body. Subclasses override only the
 * live-video events they handle, and any event they leave alone is dropped without notice. Several
 * steps come as pairs, one method taking a response type and one taking a notify type.
 */
package com.cloud.im.callback;

import com.cloud.im.LiveVideoCallback;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoAcceptNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCancelRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoCloseRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectNotifyAckRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoConnectRsp;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoPermissionRsp;

/**
 * LiveVideoCallback that ignores every event; screens override what they need.
 */
public abstract class SimpleLiveVideoCallback implements LiveVideoCallback {
    @Override
    public void onInvite(IMLiveVideoInviteNotify event) {
    }

    @Override
    public void onAccept(IMLiveVideoAcceptNotify event) {
    }

    /**
     * onCancelResponse and onCancelNotify are separate methods with different types, so handling a
     * cancel fully means overriding both; close works the same way.
     */
    @Override
    public void onCancelResponse(IMLiveVideoCancelRsp response) {
    }

    @Override
    public void onCancelNotify(IMLiveVideoCancelNotify event) {
    }

    @Override
    public void onCloseResponse(IMLiveVideoCloseRsp response) {
    }

    @Override
    public void onCloseNotify(IMLiveVideoCloseNotify event) {
    }

    /**
     * Connect has three methods, onConnectResponse, onConnectNotify and onConnectAck, each with
     * its own type.
     */
    @Override
    public void onConnectResponse(IMLiveVideoConnectRsp response) {
    }

    @Override
    public void onConnectNotify(IMLiveVideoConnectNotify event) {
    }

    /**
     * Errors arrive as IMMediaCallErrorInfo, the same type that MediaCallAdapter.onError takes.
     */
    @Override
    public void onError(IMMediaCallErrorInfo event) {
    }

    @Override
    public void onPermissionResponse(IMLiveVideoPermissionRsp response) {
    }

    @Override
    public void onConnectAck(IMLiveVideoConnectNotifyAckRsp response) {
    }
}
