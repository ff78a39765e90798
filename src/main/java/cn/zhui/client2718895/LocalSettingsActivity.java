/*
 * Builds the notification settings screen from the local_settings XML and loads the interval value
 * and label arrays into public fields. It then gives each of the five preferences a starting
 * summary from its stored state. Each preference also gets its own change listener, which is
 * handed the activity and that preference.
 */
package cn.zhui.client2718895;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotificationChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * The local settings of the new-message notifications: on or off, how often to check, the quiet
 * hours and vibration. Each is kept in the app's default preferences and shown in its summary.
 */
public class LocalSettingsActivity extends PreferenceActivity {
    /**
     * Filled from the interval_values resource in onCreate, before any listener is registered, so
     * it is null until then.
     */
    public String[] intervalValues;
    public CharSequence[] intervalEntries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findPreference call below, since those keys exist only once this
        // XML is inflated.
        addPreferencesFromResource(R.xml.local_settings);
        intervalValues = getResources().getStringArray(R.array.interval_values);
        intervalEntries = getResources().getTextArray(R.array.interval_entries);
        CheckBoxPreference notification = (CheckBoxPreference) findPreference("bgnotification");
        // The checked state picks the label: checked shows the open string, unchecked the close
        // string.
        notification.setSummary(notification.isChecked() ? R.string.open : R.string.close);
        notification.setOnPreferenceChangeListener(new BackgroundNotificationChangeListener(this, notification));
        ListPreference interval = (ListPreference) findPreference("interval");
        // getEntry gives the label matching the stored value, not the raw value; with no match it
        // is null and the summary is blank.
        interval.setSummary(interval.getEntry());
        interval.setOnPreferenceChangeListener(new IntervalChangeListener(this, interval));
        ListPreference start = (ListPreference) findPreference("starttime");
        // The raw stored value is followed by the clock suffix, so a stored "8" shows as "8" plus
        // the pref_title_clock text.
        start.setSummary(start.getValue() + getString(R.string.pref_title_clock));
        start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
        ListPreference end = (ListPreference) findPreference("endtime");
        end.setSummary(end.getValue() + getString(R.string.pref_title_clock));
        end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
        CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
        vibrate.setSummary(vibrate.isChecked() ? R.string.vibrate_on : R.string.vibrate_off);
        vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
    }
}
