/*
 * Bottom sheet where the user picks whether the pool reads as closed or open. Tapping either state
 * button stores the choice and swaps the two buttons' colours. The confirm button returns the
 * choice through confirm, in a Bundle under POOL_IS_CLOSED_KEY.
 */
package com.calbera.app.ui.shutter.contact;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbera.app.R;
import com.calbera.app.ui.base.BaseBottomFragment;

public class ContactFragment extends BaseBottomFragment {

    public static final String POOL_IS_CLOSED_KEY = "POOL_IS_CLOSED_KEY";

    @BindView(R.id.stateClose) TextView stateClose;
    @BindView(R.id.stateOpen) TextView stateOpen;

    /**
     * Defaults to open, so confirming without tapping either button reports false.
     */
    private boolean closed = false;

    public static ContactFragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after the base class's onCreate and before the view is created.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_contact_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.confirmButton)
    void confirmButtonClicked() {
        Bundle params = new Bundle();
        params.putBoolean(POOL_IS_CLOSED_KEY, closed);
        confirm(-1, params);
    }

    @OnClick({R.id.stateClose, R.id.stateOpen})
    void onContactTypeChanged(View view) {
        // Any view other than stateClose counts as open.
        this.closed = view.getId() == R.id.stateClose;
        switchValueButton(closed, stateClose, stateOpen);
    }

    /**
     * The selected button gets a primary background with accent text, and the other gets the
     * reverse. With status true, stateClose is the highlighted button.
     */
    private void switchValueButton(boolean status, TextView buttonOn, TextView buttonOff) {
        ColorStateList primary = ContextCompat.getColorStateList(requireContext(), R.color.colorPrimary);
        ColorStateList accent = ContextCompat.getColorStateList(requireContext(), R.color.colorAccent);
        buttonOn.setBackgroundTintList(status ? primary : accent);
        buttonOff.setBackgroundTintList(status ? accent : primary);
        buttonOn.setTextColor(ContextCompat.getColor(requireContext(), status ? R.color.colorAccent : R.color.colorPrimary));
        buttonOff.setTextColor(ContextCompat.getColor(requireContext(), status ? R.color.colorPrimary : R.color.colorAccent));
    }
}
