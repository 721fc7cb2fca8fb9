package com.cyriro.hghkf.VideoSearcher.RedBean;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import ekan.pro;

import unnamed.VMP_Protected;

public class RedBeanTool {

    private static final StringFogImpl stringFog = null;

    static {
        pro.VmVoid(2283, null);
    }

    @VMP_Protected
    private static byte[] base64Decode(String base64Text) {
        return (byte[]) pro.VmObject(2284, new Object[]{base64Text});
    }

    @VMP_Protected
    public static String decryptLongRSA(String key) {
        return (String) pro.VmObject(2285, new Object[]{key});
    }

}
