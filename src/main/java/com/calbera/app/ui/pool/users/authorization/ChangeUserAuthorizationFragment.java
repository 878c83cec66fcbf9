/*
 * Bottom sheet that lets the user pick one of three permission levels for a pool member, then
 * either returns the choice to the caller or applies it through ChangeUserAuthorizationPresenter.
 * newInstance packs the pool id and an optional authorization into arguments, which onCreateView
 * reads to check the matching radio row and pass both to the presenter. Without an authorization
 * the sheet runs in select-only mode: the delete icon is hidden and validating returns the chosen
 * PoolPermission in a result Bundle instead of calling the presenter. The presenter answers
 * through authChanged and authRemoved, which either confirm the sheet or show an error toast and
 * restore the buttons.
 */
package com.calbera.app.ui.pool.users.authorization;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.BaseBottomFragment;
import com.calbera.app.ui.utils.RadioListItem;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * Allows to change the permission (acl) value for a user of a pool.
 * Has a cancel button and a delete one.
 */
public class ChangeUserAuthorizationFragment extends BaseBottomFragment implements ChangeUserAuthorizationView {

    private static final String POOL_ID_EXTRA = "POOL_ID_EXTRA";
    private static final String AUTH_EXTRA = "AUTH_EXTRA";

    /**
     * Key under which select-only mode stores the chosen PoolPermission, as a Serializable, in the
     * result Bundle.
     */
    public static final String SELECT_RESULT_VALUE = "SELECT_ONLY_RESULT_VALUE";

