/*
 * Requests the current meeting's server through HttpUtil, using the IP and room id held in the
 * shared GlobalConstantsBean. One method fetches the room's service list and the other asks for a
 * service to be handled. Both go through request, and only successful bodies reach the callback.
 */
package com.branevia.paperless.meetingservices.store.mvp.model;

import com.branevia.paperless.meetingservices.store.application.MeetinServiceApplication;
import com.branevia.paperless.meetingservices.store.mvp.contract.MeetingContract;
import com.branevia.paperless.meetingservices.store.utils.HttpUtil;

/**
 * 会议服务列表M层，请求当前会议的服务器
 */
public class MeetingModelImpl implements MeetingContract.MeetingModel {

    private OnHttpCallback onHttpCallback;

    public void setOnHttpCallback(OnHttpCallback onHttpCallback) {
        this.onHttpCallback = onHttpCallback;
    }

    /**
     * 处理服务
     */
    public void HandlerService(String serviceId) {
        request("/handle?serviceId=" + serviceId);
    }

    /**
     * 获取服务列表
     */
    public void intiServiceList(String a, String b) {
        // The room id is read from global state when this is called, not passed in.
        request("/services?roomId=" + MeetinServiceApplication.getmGlobalConstantsBean().getCurrentMeetingRoomId());
    }

    private void request(String path) {
        String ip = MeetinServiceApplication.getmGlobalConstantsBean().getCurrentIp();
        // With no server IP set, the request is dropped and no callback follows.
        if ("".equals(ip)) {
            return;
        }
        HttpUtil.get(ip, path, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                onHttpCallback.onHttpSuccess(body);
            }

            // A failure produces no callback, so the listener hears nothing at all for it.
            @Override
            public void onError(String code) {
            }
        });
    }

    public interface OnHttpCallback {
        void onHttpSuccess(String data);
    }
}
