/*
 * Keeps a single card state of type T in memory: the constructor creates a fresh instance through
 * the no-argument constructor of clazz, save replaces it, and get wraps whatever is held. Saving
 * null resets it to a new instance, and a failed reflective creation leaves null in place.
 */
package com.calbera.app.data.dao.calbera.memory;

import com.calbera.app.data.dao.calbera.api.CardStateDao;
import com.calbera.app.data.model.cards.CardState;

import io.reactivex.Single;

import timber.log.Timber;

public class MemoryCardStateDao<T extends CardState> implements CardStateDao<T> {

  private final Class<T> clazz;
  /**
   * Typed as Object and cast back to T in get; it only ever receives values from createInstance or
   * save, so it holds a T or null.
   */
  private Object cardState;

  public MemoryCardStateDao(Class<T> clazz) {
    this.clazz = clazz;

    if (this.cardState == null) {
      this.cardState = createInstance();
    }
  }

  @Override
  public Single<T> get() {
    return Single.just((T) cardState);
  }

  @Override
  public Single<T> save(T object) {
    if (object == null) {
      this.cardState = createInstance();
    } else {
      this.cardState = object;
    }

    return get();
  }

  private T createInstance() {
    try {
      // Needs an accessible no-argument constructor on clazz; any exception is logged and turned
      // into null.
      return clazz.newInstance();
    } catch (Exception e) {
      Timber.e(e);
      return null;
    }
  }
}
