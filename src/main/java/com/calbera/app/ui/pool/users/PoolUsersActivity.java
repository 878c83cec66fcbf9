/*
 * Shows one pool's users in three lists split by permission level, and lets the user open its
 * invitation codes, change a user's authorization or hand ownership to another member. onCreate
 * injects and attaches the presenter, binds views, gives each list its adapter, reads the pool id
 * and starts a load. The presenter answers through poolLoaded and propertyTransfered. The loader
 * is shown before each request and hidden in those callbacks. Transfer works from the presenter's
 * last loaded data, so it does nothing until a load has succeeded.
 */
package com.calbera.app.ui.pool.users;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.pools.PoolAuthorization;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.pool.invites.PoolInvitationsActivity;
import com.calbera.app.ui.pool.users.adapter.PoolAuthorizationListItem;
import com.calbera.app.ui.pool.users.authorization.ChangeUserAuthorizationFragment;
import com.calbera.app.ui.pool.users.property.TransfertPropertyFragment;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 *
 * Activity to list and manage pool users (+create invitation codes feature)
 */
public class PoolUsersActivity extends CalberaBaseActivity implements PoolUsersView {

    /**
     * Intent extra holding the pool id; the same key is written in getStartIntent and read in
     * onCreate.
     */
    private static final String POOL_ID_EXTRA = "POOL_ID_EXTRA";
    /**
     * Fragment-manager tags for the two dialogs this screen opens.
     */
    private static final String CHANGE_USER_AUTH_FRAGMENT = "CHANGE_USER_AUTH_FRAGMENT";
    private static final String SELECT_PROPERTY = "SELECT_PROPERTY";

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.loader)
    View loader;

    @BindView(R.id.advancedUsersList)
    RecyclerView advancedUsersList;
    @BindView(R.id.normalUsersList)
    RecyclerView normalUsersList;
    @BindView(R.id.readUsersList)
    RecyclerView readUsersList;

    @BindView(R.id.advancedUsersTitle)
    TextView advancedUsersTitle;
    @BindView(R.id.normalUsersTitle)
    TextView normalUsersTitle;
    @BindView(R.id.readUsersTitle)
    TextView readUsersTitle;

    /**
     * The adapters are created once with empty lists and reused; each reload swaps their contents
     * through updateDataSet.
     */
    private final FlexibleAdapter<PoolAuthorizationListItem> advancedAdapter = new FlexibleAdapter<>(new ArrayList<>());
    private final FlexibleAdapter<PoolAuthorizationListItem> normalAdapter = new FlexibleAdapter<>(new ArrayList<>());
    private final FlexibleAdapter<PoolAuthorizationListItem> readAdapter = new FlexibleAdapter<>(new ArrayList<>());

    /**
     * Read from the intent in onCreate; 0 when the extra is missing.
     */
    private int poolId;

    @Inject
    PoolUsersPresenter poolUsersPresenter;

    /**
     * Only this builder puts the pool id extra that onCreate expects.
     */
    public static Intent getStartIntent(Context context, int poolId) {
        Intent intent = new Intent(context, PoolUsersActivity.class);
        intent.putExtra(POOL_ID_EXTRA, poolId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pool_users);

        // animatedBackground is inherited from the base activity. It is added after
        // setContentView, so it sits alongside the inflated layout.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        // Injection must come before attachView, because poolUsersPresenter is null until then.
        // Binding must come before any view field is touched below.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        // The view is attached before loadPoolUsers so the result callback has a target.
        poolUsersPresenter.attachView(this);
        poolUsersPresenter.setScreenName(this, AnalyticScreenName.POOL_USERS);

        toolbarTitle.setText("");

        advancedUsersList.setLayoutManager(new LinearLayoutManager(this));
        advancedUsersList.setAdapter(advancedAdapter);

        normalUsersList.setLayoutManager(new LinearLayoutManager(this));
        normalUsersList.setAdapter(normalAdapter);

        readUsersList.setLayoutManager(new LinearLayoutManager(this));
        readUsersList.setAdapter(readAdapter);

        poolId = getIntent().getIntExtra(POOL_ID_EXTRA, 0);

        // The first load; it shows the loader until poolLoaded runs.
        loadPoolUsers();
    }

    @Override
    protected void onDestroy() {
        // Detaches the view before the activity is torn down, so later presenter callbacks are not
        // delivered to it.
        poolUsersPresenter.detachView();

        super.onDestroy();
    }

    /***************************************************
     * UI events listeners
     ***************************************************/

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.invitationCodes)
    void onInvitesClicked() {
        // Opens the invitation codes screen for the same pool.
        startActivity(PoolInvitationsActivity.getStartIntent(this, poolId));
        nextViewTransition();
    }

    @OnClick(R.id.transferProperty)
    void transferPropertyClicked() {
            // Null until a load has succeeded, so the button does nothing before the first
            // poolLoaded with data.
            PoolUsersPresenter.PoolData poolData = poolUsersPresenter.getLastData();
            if (poolData == null)
                return;

            // The current owner is excluded from the candidates. For example, authorizations for
            // users 1 (owner), 5 and 9 offer only users 5 and 9.
            final int ownerId = poolData.pool.owner.id;

            TransfertPropertyFragment fragment = TransfertPropertyFragment.newInstance(
                    ListUtils.map(
                            ListUtils.filter(poolData.authorizations, pa -> pa.user.id != ownerId),
                            pa -> pa.user
                    )
            );
            fragment.setOnConfirmListener((resultCode, data) -> {
                // Only a confirmed choice with a result bundle proceeds; cancelling leaves the
                // screen unchanged.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        int userId = data.getInt("SELECT_USER_ID_RESULT");
                        // The loader stays visible until propertyTransfered hides it.
                        showLoader(true);

                        poolUsersPresenter.transferProperty(poolId, userId);
                    } catch (Exception e) {
                    }
                }
            });

            // Tagged so the fragment manager can identify this dialog.
            fragment.show(getSupportFragmentManager(), SELECT_PROPERTY);
    }

    @Override
    public void poolLoaded(PoolUsersPresenter.PoolData poolData) {
        // Hidden first so both the success and failure paths leave no spinner.
        showLoader(false);

        // The presenter passes null when loading fails, and the screen then closes.
        if (poolData == null) {
            finish();
            previousViewTransition();
            return;
        }

        // The pool name fills the placeholder in the title string.
        toolbarTitle.setText(getString(R.string.android_pool_users_title, poolData.pool.name));

        //split users by authorization level
        List<PoolAuthorization> advancedUsers = new ArrayList<>();
        List<PoolAuthorization> normalUsers = new ArrayList<>();
        List<PoolAuthorization> readUsers = new ArrayList<>();

        // ADVANCED goes to the first list and READ_WRITE to the second; any other permission value
        // falls into the read list. For example, permissions [ADVANCED, READ_WRITE, READ_WRITE, X]
        // give list sizes 1, 2 and 1.
        for (PoolAuthorization pu : poolData.authorizations) {
            if (pu.permission == PoolPermission.ADVANCED) {
                advancedUsers.add(pu);
            } else if (pu.permission == PoolPermission.READ_WRITE) {
                normalUsers.add(pu);
            } else {
                readUsers.add(pu);
            }
        }

        //show title if at least 1 user
        advancedUsersTitle.setVisibility(advancedUsers.size() > 0 ? View.VISIBLE : View.GONE);
        normalUsersTitle.setVisibility(normalUsers.size() > 0 ? View.VISIBLE : View.GONE);
        readUsersTitle.setVisibility(readUsers.size() > 0 ? View.VISIBLE : View.GONE);

        //update adapters items
        advancedAdapter.updateDataSet(ListUtils.map(advancedUsers, user -> new PoolAuthorizationListItem(user, onUserSelected)));
        // Every row shares the onUserSelected listener, so tapping a user in any list opens the
        // same authorization dialog.
        normalAdapter.updateDataSet(ListUtils.map(normalUsers, user -> new PoolAuthorizationListItem(user, onUserSelected)));
        readAdapter.updateDataSet(ListUtils.map(readUsers, user -> new PoolAuthorizationListItem(user, onUserSelected)));
    }

    @Override
    public void propertyTransfered(boolean success) {
        showLoader(false);

        // On failure the screen stays open with its lists as they were, so the user can try again.
        if (!success) {
            Toast.makeText(this, R.string.pool_users_edit_ownership_transfer_error, Toast.LENGTH_SHORT).show();
        } else {
            // After a successful transfer the screen closes.
            finish();
            previousViewTransition();
        }
    }

    /**
     * Used both for the first load and for reloads after an authorization change.
     */
    private void loadPoolUsers()  {
        showLoader(true);

        poolUsersPresenter.loadData(poolId);
    }

    private void showLoader(boolean show) {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        loader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Listeners / callbacks
     */

    private final PoolAuthorizationListItem.OnUserClickedListener onUserSelected = pa -> {
        // poolId is read when the row is tapped, not when this field is set up, so it holds the
        // value loaded in onCreate.
        ChangeUserAuthorizationFragment fragment = ChangeUserAuthorizationFragment.newInstance(poolId, pa);
        fragment.setOnConfirmListener((resultCode, data) -> {
            // Any result other than RESULT_OK leaves the lists as they are. On success the whole
            // pool is fetched again rather than one row being patched.
            if (resultCode == Activity.RESULT_OK) {
                loadPoolUsers();
            }
        });

        fragment.show(getSupportFragmentManager(), CHANGE_USER_AUTH_FRAGMENT);
    };
}
