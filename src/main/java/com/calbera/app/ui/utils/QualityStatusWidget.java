/*
 * A three-option quality indicator (good, mediocre, bad) that inflates quality_status_widget,
 * binds the options with ButterKnife and wraps each one in a SelectableStatus that holds its
 * resolved colors. setSelected takes an index into that list, in the order good, mediocre, bad,
 * and changeColors highlights the matching option while resetting the others. The highlighted
 * option's tint is also applied to the container behind all three options.
 */
package com.calbera.app.ui.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;

import java.util.ArrayList;
import java.util.List;

public class QualityStatusWidget extends ConstraintLayout {
    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.bad)
    AppCompatTextView bad;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.good)
    AppCompatTextView good;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.mediocre)
    AppCompatTextView mediocre;

    @SuppressWarnings("WeakerAccess")
    @BindView(R.id.qualityStatusWidgetContainer)
    View qualityStatusWidgetContainer;

    /**
     * Order matters: positions 0, 1 and 2 are good, mediocre and bad, and setSelected indexes this
     * list directly.
     */
    private final List<SelectableStatus> statuses = new ArrayList<>();
    private final ColorStateList transparentBackground;
    private final boolean enableSelection = false;

    public QualityStatusWidget(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        final View view = layoutInflater.inflate(R.layout.quality_status_widget, this, false);
        ButterKnife.bind(this, view);
        this.addView(view);

        // Resolved once and reused as the background tint of every unselected option.
        this.transparentBackground = ContextCompat.getColorStateList(context, R.color.transparent);

        // This must run after ButterKnife.bind, because SelectableStatus reads each view's context
        // to resolve colors. For each status the selected text color is colorAccent, and the
        // background tint and the unselected text color share the same alert color.
        this.statuses.add(new SelectableStatus(this.good, R.color.colorAccent, R.color.alertTypeNormal, R.color.alertTypeNormal));
        this.statuses.add(new SelectableStatus(this.mediocre, R.color.colorAccent, R.color.alertTypeWarning, R.color.alertTypeWarning));
        this.statuses.add(new SelectableStatus(this.bad, R.color.colorAccent, R.color.alertTypeDanger, R.color.alertTypeDanger));
    }

    @SuppressWarnings("WeakerAccess")
    @OnClick({R.id.good, R.id.mediocre, R.id.bad})
    void onGoodClicked(View view) {
    }

    public void setSelected(final int status) {
        // Out-of-range indices are ignored and leave the current colors unchanged. For example,
        // setSelected(1) highlights mediocre, while setSelected(3) and setSelected(-1) do nothing.
        if (status < this.statuses.size() && status >= 0) {
            changeColors(this.statuses.get(status).view.getId());
        }
    }

    /**
     * Options are matched by view id, so the three option ids must differ. The container tint is
     * set only in the matching branch, so it keeps the last selected color.
     */
    private void changeColors(final int selectedStatusId) {
        for (final SelectableStatus selectableStatus : this.statuses) {
            if (selectableStatus.view.getId() == selectedStatusId) {
                ViewCompat.setBackgroundTintList(selectableStatus.view, selectableStatus.backgroundTint);
                selectableStatus.view.setTextColor(selectableStatus.selectedTextColor);
                ViewCompat.setBackgroundTintList(this.qualityStatusWidgetContainer, selectableStatus.backgroundTint);
                // The SRC_IN tint mode draws the tint color only where the container's background
                // is opaque, so the background keeps its shape.
                ViewCompat.setBackgroundTintMode(this.qualityStatusWidgetContainer, PorterDuff.Mode.SRC_IN);
            } else {
                ViewCompat.setBackgroundTintList(selectableStatus.view, this.transparentBackground);
                selectableStatus.view.setTextColor(selectableStatus.unselectedTextColor);
            }
        }
    }

    /**
     * Pairs an option view with colors resolved once at construction. The constructor takes view,
     * selected text color, background tint and unselected text color, in an order that differs
     * from the field order.
     */
    private static class SelectableStatus {
        final AppCompatTextView view;
        final int selectedTextColor;
        final int unselectedTextColor;
        final ColorStateList backgroundTint;

        SelectableStatus(final AppCompatTextView view, final int selectedTextColor, final int backgroundTint, final int unselectedTextColor) {
            this.view = view;
            this.selectedTextColor = ContextCompat.getColor(view.getContext(), selectedTextColor);
            this.unselectedTextColor = ContextCompat.getColor(view.getContext(), unselectedTextColor);
            this.backgroundTint = ContextCompat.getColorStateList(view.getContext(), backgroundTint);
        }
    }
}
