// Stand-in for the game's emulator, an engine that is not rebuilt here: it only shows the archive it would run.
package com.brarirel.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brarirel.xmvsf.Login;

public class Main extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(Login.SD + "/" + Login.PZ + "/roms/xmvsf.zip");
		setContentView(text);
	}
}
