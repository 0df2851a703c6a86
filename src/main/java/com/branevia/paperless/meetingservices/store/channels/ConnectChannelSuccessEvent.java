package com.branevia.paperless.meetingservices.store.channels;

/**
 * @desc : 连接成功事件
 */
public class ConnectChannelSuccessEvent {
}
