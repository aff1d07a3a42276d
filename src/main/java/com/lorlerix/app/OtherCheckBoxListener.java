/*
 * Each time the box changes, stores the setting "otherCheckBox" as "1" when it is checked and "0"
 * when it is cleared.
 */
package com.lorlerix.app;

import android.widget.CompoundButton;

import com.branolia.fastapp.FastApp;

class OtherCheckBoxListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity settingActivity;

    OtherCheckBoxListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FastApp.setSetting("otherCheckBox", (isChecked ? "1" : "0"));
    }
}
