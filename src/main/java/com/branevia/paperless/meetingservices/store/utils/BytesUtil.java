/*
 * Converts ints and shorts to and from big-endian byte arrays, most significant byte first.
 */
package com.branevia.paperless.meetingservices.store.utils;

/**
 * @desc : 字节转换（大端序）
 */
public class BytesUtil {

    public static byte[] intToByte(int value) {
        // For example, 0x01020304 gives {1, 2, 3, 4}.
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int byteToInt(byte[] bytes) {
        // Masking with 0xFF undoes sign extension, so byte 0xFF adds 255 rather than -1. Only the
        // first four bytes are read.
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    /**
     * Keeps only the low 16 bits. For example, 0x12345 gives {0x23, 0x45}.
     */
    public static byte[] shortToByte(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static short byteToShort(byte[] bytes) {
        return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
    }
}
