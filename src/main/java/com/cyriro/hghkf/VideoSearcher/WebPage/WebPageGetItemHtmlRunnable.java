package com.cyriro.hghkf.VideoSearcher.WebPage;

import ekan.pro;

import unnamed.VMP_Protected;

        /**
         * Runnable that holds a WebPageGetItem and one string so the pair can be run later.
         */
        public final /* synthetic */ class WebPageGetItem$$ExternalSyntheticLambda0 implements Runnable {
            public final /* synthetic */ WebPageGetItem f$0;
            public final /* synthetic */ String f$1;

            public /* synthetic */ WebPageGetItem$$ExternalSyntheticLambda0(WebPageGetItem webPageGetItem, String str) {
                this.f$0 = webPageGetItem;
                this.f$1 = str;
            }

            @Override
            @VMP_Protected
            public final void run() {
                WebPageGetItem.staticPostItem(f$0, f$1);
            }
        }
