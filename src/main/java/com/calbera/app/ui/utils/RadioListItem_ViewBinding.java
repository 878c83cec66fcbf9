/*
 * ButterKnife Unbinder for RadioListItem. It assigns the container, both icons, the title and
 * subtitle, the radio and the separator to the target's fields, and sends debounced clicks on the
 * container to target.onClicked(). No click handler is wired to the radio button itself here.
 * unbind() clears the fields and the container's click listener, and throws if called a second
 * time.
 */
package com.calbera.app.ui.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

@SuppressWarnings("WeakerAccess")
public class RadioListItem_ViewBinding implements Unbinder {
  private RadioListItem target;

  private View containerClickView;

  public RadioListItem_ViewBinding(RadioListItem target) {
    this(target, target);
  }

  public RadioListItem_ViewBinding(final RadioListItem target, View source) {
    this.target = target;

    View view;
    // The container serves as both a bound field and the click source, so it is kept in
    // containerClickView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.listItemRadioContainer, "field 'container' and method 'onClicked'");
    target.container = view;
      containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", AppCompatRadioButton.class);
    target.endIcon = Utils.findRequiredViewAsType(source, R.id.endIcon, "field 'endIcon'", ImageView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
  }

  @Override
  public void unbind() {
    RadioListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.icon = null;
    target.title = null;
    target.subtitle = null;
    target.radio = null;
    target.endIcon = null;
    target.separator = null;

    // Removing the listener breaks the reference from the container view back to the target
    // through the anonymous listener object.
    containerClickView.setOnClickListener(null);
      containerClickView = null;
  }
}
