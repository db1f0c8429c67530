// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

/** Built by createAgentWeb(); ready() creates the WebView in its parent, go(url) loads the page. */
public class PreAgentWeb {
    private final AgentWeb.AgentBuilder mBuilder;
    private AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb.AgentBuilder builder) {
        mBuilder = builder;
    }

    public PreAgentWeb ready() {
        if (mAgentWeb == null) {
            mAgentWeb = new AgentWeb(mBuilder);
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        mAgentWeb.getUrlLoader().loadUrl(url);
        return mAgentWeb;
    }
}
