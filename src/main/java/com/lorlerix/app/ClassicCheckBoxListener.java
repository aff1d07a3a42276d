/*
 * Each time the box changes, stores the setting "classicCheckBox" as "1" when it is checked and
 * "0" when it is cleared.
 */
package com.lorlerix.app;

import android.widget.CompoundButton;

import com.branolia.fastapp.FastApp;

class ClassicCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    ClassicCheckBoxListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FastApp.setSetting("classicCheckBox", (isChecked ? "1" : "0"));
    }
}
