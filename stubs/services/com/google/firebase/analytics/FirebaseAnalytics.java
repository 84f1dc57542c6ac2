/*
 * Stand-in for Firebase Analytics (an analytics service, not served by the registries here):
 * events and user properties go to android.util.Log instead of a server.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
	private static final String TAG = "FirebaseAnalytics";

	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.d(TAG, "event " + name + " " + params);
	}

	public void setUserProperty(String name, String value) {
		Log.d(TAG, "user property " + name + " = " + value);
	}

	public static class Param {
		public static final String ITEM_ID = "item_id";
		public static final String CONTENT_TYPE = "content_type";
	}

	public static class Event {
		public static final String SELECT_CONTENT = "select_content";
	}
}
