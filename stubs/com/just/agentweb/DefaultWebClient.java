// Stand-in for AgentWeb's DefaultWebClient (AgentWeb is not served): only the choice of how other
// apps' links open, which the builder takes.
package com.just.agentweb;

/**
 * Only holds the enum; AgentWeb's DefaultWebClient is a WebViewClient.
 */
public class DefaultWebClient {
    public enum OpenOtherPageWays { DERECT, ASK, DISALLOW }
}
