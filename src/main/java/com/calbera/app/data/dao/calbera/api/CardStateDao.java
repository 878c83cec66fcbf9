/*
 * Unlike CacheDao, save returns a Single of T, so callers receive a card state back.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.model.cards.CardState;

import io.reactivex.Single;

public interface CardStateDao<T extends CardState> {

    Single<T> get();

    Single<T> save(T cardState);

}
