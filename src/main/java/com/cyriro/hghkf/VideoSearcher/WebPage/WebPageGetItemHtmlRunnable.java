/*
 * Defers handing an HTML string to a WebPageGetItem. run calls the static
 * WebPageGetItem.staticPostItem with the instance and html captured at construction, so that call
 * happens on whichever thread runs the runnable.
 */
package com.cyriro.hghkf.VideoSearcher.WebPage;

import ekan.pro;

import unnamed.VMP_Protected;

        /**
         * Runnable that holds a WebPageGetItem and one string so the pair can be run later.
         */
        public final /* synthetic */ class WebPageGetItemHtmlRunnable implements Runnable {
            public final /* synthetic */ WebPageGetItem getItem;
            public final /* synthetic */ String html;

            public /* synthetic */ WebPageGetItemHtmlRunnable(WebPageGetItem webPageGetItem, String html) {
                this.getItem = webPageGetItem;
                this.html = html;
            }

            @Override
            @VMP_Protected
            public final void run() {
                WebPageGetItem.staticPostItem(getItem, html);
            }
        }
