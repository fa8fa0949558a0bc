/*
 * When the system reports an active network, posts a NetworkEvent on the default EventBus so
 * subscribers can react to connectivity returning.
 */
package com.zalnonix.love.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalnonix.love.model.bean.NetworkEvent;

import org.greenrobot.eventbus.EventBus;

public class NetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // 获取WIFI网络的连接情况
        NetworkInfo wifiNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 有可用网络时发送网络事件
        if (manager.getActiveNetworkInfo() != null) {
            // The event carries no data, so subscribers learn only that some network was active at
            // broadcast time, not which type.
            EventBus.getDefault().post(new NetworkEvent());
        }
    }
}
