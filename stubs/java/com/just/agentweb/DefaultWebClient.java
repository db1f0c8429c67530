// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

public class DefaultWebClient {

    /** How links to other apps are opened. DISALLOW: never; the WebView keeps them. */
    public enum OpenOtherPageWays {
        DISALLOW
    }
}
