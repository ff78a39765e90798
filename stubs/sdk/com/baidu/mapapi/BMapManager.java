// Stand-in for the Baidu map SDK's engine (com.baidu.mapapi.BMapManager), which no registry
// serves. It can't reach the key service, so it checks the app's key only locally: an empty key
// is denied (300), any other is accepted (0).
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    public static final int ERROR_PERMISSION_DENIED = 300;

    public BMapManager(Context context) {
    }

    public boolean init(String key, MKGeneralListener listener) {
        listener.onGetPermissionState(key == null || key.length() == 0 ? ERROR_PERMISSION_DENIED : 0);
        return true;
    }
}
