/*
 * Immutable event a WebCodeGetter posts on the default EventBus when a fetch fails and no saved
 * copy is returned instead. Subscribers filter with isFrom, then use id and extra to match the
 * failure to their request.
 */
package com.cyriro.hghkf.WebCodeGetter;

/**
 * A fetch that failed, posted on the default EventBus like WebCodeSuccessMessage.
 */
public class WebCodeFailureMessage {
    private final Object owner;
    private final int id;
    private final String url;
    private final Exception error;
    private final Object extra;
    private final Object userData;

    WebCodeFailureMessage(Object owner, int id, String url, Exception error, Object extra, Object userData) {
        this.owner = owner;
        this.id = id;
        this.url = url;
        this.error = error;
        this.extra = extra;
        this.userData = userData;
    }

    /**
     * Compares by identity, not equals, so two owners that are equal but distinct objects never
     * receive each other's failures.
     */
    public boolean isFrom(Object owner) {
        return this.owner == owner;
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

    public Exception getError() {
        return error;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getUserData() {
        return userData;
    }
}
