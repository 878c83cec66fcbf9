package com.calbera.app.ui.base.observers;

/**
 * Marker: an activity implementing it gets a NetworkStateBehavior.
 */
public interface NetworkStateObserver {
}
