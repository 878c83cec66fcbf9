/*
 * Adds loadDemoData to the History cache; it completes without emitting a value.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.model.calbera.History;

import io.reactivex.Completable;

public interface HistoryPersistenceDao extends CacheDao<History> {
    Completable loadDemoData();
}
