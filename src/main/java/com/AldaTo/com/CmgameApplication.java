package com.AldaTo.com;

import android.app.Application;

public class CmgameApplication extends Application {
	/**
	 * Loads the megjb native library when the application process starts.
	 */
	@Override
	public void onCreate() {
		//加载megjb本地库
		System.loadLibrary("megjb");
	}
}
