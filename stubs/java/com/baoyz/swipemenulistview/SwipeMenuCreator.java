// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central: only the members this app calls.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
