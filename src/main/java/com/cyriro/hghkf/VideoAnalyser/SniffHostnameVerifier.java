/*
 * Every host name check from okHttpClient is routed to VideoAnalyser.verifyHostname, which returns
 * true.
 */
package com.cyriro.hghkf.VideoAnalyser;

import ekan.pro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import unnamed.VMP_Protected;

public final class SniffHostnameVerifier implements HostnameVerifier {
    @Override
    @VMP_Protected
    public final boolean verify(String hostname, SSLSession session) {
        return VideoAnalyser.verifyHostname(hostname, session);
    }
}
