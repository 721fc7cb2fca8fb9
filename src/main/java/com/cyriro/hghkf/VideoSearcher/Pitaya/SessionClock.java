package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

public class SessionClock {
    /**
     * Static state, so the whole process shares one clock. baseTime starts at 0 and cachedTime at
     * null until set.
     */
    private static long baseTime = 0;
    private static Long cachedTime = null;

    @VMP_Protected
    public static long getCachedTime() {
        return pro.VmLong(3963, null);
    }

    @VMP_Protected
    public static long getBaseTime() {
        return pro.VmLong(3964, null);
    }

    @VMP_Protected
    public static long getElapsed() {
        return pro.VmLong(3965, null);
    }

    /**
     * Static setter, so a change is seen by every caller.
     */
    @VMP_Protected
    public static void setBaseTime(long baseTime) {
        pro.VmVoid(3966, new Object[]{baseTime});
    }
}
