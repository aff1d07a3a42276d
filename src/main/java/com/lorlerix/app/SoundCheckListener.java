/*
 * Each time the sound checkbox changes, saves its state as the setting soundCheckBox, "1" when
 * checked and "0" when not.
 */
package com.lorlerix.app;

import android.widget.CompoundButton;

import com.branolia.fastapp.FastApp;

class SoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SoundCheckListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton b, boolean checked) {
        FastApp.setSetting("soundCheckBox", checked ? "1" : "0");
    }
}
