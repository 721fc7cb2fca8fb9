/*
 * Receives the OAID from OaidProvider and passes it to ApplicationInit.onOaidLoaded, which stores
 * it as APPApplication.uid when it is non-empty.
 */
package com.cyriro.hghkf;

import ekan.pro;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

public final class OaidCallback implements OaidProvider.Callback {

    @VMP_Protected
    public final void onGetOaid(String oaid) {
        ApplicationInit.onOaidLoaded(oaid);
    }
}
