// Stand-in for AgentWeb 4.x (com.just.agentweb), not served by Maven Central: only the members this app calls.
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);
}
