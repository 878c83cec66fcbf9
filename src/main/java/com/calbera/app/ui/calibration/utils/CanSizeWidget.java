/*
 * Shows four can-size choices (5, 10, 25 liters and an other entry) and tracks which one is
 * highlighted. The constructor inflates the layout and lets ButterKnife fill the bound views. It
 * then pairs each view with its value and colors in statuses, and makes the first entry current
 * without repainting it. Taps and setSelected both go through select. select repaints every entry,
 * tints the outer container with the chosen entry's background, records that entry as current and
 * reports it to the listener. setSelectable only gates taps.
 */
package com.calbera.app.ui.calibration.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;

import java.util.ArrayList;

public class CanSizeWidget extends ConstraintLayout {
	// Value reported when the "other" size entry is selected
	private static final int OTHER_SIZE = -9999;

	public interface OnSizeSelected {
		void onSelected(int liters, boolean isOther);
	}

	/**
	 * Resolves the three color resources once from the view's context, so select and deselectAll
	 * can apply plain color ints and a tint list without further lookups.
	 */
	private static class SelectableStatus {
		final AppCompatTextView view;
		final ColorStateList backgroundTint;
		final int selectedTextColor;
		final int unselectedTextColor;
		final int value;

		SelectableStatus(AppCompatTextView view, int value, @ColorRes int selectedTextColor, @ColorRes int backgroundColor, @ColorRes int unselectedTextColor) {
			this.view = view;
			this.value = value;
			this.selectedTextColor = ContextCompat.getColor(view.getContext(), selectedTextColor);
			this.unselectedTextColor = ContextCompat.getColor(view.getContext(), unselectedTextColor);
			this.backgroundTint = ContextCompat.getColorStateList(view.getContext(), backgroundColor);
		}
	}

	@BindView(R.id.canSizeWidget)
	ConstraintLayout canSizeWidget;
	@BindView(R.id.liters5)
	AppCompatTextView liters5;
	@BindView(R.id.liters10)
	AppCompatTextView liters10;
	@BindView(R.id.liters25)
	AppCompatTextView liters25;
	@BindView(R.id.litersOther)
	AppCompatTextView litersOther;
	/**
	 * Order matters because setSelected indexes into it: 0 is 5 liters, 1 is 10, 2 is 25 and 3 is
	 * the other entry.
	 */
	private final ArrayList<SelectableStatus> statuses = new ArrayList<>();
	private OnSizeSelected onSizeSelected;
	/**
	 * Set to null by deselectAll until the next select.
	 */
	private SelectableStatus currentlySelected;
	private final ColorStateList transparentBackground;
	private boolean enableSelection = true;

	public CanSizeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot is false so the inflated root is returned rather than this; it is bound
		// first and then added as the only child.
		View view = LayoutInflater.from(context).inflate(R.layout.can_size_widget, this, false);
		ButterKnife.bind(this, view);
		addView(view);
		transparentBackground = ContextCompat.getColorStateList(context, R.color.transparent);
		statuses.add(new SelectableStatus(liters5, 5, R.color.colorAccent, R.color.alertTypeNormal, R.color.alertTypeNormal));
		statuses.add(new SelectableStatus(liters10, 10, R.color.colorAccent, R.color.alertTypeNormal, R.color.alertTypeNormal));
		statuses.add(new SelectableStatus(liters25, 25, R.color.colorAccent, R.color.alertTypeNormal, R.color.alertTypeNormal));
		statuses.add(new SelectableStatus(litersOther, OTHER_SIZE, R.color.colorAccent, R.color.alertTypeNormal, R.color.alertTypeNormal));
		currentlySelected = statuses.get(0);
	}

	/**
	 * One handler serves all four entries; the tapped view is passed on so select can match it by
	 * id.
	 */
	@OnClick({R.id.liters5, R.id.liters10, R.id.liters25, R.id.litersOther})
	void onLitersSelected(View view) {
		if (enableSelection) {
			select(view.getId());
		}
	}

	public void setSelectable(boolean selectable) {
		this.enableSelection = selectable;
	}

	/**
	 * Out-of-range indexes are ignored. Unlike taps, this call is not blocked by
	 * setSelectable(false), and it still notifies the listener.
	 */
	public void setSelected(int index) {
		if (index < statuses.size() && index >= 0) {
			select(statuses.get(index).view.getId());
		}
	}

	public void deselectAll() {
		currentlySelected = null;
		for (SelectableStatus status : statuses) {
			status.view.setBackgroundTintList(transparentBackground);
			status.view.setTextColor(status.unselectedTextColor);
		}
	}

	public void setOnSizeSelected(OnSizeSelected onSizeSelected) {
		this.onSizeSelected = onSizeSelected;
	}

	/**
	 * Returns the liters of the current entry, or OTHER_SIZE when the other entry is current.
	 */
	public int getSelectedLiter() {
		return currentlySelected.value;
	}

	/**
	 * Makes a single pass over all entries. The entry whose id matches gets its own tint and
	 * selected text color, and every other entry gets the transparent tint and the unselected
	 * color.
	 */
	private void select(int viewId) {
		for (SelectableStatus status : statuses) {
			if (status.view.getId() == viewId) {
				ViewCompat.setBackgroundTintList(status.view, status.backgroundTint);
				status.view.setTextColor(status.selectedTextColor);
				canSizeWidget.setBackgroundTintList(status.backgroundTint);
				currentlySelected = status;
			} else {
				ViewCompat.setBackgroundTintList(status.view, transparentBackground);
				status.view.setTextColor(status.unselectedTextColor);
			}
		}
		// The listener runs after the repaint, so currentlySelected is already updated; isOther is
		// true only for the -9999 value.
		if (onSizeSelected != null) {
			int selectedLiter = getSelectedLiter();
			onSizeSelected.onSelected(selectedLiter, selectedLiter == OTHER_SIZE);
		}
	}
}
