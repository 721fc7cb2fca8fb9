package com.cyriro.hghkf;

import ekan.pro;

import unnamed.VMP_Protected;

public final class OaidCallback {

    @VMP_Protected
    public final void onGetOaid(String oaid1) {
        // Forwards the value with this as the first element.
        pro.VmVoid(2281, new Object[]{this, oaid1});
    }
}
