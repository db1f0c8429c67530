/*
 * Typed wrappers for findViewById. find searches every time; hold keeps a per-root SparseArray in
 * the root view's tag, so repeated lookups of the same id skip the search.
 */
package com.ralbelio.base.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * findViewById的泛型写法；hold在列表项的tag里缓存找到的子View
 */
public class ViewFindUtils {

    private ViewFindUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T hold(View view, int id) {
        Object tag = view.getTag();
        SparseArray<View> viewHolder;
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else if (tag == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        } else {
            // tag已被别处使用，不缓存
            return (T) view.findViewById(id);
        }
        View childView = viewHolder.get(id);
        // An id that was not found is stored as null, so it is searched again on every later call.
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
