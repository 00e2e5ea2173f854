/*
 * Shows the about layout and fills its version field with the versionName read from the app's own
 * package info.
 */
package com.pelrevio.android.corelibrary;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the app's name and its version name.
 */
public class AboutActivity extends SherlockActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		try {
			// The app's own package is always installed, so the catch only covers a lookup failure
			// and then leaves the field unchanged.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.about_version)).setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {}
	}
}
