/*
 * Lets the user choose the active pool among those they belong to, mark favorites and open hidden
 * pools, reusing the create and join handling from CreateOrJoinPoolActivity. onResume and each
 * successful create or join reload the pools through the presenter, which answers with
 * updatePools. That method fills one list, or splits the pools into favorite and other lists
 * depending on the pool count. A tap on any row tells the presenter and unchecks differing rows in
 * both lists. Save then asks the presenter to change pools, and activePoolChanged finishes with
 * RESULT_OK.
 */
package com.calbera.app.ui.pools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.pools.adapter.PoolListItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class PoolsActivity extends CreateOrJoinPoolActivity implements PoolsView {

    /**
     * Threshold on pool counts. At or below it, a single list is shown without favorites. For
     * individual accounts, reaching it also hides create and join.
     */
    private static final int MAX_POOL_NORMAL_USER = 2;
    @Inject
    PoolsPresenter poolsPresenter;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.saveButton)
    View saveButton;
    @BindView(R.id.favoritePoolsContainer)
    View favoritePoolsContainer;
    @BindView(R.id.favoritePools)
    RecyclerView favoritePoolsRecyclerView;
    @BindView(R.id.otherPools)
    RecyclerView otherPoolsRecyclerView;
    @BindView(R.id.otherPoolsTitle)
    TextView otherPoolsTitle;
    @BindView(R.id.favoritePoolsTitle)
    TextView favoritePoolsTitle;
    @BindView(R.id.createPoolButton)
    View createPoolButton;
    @BindView(R.id.joinPoolButton)
    View joinPoolButton;
    @BindView(R.id.joinOrCreateNotAvailable)
    TextView joinOrCreateNotAvailable;
    @BindView(R.id.loader)
    View loader;
    @BindView(R.id.noFavoritePool)
    TextView noFavoritePool;
    @BindView(R.id.noOtherPool)
    TextView noOtherPool;
    @BindView(R.id.hidePoolsButton)
    View hidePoolsButton;

    private final FlexibleAdapter<PoolListItem> favoritePoolsAdapter = new FlexibleAdapter<>(new ArrayList<>());
    private final FlexibleAdapter<PoolListItem> otherPoolsAdapter = new FlexibleAdapter<>(new ArrayList<>());

    /**
     * A row may sit in either adapter, so both adapters are scanned, and every row whose pool id
     * differs from the tapped pool is cleared and refreshed.
     */
    private final PoolListItem.OnPoolClickedListener onPoolClicked = (pool) -> {
        poolsPresenter.selectPool(pool);

        for (int i = 0; i < otherPoolsAdapter.getCurrentItems().size(); i++) {
            PoolListItem item = otherPoolsAdapter.getItem(i);
            if (item != null && item.pool.id != pool.id) {
                item.setSelected(false);
                otherPoolsAdapter.notifyItemChanged(i);
            }
        }

        for (int i = 0; i < favoritePoolsAdapter.getCurrentItems().size(); i++) {
            PoolListItem item = favoritePoolsAdapter.getItem(i);
            if (item != null && item.pool.id != pool.id) {
                item.setSelected(false);
                favoritePoolsAdapter.notifyItemChanged(i);
            }
        }
    };

    /**
     * Passed only in the favorites layout; the single-list layout gives rows null here.
     */
    private final PoolListItem.OnFavoritePoolClickedListener onFavoritePoolClicked = (pool) -> poolsPresenter.toggleFavoritePool(pool);

    public static Intent getStartIntent(Context context) {
        return new Intent(context, PoolsActivity.class);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_pools;
    }

    @Override
    public void injectAndBind() {
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before any load so that presenter callbacks have a target.
        // onDestroy detaches it.
        poolsPresenter.attachView(this);
        poolsPresenter.setScreenName(this, AnalyticScreenName.MY_POOLS);

        toolbarTitle.setText(R.string.my_pools_title);
        favoritePoolsRecyclerView.setAdapter(favoritePoolsAdapter);
        otherPoolsRecyclerView.setAdapter(otherPoolsAdapter);
        // Create and join start hidden, and updatePools decides whether to show them once the
        // pools are known.
        createPoolButton.setVisibility(View.GONE);
        joinPoolButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads on every resume, including a return from HiddenPoolActivity, not only on first
        // create.
        loadPools();
    }

    @Override
    protected void onDestroy() {
        poolsPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseClicked() {
        onBackPressed();
    }

    @OnClick(R.id.saveButton)
    void saveButton() {
        // Shows progress, which also hides the save button, while the presenter switches the
        // active pool.
        showProgress(true);
        poolsPresenter.changePool();
    }

    @Override
    public void poolCreated(@NonNull Pool pool) {
        loadPools();
    }

    @Override
    public void createPoolFailed() {
        showProgress(false);
        Toast.makeText(this, R.string.create_pool_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void joinPoolFailed() {
        showProgress(false);
        Toast.makeText(this, R.string.join_pool_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void poolJoined(@NonNull Pool pool) {
        // Clears the background tint, then reloads so the joined pool appears in the lists.
        animatedBackground.resetBackgroundTint();
        loadPools();
    }

    @Override
    public void updatePools(@Nullable PoolsPresenter.PoolDetails poolDetails) {
        showProgress(false);
        // A null result empties only the favorites adapter. The other list and the buttons keep
        // their previous state.
        if (poolDetails == null) {
            favoritePoolsAdapter.updateDataSet(new ArrayList<>());
            return;
        }

        List<Pool> userPools = poolDetails.userPools;

        // Example: with allPoolsCount 2, every user pool goes into the single other list with no
        // favorite handler. With 3, the pools split by isFavorite into two lists.
        if (poolDetails.allPoolsCount <= MAX_POOL_NORMAL_USER) {
            otherPoolsTitle.setText(R.string.my_pools_section_title);
            favoritePoolsContainer.setVisibility(View.GONE);

            otherPoolsRecyclerView.setVisibility(userPools.isEmpty() ? View.GONE : View.VISIBLE);
            noOtherPool.setVisibility(userPools.isEmpty() ? View.VISIBLE : View.GONE);

            // Each row is checked when its pool id equals activePool's id, and the favorite
            // listener passed is null.
            otherPoolsAdapter.updateDataSet(ListUtils.map(userPools,
                    (pool) -> new PoolListItem(
                            pool,
                            poolDetails.activePool.id == pool.id,
                            onPoolClicked,
                            null
                    )
            ));
        } else {
            otherPoolsTitle.setText(R.string.my_pools_favorites_other_header_title);
            favoritePoolsContainer.setVisibility(View.VISIBLE);

            // Two passes over userPools keep the original order within each list, and each pool
            // lands in exactly one list according to isFavorite.
            List<Pool> favoritePools = userPools.stream()
                    .filter(pool -> pool.isFavorite)
                    .collect(Collectors.toList());

            List<Pool> otherPools = userPools.stream()
                    .filter(pool -> !pool.isFavorite)
                    .collect(Collectors.toList());


            otherPoolsRecyclerView.setVisibility(otherPools.isEmpty() ? View.GONE : View.VISIBLE);
            noOtherPool.setVisibility(otherPools.isEmpty() ? View.VISIBLE : View.GONE);

            favoritePoolsRecyclerView.setVisibility(favoritePools.isEmpty() ? View.GONE : View.VISIBLE);
            noFavoritePool.setVisibility(favoritePools.isEmpty() ? View.VISIBLE : View.GONE);

            otherPoolsAdapter.updateDataSet(ListUtils.map(otherPools,
                    (pool) -> new PoolListItem(
                            pool,
                            poolDetails.activePool.id == pool.id,
                            onPoolClicked,
                            onFavoritePoolClicked
                    )
            ));

            favoritePoolsAdapter.updateDataSet(ListUtils.map(favoritePools,
                    (pool) -> new PoolListItem(
                            pool,
                            poolDetails.activePool.id == pool.id,
                            onPoolClicked,
                            onFavoritePoolClicked
                    )
            ));
        }
        // Copies the container visibility set by either branch, so the title and the hide button
        // show only in the favorites layout.
        favoritePoolsTitle.setVisibility(favoritePoolsContainer.getVisibility());
        hidePoolsButton.setVisibility(favoritePoolsContainer.getVisibility());

        // Example: an INDIVIDUAL user with 2 pools gets true here, so create and join are hidden
        // and joinOrCreateNotAvailable is shown. With 1 pool, or a non-individual account, the
        // value is false and both buttons show.
        boolean isCreateAvailable = poolDetails.user.accountType == User.UserAccountType.INDIVIDUAL && userPools.size() >= MAX_POOL_NORMAL_USER;
        createPoolButton.setVisibility(isCreateAvailable ? View.GONE : View.VISIBLE);
        joinPoolButton.setVisibility(isCreateAvailable ? View.GONE : View.VISIBLE);
        joinOrCreateNotAvailable.setVisibility(!isCreateAvailable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void activePoolChanged(@NonNull Pool pool) {
        animatedBackground.resetBackgroundTint();
        // Reports RESULT_OK to the caller before finishing and playing the back transition.
        setResult(RESULT_OK);
        finish();
        previousViewTransition();
    }

    @Override
    protected void showProgress(boolean show) {
        // Save is hidden whenever progress shows and comes back when progress hides.
        saveButton.setVisibility(show ? View.GONE : View.VISIBLE);
        super.showProgress(show);
    }

    private void loadPools() {
        showProgress(true);
        poolsPresenter.loadPools();
    }

    @OnClick(R.id.hidePoolsButton)
    public void onHidePoolsClicked() {
        // Opens the hidden pools screen; on return, onResume reloads the lists.
        startActivity(HiddenPoolActivity.getStartIntent(this));
    }

}
