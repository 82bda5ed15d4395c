/*
 * Handles incoming system broadcasts by refreshing the network state through NetworkUtil, then
 * re-broadcasting the result inside the app only. Listeners registered with LocalBroadcastManager
 * for "internetStatusChange" read the boolean extra "internetStatus".
 */
package com.tordavan.viewer.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordavan.viewer.common.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isInternetAvailable = NetworkUtil.updateNetworkState(context);

        //pass the same info each time internet status changes via LocalBroadCast Manager
        Intent intent1 = new Intent("internetStatusChange");
        intent1.putExtra("internetStatus", isInternetAvailable);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);

    }
}
