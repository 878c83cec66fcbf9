/*
 * Connects SelectionCalibrationActivity to its layout with ButterKnife. The constructor looks up
 * each required view, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's handlers. The yes and no buttons share one handler, and so do the
 * three method rows; both handlers receive the clicked view so they can tell which one was
 * pressed. Every view that carries a listener is also kept in this object's own fields, so unbind
 * can detach it later. unbind may run only once, and afterwards the activity's view fields are
 * null again.
 */
package com.calbera.app.ui.calibration;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class SelectionCalibrationActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled here. unbind sets this to null, which is how a second
     * unbind call is detected.
     */
    private SelectionCalibrationActivity target;

    /**
     * Each of these fields holds a view that has a listener attached, including the method rows
     * and the close button, which have no activity field. unbind uses them to remove those
     * listeners.
     */
    private View viewSensorInputContainer;

    private View viewYesButton;

    private View viewNoButton;

    private View viewNextButton;

    private View viewManualMethod;

    private View viewOneMeasureMethod;

    private View viewTwoMeasureMethod;

    private View viewCloseButton;

    public SelectionCalibrationActivity_ViewBinding(SelectionCalibrationActivity target) {
        // Looks views up under the window's decor view, so the activity's layout must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public SelectionCalibrationActivity_ViewBinding(final SelectionCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call raises an error naming the quoted field or method when the id is
        // not in the layout. The AsType form also checks the view's class.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
        target.optionsTitle = Utils.findRequiredViewAsType(source, R.id.optionsTitle, "field 'optionsTitle'", TextView.class);
        target.manualRadio = Utils.findRequiredViewAsType(source, R.id.manualRadio, "field 'manualRadio'", AppCompatRadioButton.class);
        target.oneMeasureRadio = Utils.findRequiredViewAsType(source, R.id.oneMeasureRadio, "field 'oneMeasureRadio'", AppCompatRadioButton.class);
        target.twoMeasureRadio = Utils.findRequiredViewAsType(source, R.id.twoMeasureRadio, "field 'twoMeasureRadio'", AppCompatRadioButton.class);
        // Clickable fields are first found as plain views, so the same view object gets both the
        // listener and, after the cast, the activity field.
        view = Utils.findRequiredView(source, R.id.sensorInputContainer, "field 'sensorInputContainer' and method 'sensorInputContainerClicked'");
        target.sensorInputContainer = Utils.castView(view, R.id.sensorInputContainer, "field 'sensorInputContainer'", BottomFragmentItem.class);
        viewSensorInputContainer = view;
        // DebouncingOnClickListener ignores a tap that comes right after another debounced tap, so
        // a quick double tap doesn't run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.sensorInputContainerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.yesButton, "field 'yesButton' and method 'changeSensorClicked'");
        target.yesButton = Utils.castView(view, R.id.yesButton, "field 'yesButton'", AppCompatTextView.class);
        viewYesButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Yes and no both call changeSensorClicked, and the passed view is what lets it
                // tell the two apart.
                target.changeSensorClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.noButton, "field 'noButton' and method 'changeSensorClicked'");
        target.noButton = Utils.castView(view, R.id.noButton, "field 'noButton'", AppCompatTextView.class);
        viewNoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.changeSensorClicked(v);
            }
        });
        target.newSensorLoader = Utils.findRequiredView(source, R.id.newSensorLoader, "field 'newSensorLoader'");
        target.newSensorLayout = Utils.findRequiredViewAsType(source, R.id.newSensorLayout, "field 'newSensorLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'nextButtonClicked'");
        // nextButton is declared as a plain View in the activity, so it is stored without a cast.
        target.nextButton = view;
        viewNextButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.nextButtonClicked();
            }
        });
        target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
        target.oneMeasureMethodTitle = Utils.findRequiredViewAsType(source, R.id.oneMeasureMethodTitle, "field 'oneMeasureMethodTitle'", TextView.class);
        // The three method rows get no activity field. Only their listeners exist, and each routes
        // to selectMethod with the tapped row.
        view = Utils.findRequiredView(source, R.id.manualMethod, "method 'selectMethod'");
        viewManualMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.oneMeasureMethod, "method 'selectMethod'");
        viewOneMeasureMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.twoMeasureMethod, "method 'selectMethod'");
        viewTwoMeasureMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.selectMethod(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
        viewCloseButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and then nulled first, so a second call throws instead of
        // touching fields that are already cleared.
        SelectionCalibrationActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbarTitle = null;
        target.optionsTitle = null;
        target.manualRadio = null;
        target.oneMeasureRadio = null;
        target.twoMeasureRadio = null;
        target.sensorInputContainer = null;
        target.yesButton = null;
        target.noButton = null;
        target.newSensorLoader = null;
        target.newSensorLayout = null;
        target.nextButton = null;
        target.loader = null;
        target.oneMeasureMethodTitle = null;

        // Removing the listeners drops the anonymous listener objects, which hold the activity, so
        // the views no longer reach it through them.
        viewSensorInputContainer.setOnClickListener(null);
        viewSensorInputContainer = null;
        viewYesButton.setOnClickListener(null);
        viewYesButton = null;
        viewNoButton.setOnClickListener(null);
        viewNoButton = null;
        viewNextButton.setOnClickListener(null);
        viewNextButton = null;
        viewManualMethod.setOnClickListener(null);
        viewManualMethod = null;
        viewOneMeasureMethod.setOnClickListener(null);
        viewOneMeasureMethod = null;
        viewTwoMeasureMethod.setOnClickListener(null);
        viewTwoMeasureMethod = null;
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
    }
}
