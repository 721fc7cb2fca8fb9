package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 *快看工具
 */
public class KuaikanTool {

    @VMP_Protected
    public static String intToString(int i) {
        // Every method here forwards its arguments to pro and casts the result. A result of the
        // wrong type fails with ClassCastException at that cast.
        return (String) pro.VmObject(2889, new Object[]{i});
    }

    @VMP_Protected
    public static byte[] processBytes(byte[] bytes) {
        return (byte[]) pro.VmObject(2890, new Object[]{bytes});
    }

    @VMP_Protected
    public static String transformString(String str) {
        return (String) pro.VmObject(2891, new Object[]{str});
    }

    @VMP_Protected
    public static String bytesToString(byte[] data) {
        return (String) pro.VmObject(2892, new Object[]{data});
    }

    /**
     * Package-private, so only classes in this package can call it.
     */
    @VMP_Protected
    static byte[] applyKey(byte[] data, String key) {
        return (byte[]) pro.VmObject(2893, new Object[]{data, key});
    }


    public static final class Encoder {
        private static final char[] lowerCaseTable = null;
        private static final char[] upperCaseTable = null;

        // Tables are filled in by the protected VM
        static {
            pro.VmVoid(47, null);
        }

        /**
         * Always throws, so Encoder can never be instantiated and is used only through its static
         * methods.
         */
        private Encoder() {
            throw new UnsupportedOperationException("u can't instantiate me...");
        }

        @VMP_Protected
        public static String encodeToString(byte[] bytes) {
            return (String) pro.VmObject(48, new Object[]{bytes});
        }

        @VMP_Protected
        public static String encodeWithCase(byte[] bytes, boolean toLowerCase) {
            return (String) pro.VmObject(49, new Object[]{bytes, toLowerCase});
        }
    }

}
