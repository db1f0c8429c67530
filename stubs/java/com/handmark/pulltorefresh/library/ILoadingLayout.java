// Stand-in for Android-PullToRefresh 2.1.x (com.handmark.pulltorefresh.library), served only as apklib source: only the members this app calls.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
    void setLastUpdatedLabel(CharSequence label);
}
