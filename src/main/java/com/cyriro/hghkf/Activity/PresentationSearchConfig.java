package com.cyriro.hghkf.Activity;

import com.cyriro.hghkf.VideoSearcher.SearchConfig;

/**
 * The constructor arguments go to SearchConfig in the same order. outer is assigned only after
 * super returns, so it is still null while the superclass constructor runs.
 */
@SuppressWarnings("all")
class PresentationSearchConfig extends SearchConfig {
    final PresentationActivity outer;

    PresentationSearchConfig(PresentationActivity outer, String tips, String item, String url, String source) {
        super(tips, item, url, source);
        this.outer = outer;
    }
}
