/*
 * Describes one selectable pool row for a FlexibleAdapter list. The adapter inflates
 * list_item_pool, wraps it in a PoolViewHolder, then calls bindViewHolder, which fills the
 * RadioListItem from the Pool and routes row and favorite clicks to the optional listeners. The
 * selected flag lives in the item, not in the view, so a change made through setSelected appears
 * only after the row is bound again. A showHiddenIcon mode disables the radio item, shows an eye
 * icon on unselected rows and uses the radio only to mark the selected row.
 */
package com.calbera.app.ui.pools.adapter;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.utils.RadioListItem;
import com.calbera.app.ui.utils.CalberaUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class PoolListItem extends AbstractFlexibleItem<PoolListItem.PoolViewHolder> {

  /**
   * May be null; row clicks are then ignored apart from the hidden-mode selection.
   */
  private final OnPoolClickedListener onPoolClicked;
  private boolean isSelected;
  public final Pool pool;
  /**
   * May be null; the favorite icon then gets neither a click listener nor a visibility change
   * here.
   */
  private OnFavoritePoolClickedListener onFavoritePoolClicked;
  private boolean showHiddenIcon;

  public PoolListItem(Pool pool, boolean isSelected,
      OnPoolClickedListener onPoolClicked, OnFavoritePoolClickedListener onFavoritePoolClicked) {
    this(pool, isSelected, false, onPoolClicked, onFavoritePoolClicked);
  }

  public PoolListItem(Pool pool, boolean isSelected,
      boolean showHiddenIcon,
      OnPoolClickedListener onPoolClicked, OnFavoritePoolClickedListener onFavoritePoolClicked) {
    this.pool = pool;
    this.isSelected = isSelected;
    this.onPoolClicked = onPoolClicked;
    this.onFavoritePoolClicked = onFavoritePoolClicked;
    this.showHiddenIcon = showHiddenIcon;
  }

  /**
   * Only updates the stored flag; the row's radio changes when the adapter binds this item again.
   */
  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  @Override
  public int getLayoutRes() {
    return R.layout.list_item_pool;
  }

  @Override
  public PoolViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
    return new PoolViewHolder(view, adapter);
  }

  @Override
  public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, PoolViewHolder holder,
      int position, List<Object> payloads) {
    // In hidden mode the radio item is disabled, yet the selection listener below is still
    // attached.
    holder.radioItem.setEnabled(!showHiddenIcon);
    holder.radioItem.setOnItemSelectedListener(() -> {
      // In hidden mode a click marks this item selected before reporting it; the radio and eye
      // icon reflect this only on the next bind.
      if (showHiddenIcon) {
        setSelected(true);
      }
      if (onPoolClicked != null) {
        onPoolClicked.onClick(pool);
      }
    });
    // 6 dp converted to pixels for the current screen density, applied on all four sides of the
    // favorite icon.
    int padding = CalberaUtils.dpToPx(6);
    holder.radioItem.getIcon().setPadding(padding, padding, padding, padding);
    holder.radioItem.getIcon().setImageResource(pool.isFavorite ? R.drawable.favorite_on : R.drawable.favorite_off);
    if (onFavoritePoolClicked != null) {
      holder.radioItem.getIcon().setVisibility(View.VISIBLE);
      holder.radioItem.getIcon().setOnClickListener(view -> onFavoritePoolClicked.onFavoriteClick(pool));
    }
    holder.radioItem.getTitle().setText(pool.name);

    // pool.owner must be non-null. TextUtils.isEmpty treats null and "" alike, so an owner with no
    // full name hides the subtitle entirely.
    holder.radioItem.getSubtitle().setText(pool.owner.getFullName());
    holder.radioItem.getSubtitle().setVisibility(
        TextUtils.isEmpty(pool.owner.getFullName()) ? View.GONE : View.VISIBLE);
    // Only the last row drops its separator: with 5 items, position 4 hides it and positions 0 to
    // 3 show it.
    holder.radioItem.getSeparator().setVisibility(
        position == adapter.getItemCount() - 1 ? View.GONE : View.VISIBLE);
    // Hidden mode: the radio is always checked but shown only on the selected row, while eye_slash
    // is shown only on the others, so each row displays exactly one of the two.
    if (showHiddenIcon) {
      holder.radioItem.getEndIcon().setImageResource(R.drawable.eye_slash);
      holder.radioItem.getEndIcon().setVisibility(isSelected ? View.GONE : View.VISIBLE);
      holder.radioItem.setRadioChecked(true);
      holder.radioItem.getRadio().setVisibility(isSelected ? View.VISIBLE : View.GONE);
    } else {
      // Normal mode: the checked state of the radio simply follows isSelected.
      holder.radioItem.setRadioChecked(isSelected);
    }
  }

  /**
   * Equality compares only pool ids, ignoring selection, mode and listeners, so a new item built
   * for the same pool equals the old one.
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof PoolListItem &&
        ((PoolListItem) obj).pool.id == this.pool.id;
  }

  /**
   * Holds the row's single RadioListItem; ButterKnife.bind fills radioItem through the matching
   * binding class, which throws if the layout lacks it.
   */
  static
  class PoolViewHolder extends FlexibleViewHolder {

    @BindView(R.id.radioItem)
    RadioListItem radioItem;

    PoolViewHolder(View view, FlexibleAdapter adapter) {
      super(view, adapter);
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Receives the row's pool when the row is selected.
   */
  public interface OnPoolClickedListener {
    void onClick(Pool pool);
  }

  /**
   * Receives the row's pool when its favorite icon is clicked.
   */
  public interface OnFavoritePoolClickedListener {
    void onFavoriteClick(Pool pool);
  }
}
