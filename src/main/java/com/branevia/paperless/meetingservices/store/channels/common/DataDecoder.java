/*
 * Netty inbound decoder that turns a byte stream into CommandData frames. It scans for the ITCL
 * marker one byte at a time, reads the fixed 24-byte header, waits until the whole frame has
 * arrived, and emits the type, sender id and body. Each call emits at most one frame;
 * ByteToMessageDecoder calls decode again while bytes remain and the previous call made progress.
 */
package com.branevia.paperless.meetingservices.store.channels.common;

import com.branevia.paperless.meetingservices.store.utils.BytesUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * @desc : 解码类
 */
public class DataDecoder extends ByteToMessageDecoder {

    //字节流前的长度（ Head + 版本号与扩展标志 + 消息类型 + iMsgLength + ResourceID + iSenderID + sTimeStamp）
    private static final int BASE_LENGTH = 4 + 2 + 2 + 4 + 4 + 4 + 4;


    @Override
    protected void decode(ChannelHandlerContext channelHandlerContext, ByteBuf in, List<Object> list) throws Exception {

        if (in.readableBytes() >= BASE_LENGTH) {
            do {
                int beginReader = in.readerIndex();
                in.markReaderIndex();
                //服务器标记
                byte[] strHead = new byte[4];
                in.readBytes(strHead);
                String head = new String(strHead, "gbk");
                if (head.equals("ITCL")) {//找到标志位置，否则继续找
                    //跳过协议版本号与命令扩展标志
                    in.skipBytes(2);
                    //消息类型
                    byte[] strType = new byte[2];
                    in.readBytes(strType);
                    //后续字节流长度
                    byte[] msgLength = new byte[4];
                    in.readBytes(msgLength);
                    // iMsgLength counts the whole frame including the header, and 12 header bytes
                    // are already read, so the rest must be readable. Example: iMsgLength 30 needs
                    // 18 more bytes, 12 of header and 6 of body; with fewer, the reader index
                    // rewinds to the marker and decoding waits for more data.
                    int iMsgLength = BytesUtil.byteToInt(msgLength);
                    //若可读字节数小于iMsgLength长度,就把复原读取位置，返回进行拆包
                    if (in.readableBytes() < iMsgLength - 12) {
                        in.readerIndex(beginReader);//复原读位置
                        return;
                    }
                    //资源id，暂时用不到
                    byte[] ResourceID = new byte[4];
                    in.readBytes(ResourceID);
                    //发送者ID
                    byte[] SenderID = new byte[4];
                    in.readBytes(SenderID);
                    int iSenderID = BytesUtil.byteToInt(SenderID);
                    //时间戳，暂无用
                    byte[] sTimeStamp = new byte[4];
                    in.readBytes(sTimeStamp);
                    //消息内容
                    byte[] strContent = new byte[iMsgLength - BASE_LENGTH];
                    in.readBytes(strContent);

                    CommandData commandData = new CommandData(BytesUtil.byteToShort(strType), iSenderID, strContent.length, strContent);
                    //解码数据
                    list.add(commandData);
                    return;
                } else {
                    // No marker at this position: rewind to the mark and drop one byte so the scan
                    // moves forward by a single byte, which discards any bytes before a real ITCL.
                    in.resetReaderIndex();
                    in.readByte();
                }
            } while (in.readableBytes() >= BASE_LENGTH);
        }
    }


}
