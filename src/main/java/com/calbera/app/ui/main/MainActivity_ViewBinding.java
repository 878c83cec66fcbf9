/*
 * Butter Knife binding for MainActivity. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * activity methods. unbind undoes this by nulling those fields and detaching the listeners. Every
 * view with a listener is also kept in a private field, so unbind can detach it even when the
 * activity has no field for it. An instance is unbound at most once, and a second unbind throws.
 */
package com.calbera.app.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * Each ...ClickedView field holds the view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View infoContainerClickedView;

  private View leftInfosClickedView;

  private View buttonWidget1ClickedView;

  private View buttonWidget2ClickedView;

  private View buttonWidget3ClickedView;

  private View weatherIconClickedView;

  private View connectStatusClickedView;

  private View historyButtonClickedView;

  /**
   * The profile, informations and connect-devices views get listeners but no activity field, so
   * these references are unbind's only way to reach them.
   */
  private View profileButtonClickedView;

  private View informationsButtonClickedView;

  private View buttonConnectDevicesClickedView;

  /**
   * Binds against the window's decor view, so the activity's content must already contain all
   * these ids when this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw, with the quoted field or method name in the
   * message. Any layout change must therefore keep every id listed here.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a click listener.
    View view;
    // Fields typed as plain View need no cast; findRequiredViewAsType is used where the field has
    // a narrower type and fails if the layout element is of another type.
    target.dimmedBackground = Utils.findRequiredView(source, R.id.dimmedBackground, "field 'dimmedBackground'");
    target.dimmedBackgroundBottom = Utils.findRequiredView(source, R.id.dimmedBackgroundBottom, "field 'dimmedBackgroundBottom'");
    target.bubbles = Utils.findRequiredViewAsType(source, R.id.bubbles, "field 'bubbles'", FrameLayout.class);
    target.shapeCalbera = Utils.findRequiredViewAsType(source, R.id.shapeCalbera, "field 'shapeCalbera'", ImageView.class);
    // The description names both the field and the handler, so a lookup failure shows everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.infoContainer, "field 'infoContainer' and method 'infoErrorsContainerClicked'");
    target.infoContainer = view;
    infoContainerClickedView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps reach
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.infoErrorsContainerClicked();
      }
    });
    target.infoIcon = Utils.findRequiredViewAsType(source, R.id.infoIcon, "field 'infoIcon'", ImageView.class);
    target.infoDescription = Utils.findRequiredViewAsType(source, R.id.infoDescription, "field 'infoDescription'", TextView.class);
    target.waterTemperature = Utils.findRequiredViewAsType(source, R.id.waterTemperature, "field 'waterTemperature'", TextView.class);
    // The listener is on leftInfos and calls onTemperatureClicked; waterTemperature itself gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.leftInfos, "field 'leftInfos' and method 'onTemperatureClicked'");
    target.leftInfos = view;
    leftInfosClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTemperatureClicked();
      }
    });
    target.noDevicesContainer = Utils.findRequiredView(source, R.id.noDevicesContainer, "field 'noDevicesContainer'");
    // The listener goes on the raw view, while the field gets it cast to ConstraintLayout;
    // castView throws if the layout uses another type for this id.
    view = Utils.findRequiredView(source, R.id.buttonWidget1, "field 'buttonWidget1' and method 'widgetBubbleButtonClicked'");
    target.buttonWidget1 = Utils.castView(view, R.id.buttonWidget1, "field 'buttonWidget1'", ConstraintLayout.class);
    buttonWidget1ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three widget buttons share this handler and pass the clicked view, so the activity
        // tells them apart by that argument.
        target.widgetBubbleButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWidget2, "field 'buttonWidget2' and method 'widgetBubbleButtonClicked'");
    target.buttonWidget2 = Utils.castView(view, R.id.buttonWidget2, "field 'buttonWidget2'", ConstraintLayout.class);
    buttonWidget2ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetBubbleButtonClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWidget3, "field 'buttonWidget3' and method 'widgetBubbleButtonClicked'");
    target.buttonWidget3 = Utils.castView(view, R.id.buttonWidget3, "field 'buttonWidget3'", ConstraintLayout.class);
    buttonWidget3ClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetBubbleButtonClicked(clickedView);
      }
    });
    target.buttonWidget1Title = Utils.findRequiredViewAsType(source, R.id.buttonWidget1Title, "field 'buttonWidget1Title'", TextView.class);
    target.buttonWidget1Value = Utils.findRequiredViewAsType(source, R.id.buttonWidget1Value, "field 'buttonWidget1Value'", TextView.class);
    target.offlineBleWidget1 = Utils.findRequiredViewAsType(source, R.id.offlineBleWidget1, "field 'offlineBleWidget1'", ImageView.class);
    target.iconWidget1 = Utils.findRequiredViewAsType(source, R.id.iconWidget1, "field 'iconWidget1'", ImageView.class);
    target.buttonWidget2Title = Utils.findRequiredViewAsType(source, R.id.buttonWidget2Title, "field 'buttonWidget2Title'", TextView.class);
    target.buttonWidget2Value = Utils.findRequiredViewAsType(source, R.id.buttonWidget2Value, "field 'buttonWidget2Value'", TextView.class);
    target.offlineBleWidget2 = Utils.findRequiredViewAsType(source, R.id.offlineBleWidget2, "field 'offlineBleWidget2'", ImageView.class);
    target.iconWidget2 = Utils.findRequiredViewAsType(source, R.id.iconWidget2, "field 'iconWidget2'", ImageView.class);
    target.buttonWidget3Title = Utils.findRequiredViewAsType(source, R.id.buttonWidget3Title, "field 'buttonWidget3Title'", TextView.class);
    target.buttonWidget3Value = Utils.findRequiredViewAsType(source, R.id.buttonWidget3Value, "field 'buttonWidget3Value'", TextView.class);
    target.offlineBleWidget3 = Utils.findRequiredViewAsType(source, R.id.offlineBleWidget3, "field 'offlineBleWidget3'", ImageView.class);
    target.iconWidget3 = Utils.findRequiredViewAsType(source, R.id.iconWidget3, "field 'iconWidget3'", ImageView.class);
    // Same pattern: the field gets the ImageView cast, and the uncast view keeps the listener
    // reference used by unbind.
    view = Utils.findRequiredView(source, R.id.weatherIcon, "field 'weatherIcon' and method 'onWeatherClicked'");
    target.weatherIcon = Utils.castView(view, R.id.weatherIcon, "field 'weatherIcon'", ImageView.class);
    weatherIconClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeatherClicked();
      }
    });
    // Bound as ImageView, so the layout element with this id must be an image view.
    target.windSpeedTitle = Utils.findRequiredViewAsType(source, R.id.windSpeedTitle, "field 'windSpeedTitle'", ImageView.class);
    target.windSpeed = Utils.findRequiredViewAsType(source, R.id.windSpeed, "field 'windSpeed'", TextView.class);
    target.airTemperature = Utils.findRequiredViewAsType(source, R.id.airTemperature, "field 'airTemperature'", TextView.class);
    target.uvScoreTitle = Utils.findRequiredViewAsType(source, R.id.uvScoreTitle, "field 'uvScoreTitle'", ImageView.class);
    target.uvScore = Utils.findRequiredViewAsType(source, R.id.uvScore, "field 'uvScore'", TextView.class);
    // connectStatus is both a field and a click target for onConnectStatusClicked.
    view = Utils.findRequiredView(source, R.id.connectStatus, "field 'connectStatus' and method 'onConnectStatusClicked'");
    target.connectStatus = Utils.castView(view, R.id.connectStatus, "field 'connectStatus'", ImageView.class);
    connectStatusClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConnectStatusClicked();
      }
    });
    target.connectAckFailed = Utils.findRequiredView(source, R.id.connectAckFailed, "field 'connectAckFailed'");
    target.ackFailedBottomBanner = Utils.findRequiredView(source, R.id.ackFailedBottomBanner, "field 'ackFailedBottomBanner'");
    target.bleAlertContainer = Utils.findRequiredViewAsType(source, R.id.bleAlertContainer, "field 'bleAlertContainer'", ConstraintLayout.class);
    target.assistanceAlert = Utils.findRequiredView(source, R.id.assistanceAlert, "field 'assistanceAlert'");
    // historyButton keeps its plain View type, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.historyButton, "field 'historyButton' and method 'historyButtonClicked'");
    target.historyButton = view;
    historyButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.historyButtonClicked();
      }
    });
    target.separatorButtons = Utils.findRequiredView(source, R.id.separatorButtons, "field 'separatorButtons'");
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // Bound for its click handler only; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.profileButton, "method 'profileButtonClicked'");
    profileButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.profileButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.informationsButton, "method 'informationsButtonClicked'");
    informationsButtonClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.informationsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonConnectDevices, "method 'buttonConnectDevicesClicked'");
    buttonConnectDevicesClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.buttonConnectDevicesClicked();
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to its views. Removing the listeners drops
   * the views' references back to the activity through the handler closures, and clicks stop
   * reaching the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call fails the check above.
    this.target = null;

    // Every field set in the constructor is nulled here. A new binding needs a matching line in
    // this block.
    target.dimmedBackground = null;
    target.dimmedBackgroundBottom = null;
    target.bubbles = null;
    target.shapeCalbera = null;
    target.infoContainer = null;
    target.infoIcon = null;
    target.infoDescription = null;
    target.waterTemperature = null;
    target.leftInfos = null;
    target.noDevicesContainer = null;
    target.buttonWidget1 = null;
    target.buttonWidget2 = null;
    target.buttonWidget3 = null;
    target.buttonWidget1Title = null;
    target.buttonWidget1Value = null;
    target.offlineBleWidget1 = null;
    target.iconWidget1 = null;
    target.buttonWidget2Title = null;
    target.buttonWidget2Value = null;
    target.offlineBleWidget2 = null;
    target.iconWidget2 = null;
    target.buttonWidget3Title = null;
    target.buttonWidget3Value = null;
    target.offlineBleWidget3 = null;
    target.iconWidget3 = null;
    target.weatherIcon = null;
    target.windSpeedTitle = null;
    target.windSpeed = null;
    target.airTemperature = null;
    target.uvScoreTitle = null;
    target.uvScore = null;
    target.connectStatus = null;
    target.connectAckFailed = null;
    target.ackFailedBottomBanner = null;
    target.bleAlertContainer = null;
    target.assistanceAlert = null;
    target.historyButton = null;
    target.separatorButtons = null;
    target.rootView = null;

    // Each stored click view has its listener removed and is then forgotten. Views added to the
    // constructor with a listener need the same pair of lines here.
    infoContainerClickedView.setOnClickListener(null);
    infoContainerClickedView = null;
    leftInfosClickedView.setOnClickListener(null);
    leftInfosClickedView = null;
    buttonWidget1ClickedView.setOnClickListener(null);
    buttonWidget1ClickedView = null;
    buttonWidget2ClickedView.setOnClickListener(null);
    buttonWidget2ClickedView = null;
    buttonWidget3ClickedView.setOnClickListener(null);
    buttonWidget3ClickedView = null;
    weatherIconClickedView.setOnClickListener(null);
    weatherIconClickedView = null;
    connectStatusClickedView.setOnClickListener(null);
    connectStatusClickedView = null;
    historyButtonClickedView.setOnClickListener(null);
    historyButtonClickedView = null;
    profileButtonClickedView.setOnClickListener(null);
    profileButtonClickedView = null;
    informationsButtonClickedView.setOnClickListener(null);
    informationsButtonClickedView = null;
    buttonConnectDevicesClickedView.setOnClickListener(null);
    buttonConnectDevicesClickedView = null;
  }
}
