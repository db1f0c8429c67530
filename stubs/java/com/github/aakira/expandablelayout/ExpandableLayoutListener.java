// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), not served by Maven Central: only the members this app calls.
package com.github.aakira.expandablelayout;

public interface ExpandableLayoutListener {
    void onPreOpen();

    void onPreClose();
}
