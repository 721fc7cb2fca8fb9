/*
 * Set as the Sogou fragment's error listener. onSearchError goes through the static
 * handleSogouError to SearchActivity.onSogouError, which switches the results pager to the source
 * tab.
 */
package com.cyriro.hghkf.Activity;

import ekan.pro;

import unnamed.VMP_Protected;

public final class SearchActivitySearchErrorListener implements SearchActivity.OnSearchSogouErrorListener {
    public final SearchActivity activity;

    public SearchActivitySearchErrorListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @VMP_Protected
    public final void onSearchError() {
        SearchActivity.handleSogouError(activity);
    }
}
