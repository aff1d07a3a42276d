/*
 * Shows seven checkboxes, each tied to a setting with the same name, where the stored string "1"
 * means checked. Each box has its own listener class, built with this activity.
 */
package com.lorlerix.app;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.lorlerix.R;
import com.branolia.fastapp.BackActivity;
import com.branolia.fastapp.FastApp;

public class SettingActivity extends BackActivity {

	private void setupCheckBox(int id, String setting, CompoundButton.OnCheckedChangeListener listener) {
		CheckBox checkBox = (CheckBox) findViewById(id);
		// Any other stored value, or none, leaves the box unchecked.
		checkBox.setChecked("1".equals(FastApp.getSetting(setting)));
		// The listener is attached after setChecked, so restoring the saved state does not trigger
		// it.
		checkBox.setOnCheckedChangeListener(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		setupCheckBox(R.id.soundCheckBox, "soundCheckBox", new SoundCheckListener(this));
		setupCheckBox(R.id.papCheckBox, "papCheckBox", new PapCheckBoxListener(this));
		setupCheckBox(R.id.teatrCheckBox, "teatrCheckBox", new TeatrCheckBoxListener(this));
		setupCheckBox(R.id.jongCheckBox, "jongCheckBox", new JongCheckBoxListener(this));
		setupCheckBox(R.id.cityCheckBox, "cityCheckBox", new CityCheckBoxListener(this));
		setupCheckBox(R.id.classicCheckBox, "classicCheckBox", new ClassicCheckBoxListener(this));
		setupCheckBox(R.id.otherCheckBox, "otherCheckBox", new OtherCheckBoxListener(this));
	}
}
