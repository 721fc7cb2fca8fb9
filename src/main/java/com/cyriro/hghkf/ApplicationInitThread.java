/*
 * Background thread, started by ApplicationInit.init, that records the WebView default user agent
 * and whether the active network is mobile data into APPApplication's static fields.
 */
package com.cyriro.hghkf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebSettings;

import ekan.pro;

import unnamed.VMP_Protected;

class ApplicationInitThread extends Thread {
    final Application application;

    ApplicationInitThread(Application application) {
        this.application = application;
    }
    @VMP_Protected
    @Override
    public void run() {
        try {
            // getDefaultUserAgent can throw when no WebView is available; the fallback is the
            // "http.agent" system property.
            APPApplication.webViewUserAgent = WebSettings.getDefaultUserAgent(application);
        } catch (RuntimeException e) {
            // 没有WebView时用系统的UA
            Log.e("ApplicationInitThread", "user agent", e);
            APPApplication.webViewUserAgent = System.getProperty("http.agent");
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // No connectivity service or no active network counts as not mobile. Until this thread
        // finishes, readers see the defaults: a null user agent and isMobileData true.
        APPApplication.isMobileData = networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
