package unnamed;

import android.widget.Toast;

import cn.zhui.client2718895.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Listener that receives general Baidu Map SDK callbacks for network and permission state changes.
 * - Implements com.baidu.mapapi.MKGeneralListener interface
 * - onGetNetworkState(): logs the error and shows an error toast
 * - onGetPermissionState(): logs the error
 * - If the key is not accepted (error other than 0): shows error toast and sets MyApplication.instance.mapAuthorized = false
 */
public final class MapGeneralListener implements MKGeneralListener{

	@Override
	public final void onGetNetworkState(int error) {
		ApiClient.log("MyGeneralListener", (new StringBuilder("onGetNetworkState error is ")).append(error).toString());
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onGetPermissionState(int error) {
		ApiClient.log("MyGeneralListener", (new StringBuilder("onGetPermissionState error is ")).append(error).toString());
        if(error != 0)
        {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_key_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapAuthorized = false;
        }
	}

}
