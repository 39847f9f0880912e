/*
 * Shows the about string in one padded TextView built in code, with no layout file.
 */
package com.prirebex.anatomyofioalite;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class AboutActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView about = new TextView(this);
		// The padding is in pixels, not dp.
		about.setPadding(24, 24, 24, 24);
		about.setText(R.string.about);
		setContentView(about);
	}
}
