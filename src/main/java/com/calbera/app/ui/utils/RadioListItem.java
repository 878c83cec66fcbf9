/*
 * A list row with a radio button that inflates list_item_radio, binds its children with
 * ButterKnife and sets title, subtitle, icon, icon tint and separator from XML attributes. Clicks
 * on the row container go to onClicked. An enabled row checks its radio and notifies the
 * OnItemSelectedListener only when it goes from unchecked to checked. A disabled row notifies on
 * every click without changing the radio. The row never unchecks other rows; any group behavior is
 * left to the listener.
 */
package com.calbera.app.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;

public class RadioListItem extends ConstraintLayout {

	public interface OnItemSelectedListener {
		void onSelect();
	}

	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.listItemRadioContainer)
	View container;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.icon)
	ImageView icon;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.endIcon)
	ImageView endIcon;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.title)
	TextView title;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.subtitle)
	TextView subtitle;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.radio)
	AppCompatRadioButton radio;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.separator)
	View separator;
	private OnItemSelectedListener onItemSelectedListener;

	/**
	 * Read by onClicked. setEnabled updates this flag and the radio but not the View's own enabled
	 * state, so the row's isEnabled() is unchanged.
	 */
	private boolean enabled = true;

	public RadioListItem(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);

		final LayoutInflater layoutInflater = LayoutInflater.from(context);

		final View view = layoutInflater.inflate(R.layout.list_item_radio, this, false);
		ButterKnife.bind(this, view);
		this.addView(view);

		final TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadioListItem, 0, 0);

		final String title;
		final String subtitle;
		final boolean iconVisibility;
		final boolean separatorVisibility;
		final int iconSrc;
		final int iconColor;
		final int separatorColor;

		// Attributes are read by position within the RadioListItem styleable, and the TypedArray
		// is recycled even if a read fails. By default the icon and separator are shown, the icon
		// is the chevron drawable, and both colors are transparent.
		try {
			title = attributes.getString(3);
			subtitle = attributes.getString(2);
			iconVisibility = attributes.getBoolean(5, true);
			separatorVisibility = attributes.getBoolean(6, true);
			iconSrc = attributes.getResourceId(0, R.drawable.tvc_blue_chevron);
			iconColor = attributes.getResourceId(1, R.color.transparent);
			separatorColor = attributes.getResourceId(4, R.color.transparent);
		} finally {
			attributes.recycle();
		}

		this.title.setText(title);
		this.subtitle.setText(subtitle);
		this.icon.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
		this.icon.setImageResource(iconSrc);
		this.icon.setVisibility(iconVisibility ? View.VISIBLE : View.GONE);
		this.separator.setVisibility(separatorVisibility ? View.VISIBLE : View.GONE);

		// Each color is applied only when its attribute names something other than the transparent
		// default or 0, so an unset attribute leaves the layout's own styling.
		if (separatorColor != R.color.transparent && separatorColor != 0) {
			this.separator.setBackgroundColor(ContextCompat.getColor(context, separatorColor));
		}

		if (iconColor != R.color.transparent && iconColor != 0) {
			this.icon.setImageTintList(ContextCompat.getColorStateList(context, iconColor));
		}
	}

	/**
	 * Traced cases: enabled and unchecked checks the radio and then calls onSelect; enabled and
	 * already checked does nothing; disabled calls onSelect and leaves the radio untouched.
	 */
	@SuppressWarnings("WeakerAccess")
	@OnClick(R.id.listItemRadioContainer)
	void onClicked() {
		if (this.enabled) {
			if (!isRadioChecked()) {
				setRadioChecked(true);
				if (this.onItemSelectedListener != null) {
					this.onItemSelectedListener.onSelect();
				}
			}
		} else {
			if (this.onItemSelectedListener != null) {
				this.onItemSelectedListener.onSelect();
			}
		}
	}

	@Override
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
		this.radio.setEnabled(enabled);
	}

	public ImageView getIcon() {
		return this.icon;
	}

	public ImageView getEndIcon() {
		return this.endIcon;
	}

	public TextView getTitle() {
		return this.title;
	}

	public TextView getSubtitle() {
		return this.subtitle;
	}

	public AppCompatRadioButton getRadio() {
		return this.radio;
	}

	public View getSeparator() {
		return this.separator;
	}

	/**
	 * Changing the check state from code does not call the OnItemSelectedListener; only onClicked
	 * does that.
	 */
	public void setRadioChecked(final boolean checked) {
		this.radio.setChecked(checked);
	}

	public boolean isRadioChecked() {
		return this.radio.isChecked();
	}

	public void setOnItemSelectedListener(final OnItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}
}
