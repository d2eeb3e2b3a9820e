/*
 * Checks whether the device has an active network and can tell the user with a toast when it
 * doesn't.
 */
package me.osmosis.osmosisapp.utils.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

public class InternetUtil {

	private static final String TAG = InternetUtil.class.getSimpleName();

	/**
	 * Shows the toast when the device is offline.
	 */
	public static boolean isInternetOn(Context context) {
		return isInternetOn(context, true);
	}

	public static boolean isInternetOn(Context context, boolean showToast) {
		Log.d(TAG, "In isInternetOn method");
		boolean connected = true;

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// getActiveNetworkInfo gives null when there is no active network; a network that is still
		// connecting counts as connected.
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
			connected = false;
			if (showToast) {
				Toast.makeText(context, "Internet not Connected",
						Toast.LENGTH_LONG).show();
			}
		}
		return connected;
	}
}
