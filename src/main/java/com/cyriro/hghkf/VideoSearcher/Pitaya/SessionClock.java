/*
 * Estimates server time in seconds from the last server timestamp, so request signing follows the
 * server clock rather than the device clock. setBaseTime stores the server time together with the
 * elapsedRealtime at that moment. getCachedTime adds the whole seconds elapsed since then, or
 * falls back to device time before any sync.
 */
package com.cyriro.hghkf.VideoSearcher.Pitaya;

import android.os.SystemClock;

import ekan.pro;

import unnamed.VMP_Protected;

public class SessionClock {
    private static long baseTime = 0;
    /**
     * Boxed so that null can mean "not synced yet". It holds elapsedRealtime in milliseconds at
     * sync time, not a time of day.
     */
    private static Long cachedTime = null;

    @VMP_Protected
    public static long getCachedTime() {
        // 当前的服务器时间（秒）：对时后按本机流逝的时间推算，未对时就用本机时间
        if (cachedTime == null) {
            return System.currentTimeMillis() / 1000;
        }
        // For example, after syncing at base 1000 s with elapsedRealtime at 50000 ms, a call 7500
        // ms later returns 1000 + 7 = 1007, because elapsed time is cut down to whole seconds.
        return baseTime + getElapsed() / 1000;
    }

    @VMP_Protected
    public static long getBaseTime() {
        return baseTime;
    }

    @VMP_Protected
    public static long getElapsed() {
        // elapsedRealtime keeps counting during deep sleep and does not change when the device
        // clock is set.
        return cachedTime == null ? 0 : SystemClock.elapsedRealtime() - cachedTime;
    }

    @VMP_Protected
    public static void setBaseTime(long baseTime) {
        SessionClock.baseTime = baseTime;
        cachedTime = SystemClock.elapsedRealtime();
    }
}
