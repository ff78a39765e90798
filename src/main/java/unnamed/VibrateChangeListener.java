package unnamed;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client2718895.LocalSettingsActivity;

/**
 * Change listener of the vibrate checkbox preference: shows the new state in the summary and puts
 * the new value into the application preferences editor.
 */
public final class VibrateChangeListener
    implements Preference.OnPreferenceChangeListener
{

    public final boolean onPreferenceChange(Preference preference, Object newValue)
    {
        vibratePreference.setSummary(((Boolean)newValue).booleanValue() ? activity.getString(R.string.vibrate_on) : activity.getString(R.string.vibrate_off));
        activity.getSharedPreferences("cn.zhui.client2718895_preferences", Context.MODE_PRIVATE).edit().putBoolean("vibrate", ((Boolean)newValue).booleanValue());
        return true;
    }

    private CheckBoxPreference vibratePreference;
    private LocalSettingsActivity activity;

    public VibrateChangeListener(LocalSettingsActivity activity, CheckBoxPreference vibratePreference)
    {
        this.activity = activity;
        this.vibratePreference = vibratePreference;
    }
}
