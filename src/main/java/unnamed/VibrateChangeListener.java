package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2718895.LocalSettingsActivity;

/*FILENAME: VibrateChangeListener.java

PURPOSE: Custom preference change listener for the vibrate checkbox preference

WHAT IT DOES:
- Handles changes to the vibrate preference setting
- Updates the preference summary text to reflect current state
- Puts the new value into the application preferences editor

HOW IT WORKS:
- Implements android.preference.Preference.OnPreferenceChangeListener
- When preference value changes, gets the new boolean value
- Picks one of two summary strings based on state
- Accepts the change by returning true */
public final class VibrateChangeListener
    implements Preference.OnPreferenceChangeListener
{

    public final boolean onPreferenceChange(Preference preference, Object obj)
    {
        vibratePreference.setSummary(((Boolean)obj).booleanValue() ? activity.getString(R.string.vibrate_on) : activity.getString(R.string.vibrate_off));
        activity.getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)obj).booleanValue());
        return true;
    }

    private CheckBoxPreference vibratePreference;
    private LocalSettingsActivity activity;

    public VibrateChangeListener(LocalSettingsActivity localsettingsactivity, CheckBoxPreference checkboxpreference)
    {
        activity = localsettingsactivity;
        vibratePreference = checkboxpreference;
    }
}
