/*
 * Receives a popup button click together with an ip, a port and a room id.
 */
package com.branevia.paperless.meetingservices.store.listener;

import android.view.View;

/**
 * @desc : 弹窗按钮点击监听
 */
public interface IpAddressSettingListener {
    void onViewClick(View v, String ip, int port, int roomId);
}
