/*
 * Compound button that inflates home_button, binds its image and two text views, then sets them up
 * from HomeButtonWidget XML attributes: title text and visibility, an optional content text,
 * background, image and tint. changeMode later swaps the image and title to match a ModeType. The
 * getters expose the inner views so callers can adjust them.
 */
package com.calbera.app.ui.main.widget.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calbera.app.R;
import com.calbera.app.data.model.calbera.ModeType;

public class HomeButtonWidget extends ConstraintLayout {
	@BindView(R.id.homeButtonButton)
	AppCompatImageView homeButtonButton;
	@BindView(R.id.homeButtonTitle)
	AppCompatTextView homeButtonTitle;
	@BindView(R.id.homeButtonButtonContent)
	AppCompatTextView homeButtonButtonContent;

	public HomeButtonWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflated with attachToRoot false and bound before addView, so the @BindView fields are
		// filled from the inflated tree.
		View view = inflater.inflate(R.layout.home_button, this, false);
		ButterKnife.bind(this, view);
		addView(view);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeButtonWidget, 0, 0);
		String title = null;
		boolean displayTitle = true;
		String buttonContent = null;
		boolean displayButtonContent = false;
		Integer buttonImage = null;
		Integer backgroundRes = null;
		Integer homeButtonButtonTint = null;
		try {
			// Attributes are read by raw styleable index, so each index must match the attribute
			// order declared for HomeButtonWidget.
			title = a.getString(4);
			displayTitle = a.getBoolean(6, true);
			buttonContent = a.getString(1);
			displayButtonContent = a.getBoolean(5, false);
			buttonImage = a.getResourceId(2, R.drawable.empty);
			backgroundRes = a.getResourceId(0, R.drawable.circular_background_home_button);
			homeButtonButtonTint = a.getResourceId(3, R.color.transparent);
		} finally {
			// Recycling in finally releases the TypedArray even if a read throws.
			a.recycle();
		}
		homeButtonTitle.setText(title);
		homeButtonTitle.setVisibility(displayTitle ? VISIBLE : GONE);
		homeButtonButtonContent.setText(buttonContent);
		homeButtonButtonContent.setVisibility(displayButtonContent ? VISIBLE : GONE);
		homeButtonButton.setBackgroundResource(backgroundRes);
		// When the content text is shown, the image is set to the empty drawable and buttonImage
		// is not used.
		if (displayButtonContent) {
			homeButtonButton.setImageResource(R.drawable.empty);
		} else {
			homeButtonButton.setImageResource(buttonImage);
		}
		// Tint is applied only for a real color resource other than transparent; 0 appears when
		// the attribute holds no resource id.
		if (homeButtonButtonTint != R.color.transparent && homeButtonButtonTint != 0) {
			homeButtonButton.setImageTintList(ContextCompat.getColorStateList(context, homeButtonButtonTint));
		}
	}

	public void changeMode(ModeType mode) {
		// MODE_UNKNOWN hides the button but keeps its layout space (INVISIBLE, not GONE); the icon
		// and title are still set from the enum.
		homeButtonButton.setVisibility(mode == ModeType.MODE_UNKNOWN ? View.INVISIBLE : View.VISIBLE);
		homeButtonButton.setImageResource(mode.iconRes);
		homeButtonTitle.setText(mode.titleRes);
	}

	public AppCompatTextView getHomeButtonTextContent() {
		return homeButtonButtonContent;
	}

	public AppCompatTextView getHomeButtonTitle() {
		return homeButtonTitle;
	}

	public ImageView getHomeButton() {
		return homeButtonButton;
	}
}
