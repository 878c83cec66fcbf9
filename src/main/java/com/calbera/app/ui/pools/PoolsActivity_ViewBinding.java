/*
 * Wires the pools screen's views into its activity's fields and sends clicks on the save,
 * hide-pools and close buttons to the activity's handlers, on top of the bindings its parent class
 * already makes. The constructor finds every view by id under one root view. unbind later clears
 * those fields and removes the three click listeners, and it may run only once per binding.
 */
package com.calbera.app.ui.pools;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calbera.app.R;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity_ViewBinding;

public class PoolsActivity_ViewBinding extends CreateOrJoinPoolActivity_ViewBinding {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks this binding as
   * cleared.
   */
  private PoolsActivity target;

  /**
   * Binds against the activity window's decor view, so every id is looked up in the whole window
   * hierarchy.
   */
  public PoolsActivity_ViewBinding(PoolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoolsActivity_ViewBinding(PoolsActivity target, View source) {
    // The parent binding runs first, so its views are bound before this screen's own views.
    super(target, source);

    this.target = target;

    // Butter Knife's required lookups throw if the id is not found, or if the view has the wrong
    // type, and the message names the field.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'saveButton'");
    target.saveButton = view;
    // The view is also kept in a private field so that unbind can remove its listener after the
    // activity's field is cleared.
    saveButtonView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a burst of taps runs
    // saveButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButton();
      }
    });
    target.loader = Utils.findRequiredView(source, R.id.loader, "field 'loader'");
    target.favoritePoolsTitle = Utils.findRequiredViewAsType(source, R.id.favoritePoolsTitle, "field 'favoritePoolsTitle'", TextView.class);
    target.favoritePoolsContainer = Utils.findRequiredView(source, R.id.favoritePoolsContainer, "field 'favoritePoolsContainer'");
    target.favoritePoolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.favoritePools, "field 'favoritePoolsRecyclerView'", RecyclerView.class);
    target.noFavoritePool = Utils.findRequiredViewAsType(source, R.id.noFavoritePool, "field 'noFavoritePool'", TextView.class);
    target.otherPoolsTitle = Utils.findRequiredViewAsType(source, R.id.otherPoolsTitle, "field 'otherPoolsTitle'", TextView.class);
    target.otherPoolsRecyclerView = Utils.findRequiredViewAsType(source, R.id.otherPools, "field 'otherPoolsRecyclerView'", RecyclerView.class);
    target.noOtherPool = Utils.findRequiredViewAsType(source, R.id.noOtherPool, "field 'noOtherPool'", TextView.class);
    target.createPoolButton = Utils.findRequiredView(source, R.id.createPoolButton, "field 'createPoolButton'");
    target.joinPoolButton = Utils.findRequiredView(source, R.id.joinPoolButton, "field 'joinPoolButton'");
    target.joinOrCreateNotAvailable = Utils.findRequiredViewAsType(source, R.id.joinOrCreateNotAvailable, "field 'joinOrCreateNotAvailable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hidePoolsButton, "field 'hidePoolsButton' and method 'onHidePoolsClicked'");
    target.hidePoolsButton = view;
    hidePoolsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHidePoolsClicked();
      }
    });
    // The close button has no field on the activity, so only this binding holds it, for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.closeButton, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  private View saveButtonView;
  private View hidePoolsButtonView;
  private View closeButtonView;

  @Override
  public void unbind() {
    // target is read and then nulled before anything else, so a second unbind throws instead of
    // clearing the views twice.
    PoolsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbarTitle = null;
    target.saveButton = null;
    target.loader = null;
    target.favoritePoolsTitle = null;
    target.favoritePoolsContainer = null;
    target.favoritePoolsRecyclerView = null;
    target.noFavoritePool = null;
    target.otherPoolsTitle = null;
    target.otherPoolsRecyclerView = null;
    target.noOtherPool = null;
    target.createPoolButton = null;
    target.joinPoolButton = null;
    target.joinOrCreateNotAvailable = null;
    target.hidePoolsButton = null;

    // Removing the listeners stops the views from keeping the activity reachable, because each
    // anonymous listener captures target.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    hidePoolsButtonView.setOnClickListener(null);
    hidePoolsButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    // The parent unbinds its own views last, which reverses the order used in the constructor.
    super.unbind();
  }
}
