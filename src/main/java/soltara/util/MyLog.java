package soltara.util;

import android.util.Log;

/**
 * Log output of the analytics library, under the tag "soltara".
 */
public class MyLog {
	private static final String TAG = "soltara";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
