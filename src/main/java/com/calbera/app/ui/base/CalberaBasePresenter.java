/*
 * Base presenter that ties a view's attach and detach to a setup hook and to six lazily built card
 * action observers, one per card kind. attachView runs the parent attach and then initView, so
 * subclasses can touch the view there. Each getter builds its observer on the first call, using
 * the presenter's inherited disposables and the given action service, and returns the cached one
 * afterwards. detachView clears and drops all six, so the next attach starts with fresh observers.
 * Screen-name reporting goes through getAnalyticsService, which subclasses override to supply a
 * service.
 */
package com.calbera.app.ui.base;

import android.app.Activity;

import com.playmoweb.android.mvp.BaseRxJavaPresenter;
import com.calbera.app.data.model.cards.connect.ConnectCardState;
import com.calbera.app.data.model.cards.connect.attributes.ConnectCardAttribute;
import com.calbera.app.data.model.cards.phme.PhMeCardState;
import com.calbera.app.data.model.cards.phme.attributes.PhMeCardAttribute;
import com.calbera.app.data.model.cards.phpump.PhPumpCardState;
import com.calbera.app.data.model.cards.phpump.attributes.PhPumpCardAttribute;
import com.calbera.app.data.model.cards.redox.RedoxCardState;
import com.calbera.app.data.model.cards.redox.attributes.RedoxCardAttribute;
import com.calbera.app.data.model.cards.sel.ElectrolyzerCardState;
import com.calbera.app.data.model.cards.sel.attributes.ElectrolyzerCardAttribute;
import com.calbera.app.data.model.cards.temperature.TemperatureCardState;
import com.calbera.app.data.model.cards.temperature.attributes.TemperatureCardAttribute;
import com.calbera.app.data.service.actions.CardConnectActionService;
import com.calbera.app.data.service.actions.CardPhMeActionService;
import com.calbera.app.data.service.actions.CardPhPumpActionService;
import com.calbera.app.data.service.actions.CardRedoxActionService;
import com.calbera.app.data.service.actions.CardSelActionService;
import com.calbera.app.data.service.actions.CardTemperatureActionService;
import com.calbera.app.data.service.analytics.AnalyticScreenName;
import com.calbera.app.data.service.analytics.AnalyticsService;
import com.calbera.app.ui.base.calbera.CardActionObserver;

public abstract class CalberaBasePresenter<T extends BaseMvpView> extends BaseRxJavaPresenter<T> {

    /**
     * Each of these stays null until its getter first runs and becomes null again in detachView;
     * once set, it is reused no matter which action service later getter calls pass in.
     */
    private CardActionObserver<ElectrolyzerCardState, ElectrolyzerCardAttribute> selCardActionObserver;
    private CardActionObserver<RedoxCardState, RedoxCardAttribute> redoxCardActionObserver;
    private CardActionObserver<PhMeCardState, PhMeCardAttribute> phCardActionObserver;
    private CardActionObserver<TemperatureCardState, TemperatureCardAttribute> temperatureCardActionObserver;
    private CardActionObserver<PhPumpCardState, PhPumpCardAttribute> phPumpCardActionObserver;
    private CardActionObserver<ConnectCardState, ConnectCardAttribute> connectCardActionObserver;


    /**
     * Empty hook run at the end of every attachView; override it to set up the view once it is
     * attached.
     */
    public void initView() {
    }

    @Override
    public void attachView(T mvpView) {
        super.attachView(mvpView);
        // The parent attach has already run at this point, so the view is in place when initView
        // uses it.
        initView();
    }

    @Override
    public void detachView() {
        super.detachView();
        // An observer exists only if its getter was called during this attachment, hence the null
        // checks before clearObservers.
        if(selCardActionObserver != null)
            selCardActionObserver.clearObservers();
        if(redoxCardActionObserver != null)
            redoxCardActionObserver.clearObservers();
        if(phCardActionObserver != null)
            phCardActionObserver.clearObservers();
        if(temperatureCardActionObserver != null)
            temperatureCardActionObserver.clearObservers();
        if(phPumpCardActionObserver != null)
            phPumpCardActionObserver.clearObservers();
        if(connectCardActionObserver != null)
            connectCardActionObserver.clearObservers();
        // Dropping the references makes the getters build new observers with the then-current
        // action service after the next attach.
        selCardActionObserver = null;
        redoxCardActionObserver = null;
        phCardActionObserver = null;
        temperatureCardActionObserver = null;
        phPumpCardActionObserver = null;
        connectCardActionObserver = null;
    }

    public AnalyticsService getAnalyticsService() {
        // The default null makes setScreenName do nothing; subclasses that report analytics return
        // their service here.
        return null;
    }

    public void setScreenName(Activity activity, AnalyticScreenName screenName) {
        AnalyticsService analyticsService = getAnalyticsService();
        if (analyticsService == null) return;
        analyticsService.getAnalytic().setScreenName(activity, screenName);
    }

    /**
     * The first call stores an observer built from this actionService and the presenter's
     * disposables; later calls return that same observer even if a different service is passed.
     * The other five getters follow the same pattern for their card kinds.
     */
    protected CardActionObserver<ElectrolyzerCardState, ElectrolyzerCardAttribute> getSelCardActionObserver(CardSelActionService actionService) {
        if (this.selCardActionObserver == null) {
            this.selCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.selCardActionObserver;
    }

    protected CardActionObserver<RedoxCardState, RedoxCardAttribute> getRedoxCardActionObserver(CardRedoxActionService actionService) {
        if (this.redoxCardActionObserver == null) {
            this.redoxCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.redoxCardActionObserver;
    }

    protected CardActionObserver<PhMeCardState, PhMeCardAttribute> getPhCardActionObserver(CardPhMeActionService actionService) {
        if (this.phCardActionObserver == null) {
            this.phCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.phCardActionObserver;
    }

    protected CardActionObserver<PhPumpCardState, PhPumpCardAttribute> getPhPumpCardActionObserver(CardPhPumpActionService actionService) {
        if (this.phPumpCardActionObserver == null) {
            this.phPumpCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.phPumpCardActionObserver;
    }

    protected CardActionObserver<TemperatureCardState, TemperatureCardAttribute> getTemperatureCardActionObserver(CardTemperatureActionService actionService) {
        if (this.temperatureCardActionObserver == null) {
            this.temperatureCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.temperatureCardActionObserver;
    }

    protected CardActionObserver<ConnectCardState, ConnectCardAttribute> getConnectCardActionObserver(CardConnectActionService actionService) {
        if (this.connectCardActionObserver == null) {
            this.connectCardActionObserver = new CardActionObserver<>(disposables, actionService);
        }
        return this.connectCardActionObserver;
    }
}
