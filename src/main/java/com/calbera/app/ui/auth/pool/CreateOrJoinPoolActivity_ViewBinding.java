/*
 * Connects CreateOrJoinPoolActivity's views and click handlers to its layout, and undoes that in
 * unbind. The constructor finds loader and the two buttons, stores them in the activity's fields,
 * and routes each button's clicks to onCreateClicked or onJoinClicked. unbind clears the same
 * fields and listeners.
 */
package com.calbera.app.ui.auth.pool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class CreateOrJoinPoolActivity_ViewBinding implements Unbinder {
  private CreateOrJoinPoolActivity target;

  private View createPoolButtonView;

  private View joinPoolButtonView;

  public CreateOrJoinPoolActivity_ViewBinding(CreateOrJoinPoolActivity target) {
    // With no root given, views are searched in the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CreateOrJoinPoolActivity_ViewBinding(final CreateOrJoinPoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in the
    // error message.
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    view = Utils.findRequiredView(source, R.id.createPoolButton, "field 'createPoolButton' and method 'onCreateClicked'");
    target.createPoolButton = view;
    createPoolButtonView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from opening two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.joinPoolButton, "field 'joinPoolButton' and method 'onJoinClicked'");
    target.joinPoolButton = view;
    joinPoolButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateOrJoinPoolActivity target = this.target;
    // A second unbind is refused because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.createPoolButton = null;
    target.joinPoolButton = null;

    createPoolButtonView.setOnClickListener(null);
    createPoolButtonView = null;
    joinPoolButtonView.setOnClickListener(null);
    joinPoolButtonView = null;
  }
}
