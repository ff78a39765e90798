// Stand-in for the Baidu map SDK's listener of its general events (com.baidu.mapapi), which no
// registry serves: the network state and the state of the app's map key.
package com.baidu.mapapi;

public interface MKGeneralListener {
    void onGetNetworkState(int error);

    void onGetPermissionState(int error);
}
