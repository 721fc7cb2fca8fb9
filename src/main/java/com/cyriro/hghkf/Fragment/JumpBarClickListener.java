package com.cyriro.hghkf.Fragment;

import android.view.View;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * Same shape as the other listener: a fixed fragment reference in f$0, with each click forwarded
 * along with its view.
 */
public final class SearchSourceFragment$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final SearchSourceFragment f$0;

    public SearchSourceFragment$$ExternalSyntheticLambda1(SearchSourceFragment fragment) {
        f$0 = fragment;
    }

    @Override
    @VMP_Protected
    public final void onClick(View view) {
        SearchSourceFragment.$r8$lambda$XBhPCtfqrcqevUcuyYGUFSQfrxI(f$0, view);
    }
}
