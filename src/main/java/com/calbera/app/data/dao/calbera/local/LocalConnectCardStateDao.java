/*
 * Stores the connect card's state through a GsonCacheDao under a fixed key with autoInit on, so
 * get yields a new default ConnectCardState when nothing has been saved yet. save writes the state
 * and then returns the same object it was given.
 */
package com.calbera.app.data.dao.calbera.local;

import com.google.gson.Gson;
import com.calbera.app.data.dao.local.api.ILocalStorage;
import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.connect.ConnectCardState;

import io.reactivex.Single;

public class LocalConnectCardStateDao implements CardStateDao<ConnectCardState> {

    private static final String SAVE_KEY = "CONNECT_CARD_STATE_KEY";
    private final GsonCacheDao<ConnectCardState> cache;

    public LocalConnectCardStateDao(Gson gson, ILocalStorage localStorage){
        this.cache = new GsonCacheDao<ConnectCardState>(gson, localStorage, ConnectCardState.class, SAVE_KEY, true);
    }

    @Override
    public Single<ConnectCardState> get() {
        return this.cache.get();
    }

    @Override
    public Single<ConnectCardState> save(ConnectCardState connectCardState) {
        // toSingleDefault emits the passed state only after the write completes; a serialization
        // or storage error surfaces instead.
        return this.cache.save(connectCardState).toSingleDefault(connectCardState);
    }
}
