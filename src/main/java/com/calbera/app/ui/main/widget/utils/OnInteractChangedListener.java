/*
 * No-argument callback that InteractableWidget calls when interaction starts or stops.
 */
package com.calbera.app.ui.main.widget.utils;

public interface OnInteractChangedListener {
	void execute();
}
