/*
 * Connects the camera activity to its layout. The constructor looks up three views by id into the
 * activity's fields and attaches debounced click listeners on closeButton and toggleFlash that
 * call onCloseClicked and toggleFlash. unbind undoes exactly these assignments and listeners.
 */
package com.calbera.app.ui.assistance.camera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;

public class AssistanceCameraActivity_ViewBinding implements Unbinder {
  private AssistanceCameraActivity target;

  private View closeButtonView;

  private View toggleFlashView;

  @UiThread
  public AssistanceCameraActivity_ViewBinding(AssistanceCameraActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssistanceCameraActivity_ViewBinding(final AssistanceCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change surfaces here at bind time.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", PreviewView.class);
    target.hackyImageView = Utils.findRequiredViewAsType(source, R.id.hackyImageView, "field 'hackyImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    // The clicked view is kept only so unbind can remove its listener later.
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleFlash, "method 'toggleFlash'");
    toggleFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleFlash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistanceCameraActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.previewView = null;
    target.hackyImageView = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    toggleFlashView.setOnClickListener(null);
    toggleFlashView = null;
  }
}
