/*
 * Abstract ConstraintLayout base that stores optional start and stop interaction listeners.
 * Subclasses call onStartInteracting and onStopInteracting to notify them, and a listener that was
 * never set is skipped.
 */
package com.calbera.app.ui.main.widget.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class InteractableWidget extends ConstraintLayout {
	protected OnInteractChangedListener onStartInteracting;
	protected OnInteractChangedListener onStopInteracting;
	public InteractableWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns this, so the two setters can be chained.
	 */
	public InteractableWidget setOnStartInteracting(OnInteractChangedListener onStartInteracting) {
		this.onStartInteracting = onStartInteracting;
		return this;
	}

	public InteractableWidget setOnStopInteracting(OnInteractChangedListener onStopInteracting) {
		this.onStopInteracting = onStopInteracting;
		return this;
	}

	/**
	 * The method and the field share a name; Java resolves them separately.
	 */
	protected void onStartInteracting() {
		if (onStartInteracting != null) {
			onStartInteracting.execute();
		}
	}

	protected void onStopInteracting() {
		if (onStopInteracting != null) {
			onStopInteracting.execute();
		}
	}
}
