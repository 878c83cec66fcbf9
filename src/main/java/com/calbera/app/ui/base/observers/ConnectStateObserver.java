package com.calbera.app.ui.base.observers;

/**
 * Marker: an activity implementing it gets a ConnectStateBehavior, which watches the MQTT acks.
 */
public interface ConnectStateObserver {
}
