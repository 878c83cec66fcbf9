/*
 * Holds the six card state services in one list and clears all of them together through a single
 * Completable.
 */
package com.calbera.app.data.service.devices;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.service.state.AbstractCardStateService;
import com.calbera.app.data.service.state.ConnectCardStateService;
import com.calbera.app.data.service.state.PhCardStateService;
import com.calbera.app.data.service.state.PhPumpCardStateService;
import com.calbera.app.data.service.state.RedoxCardStateService;
import com.calbera.app.data.service.state.SelCardStateService;
import com.calbera.app.data.service.state.TemperatureCardStateService;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DevicesStateService {

    /**
     * Filled once in the constructor in a fixed order (sel, redox, ph, phPump, temperature,
     * connect) and never modified afterwards.
     */
    private final List<AbstractCardStateService<? extends CardState>> states;

    @Inject
    public DevicesStateService(SelCardStateService selCardStateService,
                               RedoxCardStateService redoxCardStateService,
                               PhCardStateService phCardStateService,
                               PhPumpCardStateService phPumpCardStateService,
                               TemperatureCardStateService temperatureCardStateService,
                               ConnectCardStateService connectCardStateService) {
        this.states = new ArrayList<>();
        this.states.add(selCardStateService);
        this.states.add(redoxCardStateService);
        this.states.add(phCardStateService);
        this.states.add(phPumpCardStateService);
        this.states.add(temperatureCardStateService);
        this.states.add(connectCardStateService);
    }

    public Completable clearStates() {
        // Runs when clearStates is called, not when the returned Completable is subscribed, so
        // this log line appears even if no one subscribes.
        Timber.d("Clearing states...");
        // clearState is called on every service to build the Completables. merge subscribes to all
        // of them together, completes only after each one completes, and fails as soon as any one
        // fails.
        return Completable.merge(ListUtils.map(states, AbstractCardStateService::clearState));
    }
}
