package com.cyriro.hghkf.VideoSearcher.Pitaya;

import ekan.pro;

import unnamed.VMP_Protected;

// --- 工具类 ---
public class PitayaTool {
    /**
     * Key text in Base64 form. It is public and not final, so any code can replace it.
     */
    public static String key = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA3VLHgbkFN0ebMaR4e0Dz6Z2mFexPBFKGqK0tuRhzu7XOrG92nKWfnublf2p1i22UN81whBLINjMttOuqW6fM9DCnAPTelud1zCXWYWIsv5Z19inJSG8vytJ7xg1dnfuRSRUkx11IE7bm0T/sM0sI4GgcktQJNSizyirHtuJjUUxxQabEhFkFeqQ5r+A69KjB5QkotCc4pG5lENyTARHGSsfaiJthaiH0yJ/8tUlyMgJ9H6/jbQg0wlLcEUzdfe2KuCPrTRzIzx4Cjm1JogT6JV2byvXpzAMC3O48LDiekJdVztg2Cj7E0cGrOsGs+IK6F7TWsKD/cIELTFhLz6dExQIDAQAB";

    static {
        // Static setup runs once, when the class is first initialized and before any method below.
        pro.VmVoid(3524, null);
    }

    @VMP_Protected
    public static String encryptText(String text) {
        return (String) pro.VmObject(3525, new Object[]{text});
    }

    /**
     * Returns a new string, because Java strings are immutable. The passed url is left unchanged.
     */
    @VMP_Protected
    public static String addKeyTime(String url) {
        return (String) pro.VmObject(3526, new Object[]{url});
    }

    @VMP_Protected
    public static String decode(String encryptedBase64, String timeStamp) {
        return (String) pro.VmObject(3527, new Object[]{encryptedBase64, timeStamp});
    }

    @VMP_Protected
    public static String md5(String text) {
        return (String) pro.VmObject(3528, new Object[]{text});
    }
}
