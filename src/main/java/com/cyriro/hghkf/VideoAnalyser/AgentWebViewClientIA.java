/*
 * Holds no fields or methods; the web page's load events go to VideoAnalyser's own nested client.
 */
package com.cyriro.hghkf.VideoAnalyser;

public final class AgentWebViewClientIA {
}
