/*
 * Listener for live video connection signalling. Some hooks take notices of invite, accept,
 * cancel, close and connect events. Others take the responses to cancel, close, connect and
 * permission requests, plus the acknowledgement of a connect notice. Errors arrive through the
 * shared media call error type.
 */
package com.cloud.im;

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

public interface LiveVideoCallback {
    void onInvite(IMLiveVideoInviteNotify event);

    void onAccept(IMLiveVideoAcceptNotify event);

    void onCancelResponse(IMLiveVideoCancelRsp response);

    void onCancelNotify(IMLiveVideoCancelNotify event);

    void onCloseResponse(IMLiveVideoCloseRsp response);

    void onCloseNotify(IMLiveVideoCloseNotify event);

    void onConnectResponse(IMLiveVideoConnectRsp response);

    void onConnectNotify(IMLiveVideoConnectNotify event);

    void onError(IMMediaCallErrorInfo event);

    void onPermissionResponse(IMLiveVideoPermissionRsp response);

    /**
     * Receives the acknowledgement response for a connect notice, separate from onConnectResponse.
     */
    void onConnectAck(IMLiveVideoConnectNotifyAckRsp response);

}
