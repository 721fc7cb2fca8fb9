package com.cyriro.hghkf.LocalServer.NanoHTTPD;

/**
 * Holds no fields or methods, so only the type name itself can be used.
 */
public final class NanoHTTPD$DefaultTempFileManagerFactory_IA {}
