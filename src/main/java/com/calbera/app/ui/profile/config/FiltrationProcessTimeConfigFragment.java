/*
 * A bottom-sheet fragment that lets the user pick a process time on a seek bar and returns the
 * chosen whole number. The factory stores the starting value in the arguments, onCreateView copies
 * it onto the seek bar after the views are bound, and tapping confirm reads the bar back and
 * passes a Bundle to the inherited confirm method. Both the input and the result use the same
 * INPUT_VALUE key.
 */
package com.calbera.app.ui.profile.config;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.CalberaSeekBar;

public class FiltrationProcessTimeConfigFragment extends BaseBottomFragment {

    public static final String INPUT_VALUE = "INPUT_VALUE";

    @BindView(R.id.processTimeSeekBar)
    CalberaSeekBar processTimeSeekBar;

    /**
     * Use this factory rather than the constructor, because onCreateView only presets the seek bar
     * from the arguments set here.
     */
    public static FiltrationProcessTimeConfigFragment newInstance(int value) {
        FiltrationProcessTimeConfigFragment fragment = new FiltrationProcessTimeConfigFragment();
        Bundle args = new Bundle();
        args.putInt(INPUT_VALUE, value);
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
        View view = inflater.inflate(R.layout.fragment_config_process_time, container, false);
        ButterKnife.bind(this, view);
        // Without arguments the seek bar keeps whatever value the layout gives it; with arguments
        // but no stored key, the value falls back to 0.
        if (getArguments() == null) {
            return view;
        }

        int value = getArguments().getInt(INPUT_VALUE, 0);
        processTimeSeekBar.setValue(value);
        return view;
    }

    @OnClick(R.id.confirmButton)
    void valueConfirmed() {
        // The seek bar value is cast to int before it is stored, so callers always read the result
        // with getInt under INPUT_VALUE, with request code 0.
        int value = (int) processTimeSeekBar.getValue();

        Bundle result = new Bundle();
        result.putInt(INPUT_VALUE, value);
        confirm(0, result);
    }
}
