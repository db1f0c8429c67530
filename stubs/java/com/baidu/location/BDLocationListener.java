// Stand-in for the Baidu location SDK (com.baidu.location), not served by Maven Central: plain listener interface.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
