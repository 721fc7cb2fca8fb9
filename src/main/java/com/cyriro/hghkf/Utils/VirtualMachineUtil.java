package com.cyriro.hghkf.Utils;

import android.content.Context;

import ekan.pro;

import unnamed.VMP_Protected;

public class VirtualMachineUtil {

    @VMP_Protected
    public static void check(Context context) {
        pro.VmVoid(3789, new Object[]{
                context});
    }
}
