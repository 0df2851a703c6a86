/*
 * Netty outbound encoder that writes a CommandData as a 24-byte header followed by its body, in
 * the layout DataDecoder reads. The length field is copied from getiMsgLength, and the decoder
 * takes iMsgLength minus 24 as the body size, so for a round trip it has to equal 24 plus the body
 * length.
 */
package com.branevia.paperless.meetingservices.store.channels.common;

import com.branevia.paperless.meetingservices.store.utils.BytesUtil;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * @desc : 编码类
 */
public class DataEncoder extends MessageToByteEncoder<CommandData> {


    /**
     * The heartbeat and reserved shorts fill the 4 bytes that DataDecoder reads as a timestamp and
     * ignores, which keeps the 24-byte header aligned on both sides.
     */
    @Override
    protected void encode(ChannelHandlerContext channelHandlerContext, CommandData data, ByteBuf byteBuf) throws Exception {

        //服务器标记
        byteBuf.writeBytes("ITCL".getBytes());
        //协议版本号
        byteBuf.writeByte(1);
        //命令扩展标志
        byteBuf.writeByte(0);
        //消息类型
        byteBuf.writeBytes(BytesUtil.shortToByte(data.getStrType()));
        //后续字节流长度
        byteBuf.writeBytes(BytesUtil.intToByte(data.getiMsgLength()));
        //资源id
        byteBuf.writeBytes(BytesUtil.intToByte(0));
        //发送者ID
        byteBuf.writeBytes(BytesUtil.intToByte(data.getiSenderID()));
        //socket心跳间隔
        byteBuf.writeBytes(BytesUtil.shortToByte(30));
        //保留字节
        byteBuf.writeBytes(BytesUtil.shortToByte(0));
        //消息内容
        byteBuf.writeBytes(data.getContent());
    }
}
