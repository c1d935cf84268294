/*
 * Shows one of two fixed messages in a bare TextView that fills the screen, chosen by the
 * launching intent's isGuide extra.
 */
package com.brarirel.xmvsf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class help extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		// A missing extra counts as false.
		if (getIntent().getBooleanExtra("isGuide", false)) {
			text.setText("方向键移动，A轻拳，B重拳，C轻脚，D重脚，START暂停。");
		} else {
			text.setText("首次运行请等待资源拷贝完成，再点“开始游戏”进入游戏。");
		}
		setContentView(text);
	}
}
