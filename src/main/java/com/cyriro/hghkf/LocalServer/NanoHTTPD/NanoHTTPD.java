/*
 * Only re-exposes the hostname-and-port constructor of fi.iki.elonen.NanoHTTPD; all serving
 * behaviour is inherited from that class.
 */
package com.cyriro.hghkf.LocalServer.NanoHTTPD;

/**
 * The app's HTTP server base: the served org.nanohttpd 2.3.1 NanoHTTPD, under the app's own name.
 * Subclasses override serve(IHTTPSession) and answer with newFixedLengthResponse/newChunkedResponse.
 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {
    public NanoHTTPD(String hostname, int port) {
        super(hostname, port);
    }
}
