package com.cyriro.hghkf.Config;

import ekan.pro;

import unnamed.VMP_Protected;

public class ThemeConfig {

    /**
     * Declared without an initializer, so it holds null until something assigns it.
     */
    public static Object[][] themes;

    static {
        pro.VmVoid(3219,null);
    }

    @VMP_Protected
    public static Object[] getTheme(int id){
        // The cast throws ClassCastException if the returned value is not an Object[].
        return (Object[]) pro.VmObject(3220,new Object[]{id});
    }

}
