/*
 * Screen that lists the active product errors of the electrolyzer, pH and redox cards in three
 * sections and offers a reset. Callers build its Intent with getStartIntent, which sends each
 * error list as enum ordinals. onCreate decodes those lists, drops NONE entries and fills the
 * matching RecyclerView. A section and its title appear only when the section has at least one
 * error. The presenter loads the pool permission to decide whether the reset button shows. After a
 * reset, the callback either opens pH settings or closes the screen, depending on the pH errors
 * received.
 */
package com.calbera.app.ui.main.alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.R;
import com.calbera.app.data.model.cards.phme.attributes.PhProductError;
import com.calbera.app.data.model.cards.redox.attributes.RedoxProductError;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerProductError;
import com.calbera.app.data.model.calbera.GenericProductError;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.alerts.adapter.ErrorListItem;
import com.calbera.app.ui.ph.PhSettingsActivity;
import com.calbera.app.ui.utils.CalberaAnimatedBackground;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlertsActivity extends CalberaBaseActivity implements AlertsView {
    /**
     * Extra keys; each one holds an ArrayList of Integer ordinals for one enum.
     */
    private static final String ELECTROLYZER_ERRORS = "ELECTROLYZER_ERRORS";
    private static final String PH_ERRORS = "PH_ERRORS";
    private static final String REDOX_ERRORS = "REDOX_ERRORS";

    /**
     * Errors travel as ordinals, so decoding in onCreate depends on every enum keeping the same
     * constant order. For example, an error at ordinal 2 is sent as 2 and read back as
     * values()[2].
     */
    public static Intent getStartIntent(Context context, List<ElectrolyzerProductError> electrolyzerProductErrors, List<PhProductError> phProductErrors, List<RedoxProductError> redoxProductErrors) {
        Intent intent = new Intent(context, AlertsActivity.class);

        // Wrapped in a new ArrayList because putIntegerArrayListExtra takes an ArrayList, not any
        // List.
        intent.putIntegerArrayListExtra(ELECTROLYZER_ERRORS, new ArrayList<>(ListUtils.map(electrolyzerProductErrors, ((ListUtils.NullableArgumentFunction<ElectrolyzerProductError, Integer>) Enum::ordinal))));
        intent.putIntegerArrayListExtra(PH_ERRORS, new ArrayList<>(ListUtils.map(phProductErrors, ((ListUtils.NullableArgumentFunction<PhProductError, Integer>) Enum::ordinal))));
        intent.putIntegerArrayListExtra(REDOX_ERRORS, new ArrayList<>(ListUtils.map(redoxProductErrors, ((ListUtils.NullableArgumentFunction<RedoxProductError, Integer>) Enum::ordinal))));

        return intent;
    }

    @Inject
    AlertsPresenter alertsPresenter;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    @BindView(R.id.electrolyzerErrorsTitle)
    TextView electrolyzerErrorsTitle;
    @BindView(R.id.electrolyzerErrors)
    RecyclerView electrolyzerErrors;

    @BindView(R.id.phErrorsTitle)
    TextView phErrorsTitle;
    @BindView(R.id.phErrors)
    RecyclerView phErrors;

    @BindView(R.id.redoxErrorsTitle)
    TextView redoxErrorsTitle;
    @BindView(R.id.redoxErrors)
    RecyclerView redoxErrors;

    @BindView(R.id.reinitDefault)
    View reinitDefault;

    /**
     * Adapters start empty and are attached in onCreate; updateDataSet later replaces their whole
     * contents.
     */
    private final FlexibleAdapter<ErrorListItem> electrolyzerAdapter = new FlexibleAdapter<>(new ArrayList<ErrorListItem>());
    private final FlexibleAdapter<ErrorListItem> phAdapter = new FlexibleAdapter<>(new ArrayList<ErrorListItem>());
    private final FlexibleAdapter<ErrorListItem> redoxAdapter = new FlexibleAdapter<>(new ArrayList<ErrorListItem>());

    /**
     * Kept for the clearDefaults callback. It stays empty when no pH extra is present, so that
     * callback then closes the screen.
     */
    private List<PhProductError> phInitialErrors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout is set first, then injection, then binding, then
        // attachView. The presenter field is null until inject runs, and updatePoolPermission
        // writes to reinitDefault, which only exists after bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);

        // animatedBackground is inherited. addContentView places it after the layout inflated just
        // above.
        animatedBackground = new CalberaAnimatedBackground(this);
        addContentView(animatedBackground, animatedBackground.getLayoutParams());

        getActivityComponent().inject(this);
        ButterKnife.bind(this);

        alertsPresenter.attachView(this);
        alertsPresenter.setScreenName(this, AnalyticScreenName.ALERTS);
        alertsPresenter.getPoolPermission();

        toolbarTitle.setText(   R.string.device_alerts_title);

        electrolyzerErrors.setLayoutManager(new LinearLayoutManager(this));
        electrolyzerErrors.setAdapter(electrolyzerAdapter);

        phErrors.setLayoutManager(new LinearLayoutManager(this));
        phErrors.setAdapter(phAdapter);

        redoxErrors.setLayoutManager(new LinearLayoutManager(this));
        redoxErrors.setAdapter(redoxAdapter);

        // Each extra may be absent, which yields null; the guards below skip that section.
        ArrayList<Integer> electrolyzerErrorsInt = getIntent().getIntegerArrayListExtra(ELECTROLYZER_ERRORS);
        ArrayList<Integer> phErrorsInt = getIntent().getIntegerArrayListExtra(PH_ERRORS);
        ArrayList<Integer> redoxErrorsInt = getIntent().getIntegerArrayListExtra(REDOX_ERRORS);

        if (electrolyzerErrorsInt != null) {
            // Each ordinal indexes values() directly, so an ordinal outside the enum throws
            // ArrayIndexOutOfBoundsException. NONE entries are then filtered out, so a list that
            // decodes to [NONE, X] shows only X.
            showElectrolyzerErrors(ListUtils.filter(ListUtils.map(electrolyzerErrorsInt, (ListUtils.NullableArgumentFunction<Integer, ElectrolyzerProductError>) anInt -> ElectrolyzerProductError.values()[anInt]), (ready) -> ready != ElectrolyzerProductError.NONE));
        }

        if (phErrorsInt != null) {
            showPhErrors(ListUtils.filter(ListUtils.map(phErrorsInt, (ListUtils.NullableArgumentFunction<Integer, PhProductError>) anInt -> PhProductError.values()[anInt]), (ready) -> ready != PhProductError.NONE));
        }

        if (redoxErrorsInt != null) {
            showRedoxErrors(ListUtils.filter(ListUtils.map(redoxErrorsInt, (ListUtils.NullableArgumentFunction<Integer, RedoxProductError>) anInt -> RedoxProductError.values()[anInt]), (ready) -> ready != RedoxProductError.NONE));
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so that late presenter results stop reaching this view.
        alertsPresenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.closeButton)
    void onCloseInToolbarClicked() {
        // Finishes first, then runs the back transition for the closing screen.
        finish();
        previousViewTransition();
    }
    @OnClick(R.id.reinitDefault)
    void reinitDefaultClicked(){
        alertsPresenter.clearDefaults();
    }

    @Override
    public void clearDefaults(boolean success) {
        // Runs the same way whatever the value of success. If any initial pH error is an empty-can
        // error, pH settings opens with true and the return skips finishing, so this screen stays
        // underneath. Otherwise the screen closes.
        if(ListUtils.getOne(phInitialErrors, PhProductError::isEmptyCanError)!=null){
            startActivity(PhSettingsActivity.getStartIntent(this,true));
            return;
        }
        onCloseInToolbarClicked();
    }

    @Override
    public void updatePoolPermission(PoolPermission poolPermission) {
        // The presenter passes null when loading fails; null is not ADVANCED, so the button is
        // then hidden.
        reinitDefault.setVisibility(poolPermission == PoolPermission.ADVANCED ? View.VISIBLE : View.GONE);
    }

    private void showElectrolyzerErrors(List<ElectrolyzerProductError> productErrors) {
        // An empty list leaves the section and its title with whatever visibility the layout gave
        // them.
        if (productErrors.size() > 0) {
            electrolyzerErrors.setVisibility(View.VISIBLE);
            electrolyzerErrorsTitle.setVisibility(View.VISIBLE);
            // Only the first GenericProductError that map returns for each error is shown, so map
            // must return at least one element.
            electrolyzerAdapter.updateDataSet(ListUtils.map(productErrors, p -> new ErrorListItem(GenericProductError.map(p).get(0))));
        }
    }

    private void showPhErrors(List<PhProductError> productErrors) {
        // Stored before the size check, so an empty list still replaces the initial value that
        // clearDefaults inspects.
        this.phInitialErrors = productErrors;
        if (productErrors.size() > 0) {
            phErrors.setVisibility(View.VISIBLE);
            phErrorsTitle.setVisibility(View.VISIBLE);
            phAdapter.updateDataSet(ListUtils.map(productErrors, p -> new ErrorListItem(GenericProductError.map(p).get(0))));
        }
    }

    private void showRedoxErrors(List<RedoxProductError> productErrors) {
        if (productErrors.size() > 0) {
            redoxErrors.setVisibility(View.VISIBLE);
            redoxErrorsTitle.setVisibility(View.VISIBLE);
            redoxAdapter.updateDataSet(ListUtils.map(productErrors, p -> new ErrorListItem(GenericProductError.map(p).get(0))));
        }
    }
}
