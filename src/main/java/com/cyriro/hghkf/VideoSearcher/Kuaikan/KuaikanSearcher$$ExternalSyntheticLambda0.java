package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Holds the searcher and getter passed at construction. onGetOaid hands this object and the
 * received string to pro.
 */
public final class KuaikanSearcher$$ExternalSyntheticLambda0 {
    public final KuaikanSearcher f$0;
    public final WebCodeGetter f$1;

    public KuaikanSearcher$$ExternalSyntheticLambda0(KuaikanSearcher searcher, WebCodeGetter webCodeGetter) {
        f$0 = searcher;
        f$1 = webCodeGetter;
    }

    @VMP_Protected
    public final void onGetOaid(String str) {
        pro.VmVoid(429, new Object[]{this, str});
    }
}
