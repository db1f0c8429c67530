// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), not served by Maven Central: only the members this app calls.
package com.github.aakira.expandablelayout;

public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {
    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
