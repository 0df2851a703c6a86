/*
 * Callback for the result of a TCP request, keyed by service id; only success carries a message.
 */
package com.branevia.paperless.meetingservices.store.base.mvp;

/**
 * @desc : Tcp返回监听
 */
public interface TcpResponseListener {

    void onSuccess(int sServiceId, String strMsg);

    void onFailure(int sServiceId);
}
