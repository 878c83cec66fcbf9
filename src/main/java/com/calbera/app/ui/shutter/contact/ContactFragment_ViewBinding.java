/*
 * Binds ContactFragment's two state buttons and its confirm button to the inflated layout and
 * routes their clicks to the fragment's handlers. unbind undoes all of this and may run only once.
 */
package com.calbera.app.ui.shutter.contact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Each bound view is kept so that unbind can remove its click listener.
   */
  private View view2131231626;

  private View view2131231628;

  private View view2131230933;

  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field and method
    // from the description string. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.stateClose, "field 'stateClose' and method 'onContactTypeChanged'");
    target.stateClose = Utils.castView(view, R.id.stateClose, "field 'stateClose'", TextView.class);
    view2131231626 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread has finished
    // with the previous one, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactTypeChanged(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.stateOpen, "field 'stateOpen' and method 'onContactTypeChanged'");
    target.stateOpen = Utils.castView(view, R.id.stateOpen, "field 'stateOpen'", TextView.class);
    view2131231628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactTypeChanged(clicked);
      }
    });
    // Only a click handler is bound here; the fragment keeps no field for the confirm button.
    view = Utils.findRequiredView(source, R.id.confirmButton, "method 'confirmButtonClicked'");
    view2131230933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.confirmButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateClose = null;
    target.stateOpen = null;

    view2131231626.setOnClickListener(null);
    view2131231626 = null;
    view2131231628.setOnClickListener(null);
    view2131231628 = null;
    view2131230933.setOnClickListener(null);
    view2131230933 = null;
  }
}
