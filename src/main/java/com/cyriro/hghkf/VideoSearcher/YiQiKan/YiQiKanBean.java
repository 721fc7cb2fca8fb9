/*
 * Provides table-based encoding and decoding of byte arrays and strings through static helpers.
 * The nested Encoder and Decoder objects keep state between process calls. Both extend Coder,
 * whose public output array and outputOffset hold what has been written. A flags integer selects
 * behaviour by bit: 1 turns padding off, 2 turns line breaks off, 4 picks a CRLF separator, and 8
 * picks the URL table over the standard one. Each process call and helper passes its arguments to
 * pro under its own index.
 */
package com.cyriro.hghkf.VideoSearcher.YiQiKan;

import ekan.pro;

import unnamed.VMP_Protected;

public class YiQiKanBean {

    /**
     * Shared base. Each subclass constructor supplies output, and outputOffset starts at 0 by Java
     * default.
     */
    abstract static class Coder {

        public byte[] output;

        public int outputOffset;

        Coder() {
        }
    }

    static class Decoder extends Coder {

        private static final int[] DECODE_TABLE = null;

        private static final int[] DECODE_URL_TABLE = null;

        /**
         * Chosen once in the constructor from flag bit 8 and fixed for the life of this decoder.
         */
        private final int[] table;

        /**
         * state and value start at 0. As instance fields, whatever a process call leaves in them
         * is seen by the next call on the same object.
         */
        private int state;

        private int value;

        public Decoder(int flags, byte[] output) {
            this.output = output;
            this.table = (flags & 8) == 0 ? DECODE_TABLE : DECODE_URL_TABLE;
            this.state = 0;
            this.value = 0;
        }
        @VMP_Protected
    public boolean process(byte[] input, int offset, int length, boolean finish) {
            return pro.VmBoolean(1621, new Object[]{this, input, offset, length, finish});
    }
        static {
            pro.VmVoid(1620, null);
        }
    }

    static class Encoder extends Coder {

        private static final byte[] ENCODE_TABLE = null;

        private static final byte[] ENCODE_URL_TABLE = null;

        public final boolean doNewlines;

        public final boolean doPadding;

        public final boolean lineSeparatorCrLf;

        private final byte[] buffer;

        int bufferPos;

        private final byte[] encodeTable;

        private int charCount;

        public Encoder(int flags, byte[] output) {
            // z starts true and is cleared only when bit 4 is absent.
            boolean z = true;
            this.output = output;
            // A clear bit means the feature is on. For example, flags 0 gives padding and newlines
            // with no CRLF, and flags 6 (2|4) gives padding, no newlines and a CRLF separator.
            this.doPadding = (flags & 1) == 0;
            this.doNewlines = (flags & 2) == 0;
            if ((flags & 4) == 0) {
                z = false;
            }
            this.lineSeparatorCrLf = z;
            this.encodeTable = (flags & 8) == 0 ? ENCODE_TABLE : ENCODE_URL_TABLE;
            this.bufferPos = 0;
            // Holds at most two pending bytes, and bufferPos counts how many are in use.
            this.buffer = new byte[2];
            // Starts at 19 when line breaks are on and at -1 when they are off.
            this.charCount = this.doNewlines ? 19 : -1;
        }
        @VMP_Protected
    public boolean process(byte[] input, int offset, int length, boolean finish) {
            return pro.VmBoolean(1614, new Object[]{this, input, Integer.valueOf(offset), Integer.valueOf(length), Boolean.valueOf(finish)});
    }
        static {
            pro.VmVoid(1613, null);
        }
    }
    @VMP_Protected
    public static byte[] decodeString(String str, int flags) {
        return (byte[]) pro.VmObject(2188, new Object[]{str, flags});
        }
    @VMP_Protected
    public static byte[] decodeBytes(byte[] data, int flags) {
        return (byte[]) pro.VmObject(2189, new Object[]{data, Integer.valueOf(flags)});
        }
    @VMP_Protected
    public static byte[] encodeBytes(byte[] data, int offset, int length, int flags) {
        return (byte[]) pro.VmObject(2190, new Object[]{data, Integer.valueOf(offset), Integer.valueOf(length), Integer.valueOf(flags)});
        }
    @VMP_Protected
    public static byte[] encodeBytesFlags(byte[] data, int flags) {
        return (byte[]) pro.VmObject(2191, new Object[]{data, Integer.valueOf(flags)});
        }
    @VMP_Protected
    public static byte[] encodeSegment(byte[] data, int offset, int length, int flags) {
        return (byte[]) pro.VmObject(2192, new Object[]{data, Integer.valueOf(offset), Integer.valueOf(length), Integer.valueOf(flags)});
        }
    @VMP_Protected
    public static String encodeToString(byte[] data, int flags) {
        return (String) pro.VmObject(2193, new Object[]{data, Integer.valueOf(flags)});
        }
}
