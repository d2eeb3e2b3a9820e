/*
 * Stand-in for the analytics service's client, which no package registry serves. It sends nothing:
 * it only logs the session and the page views that the app hands it, so that the app runs.
 */
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.d(TAG, "session started " + accountId);
	}

	public void trackPageView(String page) {
		Log.d(TAG, "page view " + page);
	}

	public void dispatch() {
		Log.d(TAG, "dispatch");
	}

	public void stopSession() {
		Log.d(TAG, "session stopped");
	}
}
