/*
 * A ConstraintLayout row that inflates bottom_fragment_item into itself, binds its child views
 * with ButterKnife and sets them up from XML attributes: title text, a trailing value with a hint,
 * a leading icon, a separator and an editable flag. The trailing value exists twice, as a
 * read-only TextView and as an AppCompatEditText. setEditable shows exactly one of them, and
 * getTitleIcon returns whichever is shown. Typing into the edit field copies the text into the
 * read-only view, and pressing the keyboard's Go action passes the text to the registered
 * OnEditConfirmedListener.
 */
package com.calbera.app.ui.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.calbera.app.R;

public class BottomFragmentItem extends ConstraintLayout {
    /**
     * Receives the edit field's text when the user confirms with the Go action; the value is null
     * if the field has no Editable.
     */
    public interface OnEditConfirmedListener {
        void onConfirm(final String editableValue);
    }

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.icon)
    ImageView icon;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.title)
    TextView title;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleIcon)
    TextView titleIcon;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleIconEditable)
    AppCompatEditText titleIconEditable;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.separator)
    View separator;
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.titleStickyIcon)
    ImageView titleStickyIcon;

    private OnEditConfirmedListener onEditConfirmedListener;
    /**
     * Holds the value from the last setEditable call and decides which of the two value views
     * getTitleIcon returns.
     */
    private boolean editable;

    public BottomFragmentItem(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The view is inflated without attaching, then bound and added explicitly, so the inflated
        // layout becomes a single child of this row.
        final View view = layoutInflater.inflate(R.layout.bottom_fragment_item, this, false);
        ButterKnife.bind(this, view);
        this.addView(view);

        final TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.BottomFragmentItem, 0, 0);

        final String title;
        final String titleIcon;
        final String titleIconHint;
        final boolean iconVisibility;
        final boolean separatorVisibility;
        final int iconSrc;
        final int separatorColor;
        final boolean editable;

        // Attribute values are read by position within the BottomFragmentItem styleable, and the
        // finally block recycles the TypedArray even if a read throws. By default the icon and
        // separator are visible, the icon is the chevron drawable, the separator color is
        // transparent and the row is not editable.
        try {
            title = attributes.getString(1);
            titleIcon = attributes.getString(3);
            titleIconHint = attributes.getString(4);
            iconVisibility = attributes.getBoolean(6, true);
            separatorVisibility = attributes.getBoolean(7, true);
            iconSrc = attributes.getResourceId(0, R.drawable.tvc_blue_chevron);
            separatorColor = attributes.getResourceId(5, R.color.transparent);
            editable = attributes.getBoolean(2, false);
        } finally {
            attributes.recycle();
        }

        this.titleIcon.setText(titleIcon);
        this.titleIcon.setHint(titleIconHint);
        this.titleIconEditable.setOnEditorActionListener(null);
        this.titleIconEditable.setText(titleIcon);
        this.titleIconEditable.setHint(titleIconHint);
        // Returning true for IME_ACTION_GO consumes the action even when no listener is set, so
        // the keyboard's default Go handling does not run; any other action returns false and
        // falls through to the default handling.
        this.titleIconEditable.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                if (onEditConfirmedListener != null) {
                    final String newIconValue = titleIconEditable.getText() != null
                            ? titleIconEditable.getText().toString()
                            : null;
                    onEditConfirmedListener.onConfirm(newIconValue);
                }
                return true;
            }

            return false;
        });
        this.title.setText(title);
        this.icon.setImageResource(iconSrc);
        this.icon.setVisibility(iconVisibility ? View.VISIBLE : View.GONE);
        this.separator.setVisibility(separatorVisibility ? View.VISIBLE : View.GONE);

        // The separator color is applied only when the attribute names a color other than the
        // transparent default; a resource id of 0 means no color was resolved.
        if (separatorColor != R.color.transparent && separatorColor != 0) {
            this.separator.setBackgroundColor(ContextCompat.getColor(context, separatorColor));
        }

        // This runs last so the attribute decides which value view is visible; both views already
        // hold the same text and hint.
        setEditable(editable);
    }

    @SuppressWarnings("WeakerAccess")
    @OnTextChanged(R.id.titleIconEditable)
    void onEditableTextChanged(final CharSequence s, int start, int before, int count) {
        this.titleIcon.setText(s);
    }

    public void setOnEditConfirmedListener(final OnEditConfirmedListener onEditConfirmedListener) {
        this.onEditConfirmedListener = onEditConfirmedListener;
    }

    public ImageView getIcon() {
        return this.icon;
    }

    public TextView getTitle() {
        return this.title;
    }

    public TextView getTitleIcon() {
        // When editable this returns the edit field, otherwise the plain TextView. Text set on the
        // edit field also reaches the plain view through onEditableTextChanged, but text set on
        // the plain view does not reach the edit field.
        return this.editable ? this.titleIconEditable : this.titleIcon;
    }

    public void setEditable(final boolean editable) {
        this.editable = editable;
        this.titleIconEditable.setVisibility(editable ? View.VISIBLE : View.GONE);
        this.titleIcon.setVisibility(editable ? View.GONE : View.VISIBLE);
    }

    public View getSeparator() {
        return this.separator;
    }

    /**
     * A null iconSrc hides the sticky icon, and a null iconTintList leaves any earlier tint in
     * place; both are resource ids resolved against this view's context.
     */
    public void setTitleStickyIcon(final Integer iconSrc, final Integer iconTintList) {
        this.titleStickyIcon.setVisibility(iconSrc != null ? View.VISIBLE : View.GONE);
        if (iconSrc != null) {
            this.titleStickyIcon.setImageResource(iconSrc);
        }
        if (iconTintList != null) {
            this.titleStickyIcon.setImageTintList(ContextCompat.getColorStateList(getContext(), iconTintList));
        }
    }
}
