package com.cyriro.hghkf.Fragment;

import ekan.pro;

import unnamed.VMP_Protected;

/**
 * The listener and index are captured once. Both are final, so run always sees the values given at
 * construction.
 */
public final class SearchSourceFragment$4$$ExternalSyntheticLambda0 implements Runnable {
    public final SearchSourceFragment$4 f$0;
    public final /* synthetic */ int f$1;

    public SearchSourceFragment$4$$ExternalSyntheticLambda0(SearchSourceFragment$4 listener, int index) {
        f$0 = listener;
        f$1 = index;
    }

    @Override
    @VMP_Protected
    public final void run() {
        f$0._lambda$onFind$0(f$1);
    }
}
