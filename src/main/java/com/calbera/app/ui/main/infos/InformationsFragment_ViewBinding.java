/*
 * Connects InformationsFragment to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, assigns the six annotated fields, and attaches a debounced click
 * listener for each of the ten click handlers. It keeps those ten views so that unbind can detach
 * their listeners later. Calling unbind a second time throws.
 */
package com.calbera.app.ui.main.infos;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.utils.BottomFragmentItem;

public class InformationsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InformationsFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can remove its listener. The first five
   * also back a fragment field; the last five back only a click handler.
   */
  private View reportView;

  private View demoView;

  private View dfuView;

  private View dfuConnectView;

  private View assistanceView;

  private View cguView;

  private View privacyView;

  private View legalView;

  private View usageView;

  private View supportView;

  public InformationsFragment_ViewBinding(final InformationsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is missing from the layout, so
    // the layout must contain every view listed here.
    view = Utils.findRequiredView(source, R.id.reportButton, "field 'reportButton' and method 'reportButtonClicked'");
    // castView checks the found view's type and reports the field name on a mismatch.
    target.reportButton = Utils.castView(view, R.id.reportButton, "field 'reportButton'", BottomFragmentItem.class);
    reportView = view;
    // The debouncing listener ignores repeat taps in quick succession, so one tap launches one
    // activity or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.demoButton, "field 'demoButton' and method 'demoButtonClicked'");
    target.demoButton = Utils.castView(view, R.id.demoButton, "field 'demoButton'", BottomFragmentItem.class);
    demoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demoButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfuButton, "field 'dfuButton' and method 'onDfuButtonClicked'");
    target.dfuButton = Utils.castView(view, R.id.dfuButton, "field 'dfuButton'", BottomFragmentItem.class);
    dfuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDfuButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dfuConnectButton, "field 'dfuConnectButton' and method 'onDfuConnectButton'");
    target.dfuConnectButton = Utils.castView(view, R.id.dfuConnectButton, "field 'dfuConnectButton'", BottomFragmentItem.class);
    dfuConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDfuConnectButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.assistanceButton, "field 'assistanceButton' and method 'onAssistanceButtonClicked'");
    target.assistanceButton = Utils.castView(view, R.id.assistanceButton, "field 'assistanceButton'", BottomFragmentItem.class);
    assistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssistanceButtonClicked();
      }
    });
    // versionInfos has no click handler, so only the field is assigned and no view is kept.
    target.versionInfos = Utils.findRequiredViewAsType(source, R.id.versionInfos, "field 'versionInfos'", TextView.class);
    // The remaining ids have handlers but no field, so each view is kept only for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.cguButton, "method 'cguButtonClicked'");
    cguView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cguButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyButton, "method 'privacyButtonClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.legalButton, "method 'legalButtonClicked'");
    legalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.legalButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.usageButton, "method 'usageButtonClicked'");
    usageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.usageButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.supportButton, "method 'supportButtonClicked'");
    supportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supportButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InformationsFragment target = this.target;
    // Dropping target first makes a second call fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a layout that is gone.
    target.reportButton = null;
    target.demoButton = null;
    target.dfuButton = null;
    target.dfuConnectButton = null;
    target.assistanceButton = null;
    target.versionInfos = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    reportView.setOnClickListener(null);
    reportView = null;
    demoView.setOnClickListener(null);
    demoView = null;
    dfuView.setOnClickListener(null);
    dfuView = null;
    dfuConnectView.setOnClickListener(null);
    dfuConnectView = null;
    assistanceView.setOnClickListener(null);
    assistanceView = null;
    cguView.setOnClickListener(null);
    cguView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    legalView.setOnClickListener(null);
    legalView = null;
    usageView.setOnClickListener(null);
    usageView = null;
    supportView.setOnClickListener(null);
    supportView = null;
  }
}
