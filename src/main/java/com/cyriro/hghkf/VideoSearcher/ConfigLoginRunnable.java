/*
 * Calls ConfigLogin.login, so login can run itself again on the UI thread, where the WebView may
 * be created.
 */
package com.cyriro.hghkf.VideoSearcher;

import ekan.pro;

import unnamed.VMP_Protected;

public final class ConfigLoginRunnable implements Runnable {

    public final ConfigLogin login;

    public ConfigLoginRunnable (ConfigLogin login)
    {
        this.login = login;
    }

    @Override
    @VMP_Protected
    public final void run() {
        login.login();
    }
}
