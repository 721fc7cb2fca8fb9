/*
 * Event a WebCodeGetter posts for every page it delivers, fresh or from a saved copy. The four
 * constructor values are final. owner, id, finalUrl, userData and fromLocal are package-private
 * and filled in by WebCodeGetter.post just before posting, so subscribers should only read them.
 */
package com.cyriro.hghkf.WebCodeGetter;

/**
 * A page fetched by a WebCodeGetter, posted on the default EventBus. Every subscriber sees every
 * message: each keeps those whose owner is itself (isFrom) and tells its requests apart by id.
 */
public class WebCodeSuccessMessage {
    private final int result;
    private final String url;
    private final String code;
    private final Object extra;
    Object owner;
    int id;
    String finalUrl;
    Object userData;
    boolean fromLocal;

    public WebCodeSuccessMessage(int result, String url, String code, Object extra) {
        this.result = result;
        this.url = url;
        this.code = code;
        this.extra = extra;
    }

    /**
     * Compares by identity, so a subscriber must pass the exact object it gave WebCodeGetter as
     * owner.
     */
    public boolean isFrom(Object owner) {
        return this.owner == owner;
    }

    public int getResult() {
        return result;
    }

    public Object getOwner() {
        return owner;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    /** The address the page came from after redirects; the requested one when there were none. */
    public String getFinalUrl() {
        return finalUrl == null ? url : finalUrl;
    }

    public String getCode() {
        return code;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getUserData() {
        return userData;
    }

    /** True when the code is the local copy saved by an earlier fetch, not a fresh one. */
    public boolean isFromLocal() {
        return fromLocal;
    }
}
