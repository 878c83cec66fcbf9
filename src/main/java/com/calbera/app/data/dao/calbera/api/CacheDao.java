/*
 * Generic single-value store: get emits the stored T, and save only completes.
 */
package com.calbera.app.data.dao.calbera.api;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface CacheDao<T> {
    Single<T> get();
    Completable save(T model);
}
