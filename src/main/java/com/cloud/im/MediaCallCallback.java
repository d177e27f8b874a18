/*
 * Listener for one-to-one media call progress: errors, acceptance, permission results, connection
 * and connection changes, preparation and finish. Both connection hooks take the same connect info
 * type.
 */
package com.cloud.im;

import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;

public interface MediaCallCallback {
    void onError(IMMediaCallErrorInfo errorInfo);

    void onAccepted(IMMediaCallAcceptedInfo acceptedInfo);

    void onPermission(IMMediaCallPermissionInfo permissionInfo);

    void onConnected(IMMediaCallConnectInfo connectInfo);

    void onConnectChanged(IMMediaCallConnectInfo connectInfo);

    void onPrepared(IMMediaCallPreparedInfo connectInfo);

    void onFinished(IMMediaCallFinishInfo finishInfo);
}
