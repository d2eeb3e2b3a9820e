/*
 * Keeps one process-wide instance holding an Application and a counter of started screens. The
 * analytics tracker's session starts when the count leaves 0 and stops when it returns to 0.
 */
package me.osmosis.osmosisapp.uk;

import android.app.Application;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import me.osmosis.osmosisapp.utils.ConstantUtils;

/**
 * Counts the started screens: the tracker's session starts with the first and stops when the last
 * is gone.
 */
public class GoogleAnalyticsSessionManager {

	private static GoogleAnalyticsSessionManager instance;
	private Application application;
	private int activityCount = 0;

	private GoogleAnalyticsSessionManager(Application application) {
		this.application = application;
	}

	/**
	 * Only the first call's application is kept; later arguments are ignored.
	 */
	public static GoogleAnalyticsSessionManager getInstance(Application application) {
		if (instance == null) {
			instance = new GoogleAnalyticsSessionManager(application);
		}
		return instance;
	}

	public static GoogleAnalyticsSessionManager getInstance() {
		// Returns null until getInstance(Application) has run once.
		return instance;
	}

	public void incrementActivityCount() {
		if (activityCount == 0) {
			GoogleAnalyticsTracker.getInstance().startNewSession(ConstantUtils.UI_CODE,
					ConstantUtils.TIME_OUT_SECONDS, application);
		}
		activityCount++;
	}

	public void decrementActivityCount() {
		// The count never goes below 0. A decrement at 0 still calls stopSession again.
		activityCount = Math.max(activityCount - 1, 0);
		if (activityCount == 0) {
			GoogleAnalyticsTracker.getInstance().stopSession();
		}
	}
}
