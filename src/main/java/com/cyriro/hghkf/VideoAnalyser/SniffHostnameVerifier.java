package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import unnamed.VMP_Protected;

public final class SniffHostnameVerifier implements HostnameVerifier {
    @Override
    @VMP_Protected
    public final boolean verify(String hostname, SSLSession session) {
        return pro.VmBoolean(1017, new Object[]{this, hostname, session});
    }
}
