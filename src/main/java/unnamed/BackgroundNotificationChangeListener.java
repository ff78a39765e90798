/*
 * Turns background notifications on or off when the check box changes. A string resource picks
 * which service to start or stop, the box summary is set to the open or close text, and the choice
 * is written as "bgnotification" to the app's preference file. That file name follows the
 * package-plus-"_preferences" pattern that default shared preferences use.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2718895.CheckNewService;
import cn.zhui.client2718895.LocalSettingsActivity;
import cn.zhui.client2718895.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotificationChangeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	
	private CheckBoxPreference preference;
	
	public BackgroundNotificationChangeListener(LocalSettingsActivity activity, CheckBoxPreference preference)
	{
		this.activity = activity;
		
		this.preference = preference;
	}
	
	/**
	 * Returning true lets the check box keep the new value. If notification_type is neither "http"
	 * nor "socket", no service is touched, but the summary and the stored flag still change.
	 */
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		// commit writes synchronously, before the method returns.
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).edit();
		
		if(((Boolean)newValue).booleanValue() == true)
		{
			if(this.activity.getString(R.string.notification_type).equals("http"))
			{
				this.activity.startService(new Intent(this.activity, CheckNewService.class));
			}
			if(this.activity.getString(R.string.notification_type).equals("socket"))
			{
				this.activity.startService(new Intent(this.activity, TuisongService.class));
			}
			this.preference.setSummary(this.activity.getString(R.string.open));
			
			editor.putBoolean("bgnotification", true);
			
			editor.commit();
		}
		else
		{
			if(this.activity.getString(R.string.notification_type).equals("http"))
			{
				this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			}
			if(this.activity.getString(R.string.notification_type).equals("socket"))
			{
				this.activity.stopService(new Intent(this.activity, TuisongService.class));
			}
			
			this.preference.setSummary(this.activity.getString(R.string.close));
			
			editor.putBoolean("bgnotification", false);
			
			editor.commit();
		}
		
		return true;
	}
}
