// Stand-in for the GE ad SDK, an ad service that is not rebuilt here: each call only logs itself.
package com.mobile.app.main;

import android.content.Context;
import android.util.Log;

public class GEInstance {
	private static final GEInstance INSTANCE = new GEInstance();

	public static GEInstance getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context, String key, String channel) {
		Log.i("GEInstance", "initialize " + key + " " + channel);
	}

	public void loadGEPop() {
		Log.i("GEInstance", "loadGEPop");
	}

	public void loadListAd() {
		Log.i("GEInstance", "loadListAd");
	}

	public void setListSkin(String skin) {
		Log.i("GEInstance", "setListSkin " + skin);
	}
}
