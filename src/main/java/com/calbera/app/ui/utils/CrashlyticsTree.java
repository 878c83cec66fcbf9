/*
 * A Timber tree that sends only ERROR-priority logs to Firebase Crashlytics. With a throwable it
 * records the exception; without one it logs "tag: message". It drops every other priority.
 */
package com.calbera.app.ui.utils;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
	@Override
	protected void log(int priority, String tag, String message, Throwable t) {
		if (priority == Log.ERROR) {
			if(t != null) {
				FirebaseCrashlytics.getInstance().recordException(t);
			} else {
				FirebaseCrashlytics.getInstance().log(tag + ": " + message);
			}
		}
	}
}
