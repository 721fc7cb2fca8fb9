/*
 * Process-wide singleton okhttp Dns that passes every lookup straight to Dns.SYSTEM.
 * WebCodeGetter.getClient installs it on the shared client.
 */
package com.cyriro.hghkf.WebCodeGetter;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The one DNS every okhttp client of the app uses: the system's lookup.
 */
public class WebCodeDns implements Dns {
    private static WebCodeDns instance;

    private WebCodeDns() {
    }

    /**
     * The context may be null: nothing here needs one.
     */
    public static synchronized WebCodeDns Instance(Context context) {
        if (instance == null) {
            instance = new WebCodeDns();
        }
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }
}
