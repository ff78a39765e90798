/*
 * Feeds location updates to the activity and uses a location fix, or a disabled provider, to start
 * loading content. Each new location is stored on the activity and written to UrlBuilder.location
 * as "latitude,longitude". While no content exists yet, it starts the load runnable on a new
 * thread unless a load is already running. The loading flag is set first, so a second callback
 * does not start another load.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import cn.zhui.client2718895.main;

//定位数据接口
public final class LocationUpdateListener implements LocationListener {
    private main activity;
    public LocationUpdateListener(main activity) {
    	super();
    	this.activity = activity;
    }
    
	@Override
	public final void onLocationChanged(Location location) {
	  // 定位数据发生改变时调用此方法，更新地理位置
	  main.setLocation(this.activity, location);
	  
	  UrlBuilder.location = String.valueOf(main.getLocation(this.activity).getLatitude()) + 
	  	"," + main.getLocation(this.activity).getLongitude();
	  
	  if(  main.getContent(this.activity) == null){
	  	ApiClient.log( "locationManager.removeUpdates");
	  	// Only a fix from the network provider unregisters this listener; fixes from other
	  	// providers keep it registered.
	  	if(LocationManager.NETWORK_PROVIDER.equals( location.getProvider()))
	  	  main.getLocationManager(this.activity).removeUpdates(this);
	  	
	  	if(!main.isLoading(this.activity)){
	  		ApiClient.log( "loadContent 3");
	  		main.setLoading(this.activity, true);
	  		new Thread(main.getLoadContentRunnable(this.activity)).start();
	  	}	
	  }
  }

	/**
	 * With the provider off, content loads without waiting for a location, so no coordinates are
	 * set for it.
	 */
	@Override
	public final void onProviderDisabled(String provider) {
	  // 当手机没有开启GPS定位服务时，判断后直接登录程序，登录时不附加经纬度信息；
	  if(  main.getContent(this.activity) == null){
		  if(!main.isLoading(this.activity)){
	  		main.setLoading(this.activity, true);
	  		new Thread(main.getLoadContentRunnable(this.activity)).start();
	  	}	
	  }
  }

	@Override
	public final void onProviderEnabled(String provider) {
	  // 当GPS LocationProvider可用的时候，直接调用这个方法
  }

	/**
	 * Status changes are only logged; they do not affect loading.
	 */
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
    // 当GPS LocationProvider的状态在OUT_OF_SERVICE,AVAILABLE或者 TEMPORARILY_UNAVAILABLE直接切换时调用此方法
	  switch(status){
	  case LocationProvider.OUT_OF_SERVICE:
		  ApiClient.info( "GPS","当前GPS状态为服务区外状态");
		  break;
	  case LocationProvider.TEMPORARILY_UNAVAILABLE:
		  ApiClient.info( "GPS","当前GPS状态为暂停服务状态");
		  break;
	  case LocationProvider.AVAILABLE:
		  ApiClient.info( "GPS","当前GPS状态为可见状态");
		  break;
	  }
  }
}
