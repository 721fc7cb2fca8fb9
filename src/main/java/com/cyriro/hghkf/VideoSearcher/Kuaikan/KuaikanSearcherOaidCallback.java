package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

/**
 * Holds the searcher and getter passed at construction. onGetOaid hands this object and the
 * received string to pro.
 */
public final class KuaikanSearcher$$ExternalSyntheticLambda0 implements OaidProvider.Callback {
    public final KuaikanSearcher f$0;
    public final WebCodeGetter f$1;

    public KuaikanSearcher$$ExternalSyntheticLambda0(KuaikanSearcher searcher, WebCodeGetter webCodeGetter) {
        f$0 = searcher;
        f$1 = webCodeGetter;
    }

    @Override
    @VMP_Protected
    public final void onGetOaid(String str) {
        KuaikanSearcher.$r8$lambda$Lf6aiRlbuUrVhmjjAM0pJ9Crl4M(f$0, f$1, str);
    }
}
