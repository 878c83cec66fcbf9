/*
 * Lifecycle callbacks an activity forwards to its pluggable behaviors.
 */
package com.calbera.app.ui.base.behaviors;

public interface Behavior {

    void onResume();
    void onPause();
    void onDestroy();
    void onCreate();
}
