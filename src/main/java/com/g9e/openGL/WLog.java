/*
 * Writes error and verbose messages to the Android log under the tag WGL.
 */
package com.g9e.openGL;

import android.util.Log;

public class WLog {

	static final String TAG = "WGL";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void v(String msg) {
		Log.v(TAG, msg);
	}
}
