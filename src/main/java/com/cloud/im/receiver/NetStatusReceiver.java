/*
 * Listens for connectivity broadcasts and, when the active network is connected, asks the IM
 * client singleton to check and restore its connection; a broadcast reporting no network or a
 * disconnected one does nothing.
 */
package com.cloud.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cloud.im.IMClientManager;

/**
 * Connectivity changes: once the network is back, the IM connection is checked and restored.
 */
public class NetStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may yield null, and getActiveNetworkInfo returns null when no network
        // is active; both cases fail the check below, so no reconnect is tried.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info != null && info.isConnected()) {
            IMClientManager.getInstance().checkReconnect();
        }
    }
}
