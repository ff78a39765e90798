/*
 * Shows and stores the start time picked in settings: the summary is the value followed by the
 * clock suffix, and the raw value is saved under "starttime".
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client2718895.LocalSettingsActivity;
import cn.zhui.client2718895.R;

public final class StartTimeChangeListener implements Preference.OnPreferenceChangeListener
{
	private LocalSettingsActivity activity;
	
	private ListPreference preference;
	
	public StartTimeChangeListener(LocalSettingsActivity activity, ListPreference preference)
	{
		this.activity = activity;
		
		this.preference = preference;
	}
	
	public final boolean onPreferenceChange(Preference preference, Object newValue)
	{
		this.preference.setSummary((String)newValue + this.activity.getString(R.string.pref_title_clock));
		
		SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).edit();
		
		editor.putString("starttime", (String)newValue);
		
		editor.commit();
		
		// Returning true also lets the ListPreference record the value itself.
		return true;
	}
}
