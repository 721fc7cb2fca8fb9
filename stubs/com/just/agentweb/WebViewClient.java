// Stand-in for AgentWeb's WebViewClient (AgentWeb is not served): the plain android.webkit client.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
