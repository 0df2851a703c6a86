/*
 * Adds network monitoring to the base activity. A receiver registered in onCreate listens for
 * connectivity broadcasts and turns the active network into a ConnectionStatusEvent code. It hands
 * that code first to the subclass through receivingNetworkState, then posts it on the default
 * EventBus. The receiver is unregistered in onDestroy.
 */
package com.branevia.paperless.meetingservices.store.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.branevia.paperless.meetingservices.store.base.mvp.IBaseXPresenter;
import com.branevia.paperless.meetingservices.store.event.ConnectionStatusEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 监听网络状态的Activity基类
 */
public abstract class BaseNetStateActivity<P extends IBaseXPresenter> extends BaseActivity<P> {

    private BroadcastReceiver mNetStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Any connected active network gives ISCONNECT, whatever its type. No active network,
            // or one not yet connected, gives WIFI_DISCONNECT.
            int networkState = info != null && info.isConnected() ? ConnectionStatusEvent.ISCONNECT : ConnectionStatusEvent.WIFI_DISCONNECT;
            receivingNetworkState(networkState);
            EventBus.getDefault().post(new ConnectionStatusEvent(networkState));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so the layout, bindings and init are in place before
        // the receiver can deliver a state.
        registerReceiver(mNetStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 网络状态变化
     *
     * @param networkState ConnectionStatusEvent中的状态码
     */
    public abstract void receivingNetworkState(int networkState);

    @Override
    protected void onDestroy() {
        // Unregisters before the base cleanup, so no broadcast reaches an activity whose presenter
        // is already detached.
        unregisterReceiver(mNetStateReceiver);
        super.onDestroy();
    }
}
