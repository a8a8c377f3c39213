/*
 * Loads the settings screen from ui_settings and reacts to taps on three switches. Tapping the
 * notification-reminder switch while it is on opens the notification listener settings. Tapping
 * the call-reminder switch copies its saved value into the app's own preference store, then asks
 * the host activity for the phone-state permission.
 */
package app.selravio.flashlight.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import app.selravio.flashlight.app.FlashApplication;
import app.selravio.flashlight.base.IBaseActivity;
import app.selravio.flashlight.control.NotificationListenerHelper;
import app.selravio.flashlight.pro.R;
import app.selravio.flashlight.cache.PreferenceFacade;

public class SettingFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    SwitchPreference notificationPref;

    SwitchPreference notificationReminderPref;
    SwitchPreference callReminderPref;

    /**
     * The host activity, set at the end of onActivityCreated and used by the click handler.
     */
    Context activity;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        addPreferencesFromResource(R.xml.ui_settings);

        notificationPref = (SwitchPreference) findPreference("pNotification");
        notificationPref.setOnPreferenceClickListener(this);

        notificationReminderPref = (SwitchPreference) findPreference("pNotificationReminder");
        notificationReminderPref.setOnPreferenceClickListener(this);

        callReminderPref = (SwitchPreference) findPreference("pCallReminder");
        callReminderPref.setOnPreferenceClickListener(this);

        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        // A switch toggles before its click listener runs, so isChecked() gives the new state:
        // turning it on opens settings, and turning it off does nothing.
        if ("pNotificationReminder".equals(key) && notificationReminderPref.isChecked()) {
            NotificationListenerHelper.getInstance(activity).openListenerSettings(activity);
        }

        if ("pCallReminder".equals(key) && activity instanceof IBaseActivity) {
            // The switch has already saved its new state to the default shared preferences, so
            // this read returns it; the value is then copied into PreferenceFacade.
            boolean callRemindChecked = PreferenceManager.getDefaultSharedPreferences(FlashApplication.getAppContext())
                    .getBoolean("pCallReminder", false);
            PreferenceFacade.getInstance(FlashApplication.getAppContext()).setBoolean("pCallReminder"
                    , callRemindChecked);
            ((IBaseActivity) activity).requestPermission(Manifest.permission.READ_PHONE_STATE);
        }


        // Returning false reports the click as not handled.
        return false;
    }

}
