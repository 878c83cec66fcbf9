/*
 * A bottom-sheet fragment that edits a minimum and a maximum debit as two whole numbers. The
 * factory stores both values in the arguments, onCreateView writes them into the two edit fields,
 * and each field's text changes go through CalberaUtils with a limit of 7. On confirm, both fields
 * are parsed and returned under INPUT_VALUE_MIN and INPUT_VALUE_MAX.
 */
package com.calbera.app.ui.profile.config;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calbera.app.R;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.CalberaUtils;

public class MinMaxDebitConfigFragment extends BaseBottomFragment {

    public static final String INPUT_VALUE_MIN = "INPUT_VALUE_MIN";

    public static final String INPUT_VALUE_MAX = "INPUT_VALUE_MAX";

    @BindView(R.id.editTextMin)
    AppCompatEditText editTextMin;
    @BindView(R.id.editTextMax)
    AppCompatEditText editTextMax;

    public static MinMaxDebitConfigFragment newInstance(int min, int max) {
        MinMaxDebitConfigFragment fragment = new MinMaxDebitConfigFragment();
        Bundle args = new Bundle();
        args.putInt(INPUT_VALUE_MIN, min);
        args.putInt(INPUT_VALUE_MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config_min_max_debit, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() == null) {
            return view;
        }

        // Missing keys show as "0". Because the text watchers are bound before this point, each
        // setText also triggers the matching textChanged handler.
        editTextMin.setText(String.valueOf(getArguments().getInt(INPUT_VALUE_MIN, 0)));

        editTextMax.setText(String.valueOf(getArguments().getInt(INPUT_VALUE_MAX, 0)));

        return view;
    }

    @OnClick(R.id.confirmButton)
    void valueConfirmed() {
        Editable min = editTextMin.getText();
        Editable max = editTextMax.getText();

        // Each value defaults to 0, and its own try block keeps it at 0 on failure. For example,
        // an empty field or "abc" throws NumberFormatException and yields 0, while a bad min does
        // not stop max from parsing.
        int minVal = 0, maxVal = 0;
        try {
            if (min != null) {
                minVal = Integer.parseInt(min.toString());
            }
        } catch (Exception e) {
            // values that could not be parsed stay 0
        }
        try {
            if (max != null) {
                maxVal = Integer.parseInt(max.toString());
            }
        } catch (Exception e) {
            // values that could not be parsed stay 0
        }

        Bundle result = new Bundle();
        // Negative numbers are raised to 0, so "-5" returns 0 and "12" returns 12. The two values
        // are not compared with each other.
        result.putInt(INPUT_VALUE_MIN, Math.max(0, minVal));
        result.putInt(INPUT_VALUE_MAX, Math.max(0, maxVal));
        confirm(0, result);
    }

    @OnTextChanged(R.id.editTextMax)
    void textChangedMax() {
        // Both fields pass the same limit of 7 to CalberaUtils on every change.
        CalberaUtils.limitEditTextNumberSizeOnChange(editTextMax, 7);
    }

    @OnTextChanged(R.id.editTextMin)
    void textChangedMin() {
        CalberaUtils.limitEditTextNumberSizeOnChange(editTextMin, 7);
    }
}
