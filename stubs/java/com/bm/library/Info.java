// Stand-in for PhotoView (com.bm.library, bm-x), not served by Maven Central: only the members this app calls.
package com.bm.library;

/** The library's snapshot of an image's position; the app only declares a field of this type. */
public class Info {
}
