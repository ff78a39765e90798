// Stand-in for the Baidu location SDK's options (com.baidu.location.LocationClientOption), which no
// registry serves: whether the client asks GPS first.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
