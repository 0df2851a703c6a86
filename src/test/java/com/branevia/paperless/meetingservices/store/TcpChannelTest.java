/*
 * Checks that a CommandData written by DataEncoder comes back unchanged from DataDecoder, whether
 * the frame arrives whole, in two pieces or behind stray bytes, and that the shared TCP client's
 * onStop ends a live connection. The frame built in the first test is reused for each decoder run,
 * so each run is handed its own retained view of it.
 */
package com.branevia.paperless.meetingservices.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.branevia.paperless.meetingservices.store.channels.common.CommandData;
import com.branevia.paperless.meetingservices.store.channels.common.DataDecoder;
import com.branevia.paperless.meetingservices.store.channels.common.DataEncoder;
import com.branevia.paperless.meetingservices.store.channels.common.NettyTcpCommonClient;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** ITCL frames through DataEncoder/DataDecoder, and the TCP client's stop. */
public class TcpChannelTest {

    /**
     * The Chinese text makes the UTF-8 byte length larger than the character count, so the length
     * checks must count bytes.
     */
    private static final byte[] CONTENT = "{\"strContent\":\"需要毛巾\"}".getBytes(StandardCharsets.UTF_8);

    /**
     * Passes the command through an EmbeddedChannel holding only the encoder and returns the
     * single buffer the encoder wrote.
     */
    private static ByteBuf encode(CommandData data) {
        EmbeddedChannel encoder = new EmbeddedChannel(new DataEncoder());
        encoder.writeOutbound(data);
        return encoder.readOutbound();
    }

    private static void assertDecoded(CommandData decoded) {
        assertEquals(0x0102, decoded.getStrType());
        assertEquals(77, decoded.getiSenderID());
        assertArrayEquals(CONTENT, decoded.getContent());
    }

    @Test
    public void encodedFrameDecodesBackWholeSplitOrAfterStrayBytes() {
        ByteBuf frame = encode(new CommandData(0x0102, 77, CONTENT.length, CONTENT));
        // The encoded frame is 24 bytes longer than the content, so this buffer's length depends
        // only on CONTENT.
        assertEquals(24 + CONTENT.length, frame.readableBytes());

        EmbeddedChannel whole = new EmbeddedChannel(new DataDecoder());
        // The decoder releases the buffers it is given, so each write gets a retained view; this
        // keeps the frame readable for the later slices.
        whole.writeInbound(frame.retainedDuplicate());
        assertDecoded((CommandData) whole.readInbound());

        EmbeddedChannel split = new EmbeddedChannel(new DataDecoder());
        // The first 30 bytes are the 24 fixed bytes plus 6 content bytes, so no frame is complete
        // yet and the decoder must emit nothing.
        split.writeInbound(frame.retainedSlice(0, 30));
        assertNull(split.readInbound());
        split.writeInbound(frame.retainedSlice(30, frame.readableBytes() - 30));
        assertDecoded((CommandData) split.readInbound());

        EmbeddedChannel stray = new EmbeddedChannel(new DataDecoder());
        // Four junk bytes come before the frame, and the decoder must skip them and still return
        // the command; the frame is handed over without a retain because this is its last use.
        stray.writeInbound(Unpooled.wrappedBuffer(Unpooled.wrappedBuffer(new byte[]{'x', 'I', 'T', 0}), frame));
        assertDecoded((CommandData) stray.readInbound());
    }

    @Test
    public void onStopClosesTheConnection() throws Exception {
        // Stops the singleton first so that the test starts without a connection left open by an
        // earlier test.
        NettyTcpCommonClient.getInstance().onStop();
        // Port 0 gets a free port, and the server listens only on the loopback address.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NettyTcpCommonClient.getInstance().connect("127.0.0.1", server.getLocalPort());
            try (Socket peer = server.accept()) {
                // With the timeout, a connection that stays open fails the read with an exception
                // after 5 seconds instead of hanging the test.
                peer.setSoTimeout(5000);
                NettyTcpCommonClient.getInstance().onStop();
                // A read of -1 is end of stream, so this passes only once the client has closed
                // its side of the connection.
                assertEquals(-1, peer.getInputStream().read());
            }
        }
    }
}
