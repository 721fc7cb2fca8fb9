/*
 * Passes OkHttp hostname checks for the cacher's client to M3U8Cacher.isHostTrusted, keeping the
 * rule in the cacher class.
 */
package com.cyriro.hghkf.LocalServer.M3U8;

import ekan.pro;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import unnamed.VMP_Protected;

public final class M3U8CacherHostVerifier implements HostnameVerifier {
    @Override
    @VMP_Protected
    public final boolean verify(String hostname, SSLSession session) {
        return M3U8Cacher.isHostTrusted(hostname, session);
    }
}
