/*
 * Connects RedoxSettingsActivity to its layout. It finds the title, both seek bars and the quality
 * widget, stores them in the activity's fields, and wires the close, save and calibrate buttons to
 * the activity's click methods. Each button uses Butter Knife's DebouncingOnClickListener, which
 * drops rapid repeat taps. The button views are kept in fields so that unbind can remove their
 * listeners, and unbind works only once.
 */
package com.calbera.app.ui.redox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.QualityStatusWidget;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class RedoxSettingsActivity_ViewBinding implements Unbinder {

    private RedoxSettingsActivity target;

    private View closeButtonView;
    private View saveButtonView;
    private View calibrateSensorButtonView;

    public RedoxSettingsActivity_ViewBinding(RedoxSettingsActivity activity) {
        // The one-argument form searches from the window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    public RedoxSettingsActivity_ViewBinding(final RedoxSettingsActivity target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.lowAlertSeekBar = Utils.findRequiredViewAsType(source, R.id.lowAlertSeekBar, "field 'lowAlertSeekBar'", CalberaSeekBar.class);
        target.highAlertSeekBar = Utils.findRequiredViewAsType(source, R.id.highAlertSeekBar, "field 'highAlertSeekBar'", CalberaSeekBar.class);
        target.qualityStatus = Utils.findRequiredViewAsType(source, R.id.qualityStatus, "field 'qualityStatus'", QualityStatusWidget.class);

        View view;
        // The view variable is reused for each button, and the quoted text names the target method
        // in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
        closeButtonView = view;
        // The anonymous listener captures the final target, so it keeps calling the activity until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.saveButton, "method 'onSaveClicked'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.calibrateSensorButton, "method 'calibrateSensorButtonClicked'");
        calibrateSensorButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.calibrateSensorButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        RedoxSettingsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitle = null;
        target.lowAlertSeekBar = null;
        target.highAlertSeekBar = null;
        target.qualityStatus = null;

        // Each listener is removed before its reference is dropped, so the buttons no longer point
        // at the activity.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        calibrateSensorButtonView.setOnClickListener(null);
        calibrateSensorButtonView = null;
    }

}
