/*
 * Shows a bottom sheet that lists users and lets one be picked as the new owner. newInstance puts
 * the list into the arguments, and onCreateView unwraps it into SelectUserListItem rows that all
 * start unselected. A row tap records the user in selectedUser and unchecks every other row.
 * Validate returns that user's id through confirm with RESULT_OK, and cancel closes the sheet
 * through cancel. Analytics events are logged for selection, validation and cancellation.
 */
package com.calbera.app.ui.pool.users.property;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.BaseBottomFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TransfertPropertyFragment extends BaseBottomFragment {

    /**
     * Key under which onValidate puts the chosen user's id in the result bundle.
     */
    public static final String SELECT_USER_ID_RESULT = "SELECT_USER_ID_RESULT";

    private static final String USERS_LIST_EXTRA = "USERS_LIST_EXTRA";
    @Inject
    AnalyticsService analyticsService;
    @BindView(R.id.users)
    RecyclerView users;
    private final FlexibleAdapter<SelectUserListItem> usersAdapter = new FlexibleAdapter<>(new ArrayList<>());

    private User selectedUser;
    /**
     * Keeps a single choice. The tapped row has already set its own flag, so this loop clears and
     * refreshes only rows whose user id differs.
     */
    private final SelectUserListItem.OnUserSelectedListener onUserSelected = (selectedUser) -> {
        this.selectedUser = selectedUser;
        analyticsService.getAnalytic().ownershipUserSelected(this.selectedUser.id);

        for (int i = 0; i < usersAdapter.getCurrentItems().size(); i++) {
            SelectUserListItem item = usersAdapter.getItem(i);
            if (item != null && item.user.id != selectedUser.id) {
                item.setSelected(false);
                usersAdapter.notifyItemChanged(i);
            }
        }
    };

    public static TransfertPropertyFragment newInstance(List<User> users) {
        TransfertPropertyFragment fragment = new TransfertPropertyFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(USERS_LIST_EXTRA, Parcels.wrap(users));
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the analytics call below, which reads analyticsService.
        getActivityComponent().inject(this);

        analyticsService.getAnalytic().setScreenName(requireActivity(),
                AnalyticScreenName.TRANSFER_OWNERSHIP);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_property, container, false);
        ButterKnife.bind(this, view);

        // Without the user list there is nothing to pick, so the sheet dismisses itself but still
        // returns the inflated view.
        if (getArguments() == null || !getArguments().containsKey(USERS_LIST_EXTRA)) {
            dismiss();
            return view;
        }

        List<User> user = Parcels.unwrap(getArguments().getParcelable(USERS_LIST_EXTRA));
        // If the unwrapped list is null, the RecyclerView gets no layout manager or adapter and
        // stays empty.
        if (user != null) {
            users.setLayoutManager(new LinearLayoutManager(requireActivity()));
            users.setAdapter(usersAdapter);
            usersAdapter.updateDataSet(ListUtils.map(user,
                    (userItem) -> new SelectUserListItem(userItem, false, onUserSelected)));
        }

        return view;
    }

    @OnClick(R.id.validateButton)
    void onValidate() {
        // With no user picked, a short toast is shown and the sheet stays open.
        if (selectedUser == null) {
            Toast.makeText(requireActivity(), R.string.pool_users_ownership_transfer_title, Toast.LENGTH_SHORT).show();
            return;
        }

        analyticsService.getAnalytic().ownershipChangeValidated(this.selectedUser.id);

        Bundle result = new Bundle();
        result.putInt(SELECT_USER_ID_RESULT, selectedUser.id);

        confirm(Activity.RESULT_OK, result);
    }

    @OnClick(R.id.cancelButton)
    void onCancel() {
        analyticsService.getAnalytic().ownershipChangeCancelled();
        cancel();
    }

}
