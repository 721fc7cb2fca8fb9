/*
 * Bridges OaidProvider's callback to KuaikanSearcher.dispatchEventStart, passing along the
 * searcher and WebCodeGetter given at construction. The search therefore cannot begin before the
 * provider answers. The oaid string is passed exactly as delivered, without checks for null or
 * empty.
 */
package com.cyriro.hghkf.VideoSearcher.Kuaikan;

import com.cyriro.hghkf.WebCodeGetter.WebCodeGetter;

import ekan.pro;

import oaid.OaidProvider;

import unnamed.VMP_Protected;

/**
 * Holds the searcher and getter passed at construction. onGetOaid starts the search with the
 * received string.
 */
public final class KuaikanSearcherOaidCallback implements OaidProvider.Callback {
    public final KuaikanSearcher searcher;
    public final WebCodeGetter webCodeGetter;

    public KuaikanSearcherOaidCallback(KuaikanSearcher kuaikanSearcher, WebCodeGetter getter) {
        searcher = kuaikanSearcher;
        webCodeGetter = getter;
    }

    @Override
    @VMP_Protected
    public final void onGetOaid(String oaid) {
        KuaikanSearcher.dispatchEventStart(searcher, webCodeGetter, oaid);
    }
}
