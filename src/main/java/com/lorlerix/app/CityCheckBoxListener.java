/*
 * Each time the box changes, stores the setting "cityCheckBox" as "1" when it is checked and "0"
 * when it is cleared.
 */
package com.lorlerix.app;

import android.widget.CompoundButton;

import com.branolia.fastapp.FastApp;

class CityCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    CityCheckBoxListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FastApp.setSetting("cityCheckBox", (isChecked ? "1" : "0"));
    }
}
