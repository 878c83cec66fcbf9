/*
 * Dialog fragment that shows its content in a Material bottom sheet and reports cancel, confirm
 * and dismiss outcomes to optional listeners. onCreateDialog creates the BottomSheetDialog and
 * stores it, and getDialog returns that field. So dismiss, cancel and confirm only work once
 * onCreateDialog has run. confirm closes the dialog directly rather than through dismiss(), so the
 * dismiss listener is not told about confirmations.
 */
package com.calbera.app.ui.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbera.app.R;

public abstract class BaseBottomFragment extends BaseDialogFragment implements BaseMvpView {

    protected BottomSheetDialog bottomSheetDialog;
    private OnCancelListener onCancelListener;
    private OnConfirmListener onConfirmListener;
    private OnDismissListener onDismissListener;

    /***************** OBSERVERS *********************/
    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm(int type, Bundle parameters);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Each setter returns this so calls can be chained. A later call replaces the earlier
     * listener.
     */
    public BaseBottomFragment setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public BaseBottomFragment setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public BaseBottomFragment setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    /**
     * Returns the stored bottom sheet dialog, which is null before onCreateDialog.
     */
    @Override
    public Dialog getDialog() {
        return bottomSheetDialog;
    }

    @Override
    public void dismiss() {
        // The listener is notified only after the fragment and the stored dialog have both been
        // dismissed.
        super.dismiss();
        getDialog().dismiss();
        if (onDismissListener != null) onDismissListener.onDismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        cancel();
    }

    public void cancel() {
        getDialog().cancel();
        if (onCancelListener != null) onCancelListener.onCancel();
    }

    /**
     * Passes a null Bundle, so OnConfirmListener implementations must accept null parameters.
     */
    public void confirm(int type) {
        getDialog().dismiss();
        if (onConfirmListener != null) onConfirmListener.onConfirm(type, null);
    }

    public void confirm(int type, Bundle parameters) {
        getDialog().dismiss();
        if (onConfirmListener != null) onConfirmListener.onConfirm(type, parameters);
    }

    /***************** LIFECYCLE METHODS  *********************/
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached.
        bottomSheetDialog = new BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog);
        return bottomSheetDialog;
    }

    @Override
    public String getFragmentId() {
        return this.getClass().getName();
    }

    @Override
    public String getTitle() {
        return getString(R.string.app_name);
    }

    /***************** HELPERS  *********************/
    // The bottom sheet behavior is attached to the parent of the content view
    protected void setPeekHeight(View view, int height) {
        // BottomSheetBehavior.from throws IllegalArgumentException if the parent has no
        // BottomSheetBehavior. Call this only once the view sits inside the sheet.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        behavior.setPeekHeight(height);
    }
}
