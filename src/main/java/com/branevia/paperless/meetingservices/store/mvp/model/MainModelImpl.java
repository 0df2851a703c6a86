/*
 * Sends the main screen's HTTP requests to a meeting server through HttpUtil and reports back
 * through one OnHttpCallback. Meeting lookups by room id end in onHrrpMeetingById or
 * onHrrpErrorMeetingById, and service-list lookups in onHttpSuccess or onHttpError. The callback
 * must be set before any request finishes.
 */
package com.branevia.paperless.meetingservices.store.mvp.model;

import com.branevia.paperless.meetingservices.store.mvp.contract.MainContract;
import com.branevia.paperless.meetingservices.store.utils.HttpUtil;

/**
 * description:mainactivityM层实现，请求会议服务器
 */
public class MainModelImpl implements MainContract.MainModel {

    private OnHttpCallback onHttpCallback;

    public void setOnHttpCallback(OnHttpCallback onHttpCallback) {
        this.onHttpCallback = onHttpCallback;
    }

    /**
     * 根据房间号获取会议信息
     *
     * @param type ""：添加会议 "1"：连接/心跳 "2"：切换会议 其他：编辑会议
     */
    public void connectToCMSServer(final String type, final String ip, final int roomid) {
        // For example, roomid 12 requests /meeting?roomId=12 on the given ip. type is passed
        // through unchanged so the receiver can tell add, connect or heartbeat, switch and edit
        // apart.
        HttpUtil.get(ip, "/meeting?roomId=" + roomid, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                onHttpCallback.onHrrpMeetingById(body, type, ip, roomid);
            }

            @Override
            public void onError(String code) {
                // Arguments go in as type, code, roomid, while the interface names its first two
                // parameters code and data. An implementation therefore gets the type first and
                // the error code second.
                onHttpCallback.onHrrpErrorMeetingById(type, code, roomid);
            }
        });
    }

    /**
     * 获取会议的服务列表
     */
    public void getMeetingList(final String ip, final int roomid) {
        HttpUtil.get(ip, "/services?roomId=" + roomid, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // The ip arrives in the parameter named flag.
                onHttpCallback.onHttpSuccess(body, ip, roomid);
            }

            @Override
            public void onError(String code) {
                onHttpCallback.onHttpError(code);
            }
        });
    }

    public interface OnHttpCallback {
        void onHttpSuccess(String data, String flag, int roomid);

        void onHttpError(String code);

        void onHrrpMeetingById(String data, String flag, String ip, int roomid);

        void onHrrpErrorMeetingById(String code, String data, int roomid);
    }
}
