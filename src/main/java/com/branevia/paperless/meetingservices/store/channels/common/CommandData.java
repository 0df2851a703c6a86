/*
 * One message of the TCP protocol: a type, a sender id and the content bytes. The total length is
 * worked out as the 24-byte header plus the content length.
 */
package com.branevia.paperless.meetingservices.store.channels.common;

/**
 * @desc : 通信数据（消息头24字节 + 消息内容）
 */
public class CommandData {

    //消息头长度
    private static final int HEAD_LENGTH = 24;

    //消息类型
    private int strType;
    //发送者ID
    private int iSenderID;
    //整条消息长度（消息头 + 消息内容）
    private int iMsgLength;
    //消息内容
    private byte[] content;

    public CommandData(int strType, int iSenderID, int contentLength, byte[] content) {
        this.strType = strType;
        this.iSenderID = iSenderID;
        // The length comes from the argument, not from content.length, so the two must agree. For
        // example, 100 content bytes give iMsgLength 124.
        this.iMsgLength = HEAD_LENGTH + contentLength;
        this.content = content;
    }

    public int getStrType() {
        return strType;
    }

    public int getiSenderID() {
        return iSenderID;
    }

    public int getiMsgLength() {
        return iMsgLength;
    }

    public byte[] getContent() {
        return content;
    }
}
