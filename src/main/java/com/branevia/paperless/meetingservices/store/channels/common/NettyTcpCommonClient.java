/*
 * One process-wide TCP client built on Netty. connect closes any earlier connection, starts a
 * one-thread event loop, gives each channel a pipeline of DataDecoder then DataEncoder, and blocks
 * until the connection is made. onStop closes the channel and shuts the loop down. Both methods
 * lock the single instance, so a reconnect and a stop cannot interleave.
 */
package com.branevia.paperless.meetingservices.store.channels.common;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

/**
 * @desc : TCP客户端
 */
public class NettyTcpCommonClient {

    private static NettyTcpCommonClient mInstance;
    private EventLoopGroup mGroup;
    private Channel mChannel;

    public static synchronized NettyTcpCommonClient getInstance() {
        if (mInstance == null) {
            mInstance = new NettyTcpCommonClient();
        }
        return mInstance;
    }

    public synchronized void connect(String host, int port) throws InterruptedException {
        onStop();
        // A single thread is enough for the one channel this client holds at a time.
        mGroup = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap()
                .group(mGroup)
                .channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new DataDecoder(), new DataEncoder());
                    }
                });
        // sync blocks the calling thread until the connect finishes and rethrows its failure. On
        // failure mGroup stays set until the next onStop or connect shuts it down.
        mChannel = bootstrap.connect(host, port).sync().channel();
    }

    /**
     * 关闭连接
     */
    public synchronized void onStop() {
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        if (mGroup != null) {
            // Returns at once. The loop's threads stop in the background.
            mGroup.shutdownGracefully();
            mGroup = null;
        }
    }
}
