/*
 * Computes CRC checksums bit by bit, without a lookup table, from a parameter set: width,
 * polynomial, initial value, input and output reflection, and final XOR. crc32 applies the CRC32
 * preset, and compute accepts any preset or custom set.
 */
package com.cloud.im.util;

public class CrcCalculator {
    public static long crc32(byte[] data) {
        return compute(CrcParams.CRC32, data);
    }

    public static long compute(CrcParams params, byte[] data) {
        long crc = params.init;

        // topBit picks the register's highest bit and mask keeps width bits. For width 32 these
        // are 0x80000000 and 0xFFFFFFFF. Bits shifted above the width stay in crc until the final
        // mask clears them.
        final long topBit = 1L << (params.width - 1);
        final long mask = (topBit << 1) - 1;

        for (int i = 0; i < data.length; i++) {
            long b = data[i] & 0xFFL;
            if (params.reflectIn)
                b = reverseBits(b, 8);

            // Feeds input bits most significant first. Each bit is XORed with the register's
            // outgoing top bit, and a 1 folds in the polynomial. Input reflection was done above,
            // so a reflected byte effectively enters low bit first.
            for (int j = 0x80; j != 0; j >>= 1) {
                long bit = crc & topBit;
                crc <<= 1;
                if ((b & j) != 0)
                    bit ^= topBit;
                if (bit != 0)
                    crc ^= params.polynomial;
            }
        }

        // The order is output reflection, then XOR, then mask. Reflecting after the XOR would give
        // a different value.
        if (params.reflectOut)
            crc = reverseBits(crc, params.width);
        crc ^= params.xorOut;

        return crc & mask;
    }

    // 反转value的低bits位, 按原值逐位判断
    private static long reverseBits(long value, int bits) {
        long result = value;
        for (int i = 0; i < bits; i++) {
            long mask = 1L << (bits - i - 1);
            if (((1L << i) & value) != 0) result |= mask;
            else result &= ~mask;
        }
        return result;
    }

    /**
     * Fields are private and set only by the constructor, so presets cannot change. The
     * constructor takes init before the reflect flags, which differs from the field order.
     */
    public static class CrcParams {
        private int width;
        private long polynomial;
        private boolean reflectIn, reflectOut;
        private long init, xorOut;
        public static final CrcParams CRC32C;
        public static final CrcParams CRC32;

        static {
            CRC32C = new CrcParams(32, 0x1EDC6F41L, 0xFFFFFFFFL, true, true, 0xFFFFFFFFL);
            CRC32 = new CrcParams(32, 0x04C11DB7L, 0xFFFFFFFFL, true, true, 0xFFFFFFFFL);
        }

        public CrcParams(int width, long polynomial, long init, boolean reflectIn, boolean reflectOut, long xorOut) {
            this.width = width;
            this.polynomial = polynomial;
            this.reflectIn = reflectIn;
            this.reflectOut = reflectOut;
            this.init = init;
            this.xorOut = xorOut;
        }
    }
}
