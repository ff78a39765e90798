// Stand-in for the Baidu map SDK's engine (com.baidu.mapapi.BMapManager), which no registry
// serves. The key service can't be had, so every key is denied (300).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static final int ERROR_PERMISSION_DENIED = 300;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(ERROR_PERMISSION_DENIED);
        return true;
    }
}
