/*
 * Applies a new check interval. It shows the matching entry text as the summary, stores the raw
 * value under "interval", and restarts CheckNewService when notifications use the "http" type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2718895.CheckNewService;
import cn.zhui.client2718895.LocalSettingsActivity;
import cn.zhui.client2718895.R;

public final class IntervalChangeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	
	private ListPreference preference;
	
	public IntervalChangeListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		int idx;
		
		// find the entry whose value was chosen
		for(idx = 0; idx < 3; idx++)
		{
			// Only the first three values are compared. idx indexes the parallel intervalEntries
			// array, so value i is shown with entry i.
			if(this.activity.intervalValues[idx].equals(newValue))
			{
				break;
			}
		}
		
		this.preference.setSummary(this.activity.intervalEntries[idx]);
		
		SharedPreferences.Editor e = this.activity.getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).edit();
		
		e.putString("interval", (String)newValue);
		
		e.commit();
		
		if(this.activity.getString(R.string.notification_type).equals("http"))
		{
			// Stopping first makes startService create a new service instance, instead of only
			// delivering another start command to the running one.
			this.activity.stopService(new Intent(this.activity, CheckNewService.class));
			
			this.activity.startService(new Intent(this.activity, CheckNewService.class));
		}
		
		return true;
	}
}
