/*
 * Connects AddressActivity's annotated fields and handlers to the views of its layout. The
 * constructor looks up every required view, stores it in the activity, attaches a text watcher to
 * the search field and click listeners to the close button and both location views. It keeps its
 * own references to the views that got listeners so unbind can detach them and clear every field
 * it set. Both run on the UI thread, and unbind may run only once.
 */
package com.calbera.app.ui.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.calbera.app.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  private AddressActivity target;

  /**
   * The search field, kept so unbind can remove view7f08033aTextWatcher from it.
   */
  private View view7f08033a;

  private TextWatcher view7f08033aTextWatcher;

  private View view7f080203;

  private View view7f0800be;

  private View view7f080205;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.addresses = Utils.findRequiredViewAsType(source, R.id.addresses, "field 'addresses'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onSearchChanged'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextInputEditText.class);
    view7f08033a = view;
    // Only onTextChanged forwards, so onSearchChanged runs on every edit, including text set from
    // code.
    view7f08033aTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSearchChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f08033aTextWatcher);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationImageView, "field 'locationImageView' and method 'onLocationClicked'");
    target.locationImageView = view;
    view7f080203 = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap does not request a location twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
    target.locationProgressView = Utils.findRequiredView(source, R.id.locationProgressView, "field 'locationProgressView'");
    target.helpTextView = Utils.findRequiredView(source, R.id.helpTextView, "field 'helpTextView'");
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseInToolbarClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseInToolbarClicked();
      }
    });
    // Both this view and locationImageView call onLocationClicked, giving two tap targets for the
    // same action.
    view = Utils.findRequiredView(source, R.id.locationTextView, "method 'onLocationClicked'");
    view7f080205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind fails here instead of dereferencing listener fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.addresses = null;
    target.search = null;
    target.emptyView = null;
    target.locationImageView = null;
    target.locationProgressView = null;
    target.helpTextView = null;

    ((TextView) view7f08033a).removeTextChangedListener(view7f08033aTextWatcher);
    view7f08033aTextWatcher = null;
    view7f08033a = null;

    // Listeners are cleared so the views no longer hold the activity through the anonymous
    // handlers.
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f080205.setOnClickListener(null);
    view7f080205 = null;
  }
}
