// Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: a named point of interest of a fix.
package com.baidu.location;

public class Poi {
    private final String mName;

    public Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
