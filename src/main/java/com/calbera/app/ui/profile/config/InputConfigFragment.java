/*
 * A bottom-sheet fragment that edits one text value with a configurable input type, a length
 * limit, an optional unit label and an optional title. newInstance packs all five settings into
 * the arguments. onCreateView binds the views and applies the settings. Each text change hands the
 * edit field and maxLength to CalberaUtils, and confirm returns the current text as a String under
 * INPUT_VALUE.
 */
package com.calbera.app.ui.profile.config;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.calbera.app.R;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.CalberaUtils;

public class InputConfigFragment extends BaseBottomFragment {

    public static final String INPUT_VALUE = "INPUT_VALUE";
    private static final String INPUT_VALUE_EXTRA = "INPUT_VALUE_EXTRA";
    private static final String INPUT_TYPE_EXTRA = "INPUT_TYPE_EXTRA";
    private static final String INPUT_UNIT_EXTRA = "INPUT_UNIT_EXTRA";
    private static final String INPUT_TITLE_EXTRA = "INPUT_TITLE_EXTRA";
    private static final String INPUT_MAX_LENGTH_EXTRA = "INPUT_MAX_LENGTH_EXTRA";

    @BindView(R.id.editText)
    AppCompatEditText editText;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.title)
    TextView title;
    /**
     * This starts at Integer.MAX_VALUE and is replaced only when arguments exist. After that it
     * holds the caller's limit, or 0 if the key was absent.
     */
    private int maxLength = Integer.MAX_VALUE;

    public static InputConfigFragment newInstance(String value, int type, String unit,
                                                  String title, int maxLength) {
        InputConfigFragment fragment = new InputConfigFragment();
        Bundle args = new Bundle();
        args.putString(INPUT_VALUE_EXTRA, value);
        args.putInt(INPUT_TYPE_EXTRA, type);
        args.putString(INPUT_UNIT_EXTRA, unit);
        args.putString(INPUT_TITLE_EXTRA, title);
        args.putInt(INPUT_MAX_LENGTH_EXTRA, maxLength);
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
        View view = inflater.inflate(R.layout.fragment_input_config, container, false);
        ButterKnife.bind(this, view);
        // With no arguments, none of the settings are applied, and textChanged keeps using the
        // default maxLength.
        if (getArguments() == null) {
            return view;
        }

        String value = getArguments().getString(INPUT_VALUE_EXTRA);
        int inputType = getArguments().getInt(INPUT_TYPE_EXTRA);
        editText.setInputType(inputType);
        // maxLength is assigned before setText on purpose: the text watcher is already attached by
        // ButterKnife.bind, so setting the initial text immediately runs textChanged, and that
        // call must see the caller's limit.
        maxLength = getArguments().getInt(INPUT_MAX_LENGTH_EXTRA);
        editText.setText(value);

        String typeName = getArguments().getString(INPUT_UNIT_EXTRA);
        // Only a null unit hides the label. An empty string still leaves the view visible with no
        // text, and the title below follows the same rule.
        type.setVisibility(typeName == null ? View.GONE : View.VISIBLE);
        type.setText(typeName);
        String titleText = getArguments().getString(INPUT_TITLE_EXTRA);
        title.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        title.setText(titleText);

        return view;
    }

    @OnClick(R.id.confirmButton)
    void valueConfirmed() {
        Editable editable = editText.getText();
        // If the field has no Editable, the result Bundle holds null under INPUT_VALUE rather than
        // an empty string.
        String value = editable == null ? null : editable.toString();

        Bundle result = new Bundle();
        result.putString(INPUT_VALUE, value);
        confirm(0, result);
    }

    @OnTextChanged(R.id.editText)
    void textChanged() {
        // This runs on every change, including the programmatic setText in onCreateView.
        CalberaUtils.limitEditTextNumberSizeOnChange(editText, maxLength);
    }
}