    /* View binding */
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.loader)
    View loader;
    @BindView(R.id.validateButton)
    View validateButton;
    @BindView(R.id.cancelButton)
    View cancelButton;
    @BindView(R.id.deleteIcon)
    View deleteIcon;
    @BindView(R.id.advancedAcl)
    RadioListItem advancedAcl;
    @BindView(R.id.normalAcl)
    RadioListItem normalAcl;
    @BindView(R.id.readAcl)
    RadioListItem readAcl;

    /* Required services */
    @Inject
    ChangeUserAuthorizationPresenter authorizationPresenter;

    // Data
    private boolean selectOnly;
    /**
     * Links each permission to its radio row; it is filled in onCreateView and read both when
     * validating and when a row is selected.
     */
    private final Map<PoolPermission, RadioListItem> radioItems = new HashMap<>();
    /**
     * Null in select-only mode; otherwise it holds the authorization being edited, as unwrapped
     * from the arguments.
     */
    private PoolAuthorization authorization = null;

    public static ChangeUserAuthorizationFragment newInstance(
            int poolId, PoolAuthorization authorization) {
        ChangeUserAuthorizationFragment fragment = new ChangeUserAuthorizationFragment();
        Bundle args = new Bundle();
        if (authorization != null) {
            // Left out when null, so onCreateView finds no AUTH_EXTRA key and switches to
            // select-only mode.
            args.putParcelable(AUTH_EXTRA, Parcels.wrap(authorization));
        }
        args.putInt(POOL_ID_EXTRA, poolId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to happen here, before onCreateView, because onCreateView uses
        // authorizationPresenter straight away.
        getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pool_user_authorization, container, false);
        ButterKnife.bind(this, view);
        // The view is attached before the argument checks below, so even an early dismiss leaves
        // it attached until onDestroy detaches it.
        authorizationPresenter.attachView(this);
        authorizationPresenter.setScreenName(requireActivity(), AnalyticScreenName.USER_DETAILS);


        radioItems.put(PoolPermission.ADVANCED, advancedAcl);
        radioItems.put(PoolPermission.READ_WRITE, normalAcl);
        radioItems.put(PoolPermission.READ_ONLY, readAcl);
        for (RadioListItem item : radioItems.values()) {
            // Each row reports its own view id, which selectRadioItem compares against every row
            // to uncheck all the others.
            item.setOnItemSelectedListener(() -> selectRadioItem(item.getId()));
        }

        if (getArguments() == null) {
            dismiss();
            return view;
        }

        int poolId = getArguments().getInt(POOL_ID_EXTRA, 0);
        // 0 is also the default when the key is absent, so a missing pool id and a pool id of 0
        // both close the sheet.
        if (poolId == 0) {
            dismiss();
            return view;
        }

        authorization = null;
        if (getArguments().containsKey(AUTH_EXTRA)) {
            authorization = Parcels.unwrap(getArguments().getParcelable(AUTH_EXTRA));
        }
        if (authorization != null) {
            // If the permission has no matching row, every radio stays unchecked, and validating
            // then only flashes the loader.
            RadioListItem selectedItem = radioItems.get(authorization.permission);
            if (selectedItem != null) {
                selectedItem.setRadioChecked(true);
            }
            name.setText(authorization.user.getFullName());

        } else {
            selectOnly = true;
            name.setText(R.string.invitation_codes_create_bottomsheet_title);
            deleteIcon.setVisibility(View.GONE);
        }

        // Both values must reach the presenter before changePermission or removePermission run;
        // with a null authorization those calls return without doing anything.
        authorizationPresenter.setInitialData(poolId, authorization);

        return view;
    }

    @Override
    public void onDestroy() {
        authorizationPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.deleteIcon)
    void onDeleteClicked() {
        // Removal starts only from the dialog's positive button; the loader then hides the buttons
        // until authRemoved answers.
        new MaterialDialog.Builder(requireActivity())
                .title(R.string.pool_users_edit_authorization_deletealert_title)
                .content(R.string.pool_users_edit_authorization_deletealert_message)
                .positiveText(R.string.pool_users_edit_authorization_deletealert_button)
                .negativeText(R.string.cancel)
                .positiveColorRes(R.color.colorDanger)
                .negativeColorRes(R.color.secondaryText)
                .onPositive((dialog, which) -> {
                    showLoader(true);
                    dialog.dismiss();
                    authorizationPresenter.removePermission();
                })
                .show();
    }

    @OnClick(R.id.validateButton)
    void validateButton() {
        showLoader(true);

        // Takes the first checked row; selectRadioItem unchecks the other rows whenever one is
        // selected, so normally only one is checked.
        PoolPermission newPermission = null;
        for (Map.Entry<PoolPermission, RadioListItem> entry : radioItems.entrySet()) {
            if (entry.getValue().isRadioChecked()) {
                newPermission = entry.getKey();
                break;
            }
        }
        if (newPermission != null) {
            // In select-only mode nothing goes to the presenter; the permission is handed back to
            // the caller in the result Bundle with RESULT_OK.
            if (selectOnly) {
                Bundle result = new Bundle();
                result.putSerializable(SELECT_RESULT_VALUE, newPermission);
                confirm(Activity.RESULT_OK, result);
            } else {
                authorizationPresenter.changePermission(newPermission);
            }
        } else {
            // No row is checked, so the buttons come back and the sheet stays open.
            showLoader(false);
        }
    }

    @OnClick(R.id.cancelButton)
    void cancelButton() {
        if (authorization != null) {
            // Logged only when editing an existing authorization, since select-only mode has no
            // user to report.
            authorizationPresenter.getAnalyticsService().getAnalytic().permissionChangeCancelled(authorization.user.id);
        }
        showLoader(true);
        cancel();
    }

    /**
     * The loader and the cancel and validate buttons are shown in turn, so those buttons are gone
     * while a request runs.
     */
    private void showLoader(boolean show) {
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(show ? View.GONE : View.VISIBLE);
        validateButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void selectRadioItem(int id) {
        for (Map.Entry<PoolPermission, RadioListItem> entry : radioItems.entrySet()) {
            RadioListItem item = entry.getValue();
            // Every row other than the chosen id is unchecked; the chosen row is not changed here,
            // only logged for analytics when an existing authorization is being edited.
            if (item.getId() != id) {
                item.setRadioChecked(false);
            } else if (authorization != null) {
                authorizationPresenter.getAnalyticsService().getAnalytic().permissionSelected(authorization.user.id, entry.getKey());
            }
        }
    }

    @Override
    public void authChanged(PoolAuthorization authorization) {
        // The presenter passes null for any failure, so null here means the change did not go
        // through and the user can try again.
        if (authorization != null) {
            confirm(Activity.RESULT_OK);
        } else {
            Toast.makeText(requireActivity(), R.string.pool_users_edit_authorization_error_notallowed_edit, Toast.LENGTH_SHORT).show();
            showLoader(false);
        }
    }

    @Override
    public void authRemoved(boolean success) {
        // false comes from the presenter's error path; the buttons return so the user can retry or
        // cancel.
        if (success) {
            confirm(Activity.RESULT_OK);
        } else {
            Toast.makeText(requireActivity(), R.string.pool_users_edit_authorization_error_notallowed_delete, Toast.LENGTH_SHORT).show();
            showLoader(false);
        }
    }
}
