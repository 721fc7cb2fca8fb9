/*
 * Reports the SSID of the connected Wi-Fi network, or a status text when it cannot.
 * getWiFiInfoSSID checks in turn that a WifiManager exists, that Wi-Fi is on and that the
 * connection is complete. On API 17 and later it also requires the GPS provider to be enabled. It
 * then finds the SSID by matching the connection's network id against the configured networks,
 * falling back to the connection's own SSID.
 */
package com.cyriro.hghkf.Widget.Dlna

import android.content.Context
import android.location.LocationManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.util.Log

import com.cyriro.hghkf.BuildConfig

/**
 * The constructor is private, so no instances are made and only the companion function is used.
 */
class Utils private constructor() {
    companion object {
        /**
         * These texts are returned in place of an SSID, and UNKNOWN also marks that no SSID has
         * been found yet.
         */
        private const val WIFI_DISABLED = "WIFI已关闭"
        private const val WIFI_NO_CONNECT = "未连接WIFI"
        private const val WIFI_NO_PERMISSION = "无WIFI权限"
        private const val UNKNOWN = "未知设备"

        fun getWiFiInfoSSID(context: Context): String {
            var ssID = UNKNOWN
            val wifiManager =
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?
            if (wifiManager == null) {
                // Inside the companion, getTag(this) gives the companion's simple name, Companion.
                if (BuildConfig.DEBUG) Log.e(getTag(this), "Reason wifiManager is null")
                return ssID
            }
            if (!wifiManager.isWifiEnabled()) {
                if (BuildConfig.DEBUG) Log.w(getTag(this), "Reason wifi is disabled")
                return WIFI_DISABLED
            }
            val wifiInfo = wifiManager.getConnectionInfo()
            if (wifiInfo == null) {
                if (BuildConfig.DEBUG) Log.w(getTag(this), "Reason wifiInfo is null")
                return ssID
            } else if (wifiInfo.getSupplicantState() !== SupplicantState.COMPLETED) {
                if (BuildConfig.DEBUG) Log.w(getTag(this), "Reason wifiInfo.SupplicantState is not completed")
                return WIFI_NO_CONNECT
            } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ECLAIR) {
                ssID = wifiInfo.getSSID()
            } else {
                val hasPermission: Boolean
                // Below API 17 no location gate applies.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    hasPermission = true
                } else {
                    // Each branch assigns hasPermission exactly once, as the val requires.
                    val locationManager =
                        context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    if (locationManager == null) {
                        // A missing LocationManager makes the function return UNKNOWN.
                        ssID = UNKNOWN
                        hasPermission = false
                    } else {
                        // This tests only whether the GPS provider is switched on, and when it is
                        // off the function returns WIFI_NO_PERMISSION.
                        hasPermission = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        if (!hasPermission) {
                            if (BuildConfig.DEBUG)
                                Log.e(getTag(this),
                                    "Reason requires access to the GPS Location Info")
                            ssID = WIFI_NO_PERMISSION
                        }
                    }
                }
                if (hasPermission) {
                    val wid = wifiInfo.getNetworkId()
                    // With network id -1 the result stays UNKNOWN. Without a matching configuration
                    // the connection's own SSID is taken.
                    if (wid != -1) {
                        val wifiConfigList = wifiManager.getConfiguredNetworks()
                        // The first configuration whose networkId matches wins.
                        for (wifiConfig: WifiConfiguration in wifiConfigList) {
                            if (wifiConfig.networkId == wid) {
                                ssID = wifiConfig.SSID
                                break
                            }
                        }
                        // Since Android 10 the configured list is empty for ordinary apps.
                        if (ssID == UNKNOWN && wifiInfo.getSSID() != WifiManager.UNKNOWN_SSID) ssID = wifiInfo.getSSID()
                    }
                }
            }
            return ssID
        }
    }
}

// Log tag derived from the object's class name
fun getTag(any: Any): String = any.javaClass.simpleName
