/*
 * Serves a fixed list of five modes (sleep, 24, timer, normal and boost) held in a static list, so
 * every instance reads and changes the same objects. updateMode looks up the stored mode of the
 * same type and copies consigne and duration into it in place, so later getAll results show the
 * change.
 */
package com.calbera.app.data.dao.calbera.memory;

import com.playmoweb.android.utils.ListUtils;
import com.calbera.app.data.dao.calbera.api.ModeDao;
import com.calbera.app.data.model.calbera.Mode;
import com.calbera.app.data.model.calbera.ModeType;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class MemoryModeDao implements ModeDao {

  /**
   * getAll hands out this list itself rather than a copy, so callers see later updateMode changes
   * on the same Mode objects.
   */
  private final static List<Mode> modes = new ArrayList<>();

  static {
    modes.add(new Mode(ModeType.MODE_SLEEP));
    modes.add(new Mode(ModeType.MODE_24).withConsigne(0).withDuration(0));
    modes.add(new Mode(ModeType.MODE_TIMER).withConsigne(0).withDuration(0));
    modes.add(new Mode(ModeType.MODE_NORMAL).withConsigne(0));
    modes.add(new Mode(ModeType.MODE_BOOST).withConsigne(0).withDuration(0));
  }

  @Override
  public Single<List<Mode>> getAll() {
    return Single.just(modes);
  }

  @Override
  public Completable updateMode(Mode mode) {
    return getByType(mode.type)
        .doOnSuccess(m -> {
          // Only consigne and duration are copied; the stored object keeps its identity and type.
          m.consigne = mode.consigne;
          m.duration = mode.duration;
        })
        .ignoreElement();
  }

  private Single<Mode> getByType(ModeType type) {
    return Single.just(ListUtils.getOne(modes, mode -> mode.type == type));
  }
}
