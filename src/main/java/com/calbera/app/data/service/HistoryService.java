/*
 * Keeps the measure and event history through two DAOs: historyDao loads history for a pool, its
 * devices and a date range, and historyPersistenceDao reads and saves a single History. syncData
 * loads a range and, when asked, merges it with the stored history. It then writes the result
 * through saveHistory, which sorts both lists by source timestamp first. getHistory reads the
 * stored copy without duplicates, and clearHistory saves an empty History.
 */
package com.calbera.app.data.service;

import com.calbera.app.data.dao.calbera.api.HistoryDao;
import com.calbera.app.data.dao.calbera.api.HistoryPersistenceDao;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.History;
import com.calbera.app.data.model.calbera.HistoryEvent;
import com.calbera.app.data.model.calbera.HistoryMeasure;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

@Singleton
public class HistoryService {

  private final HistoryDao historyDao;

  private final HistoryPersistenceDao historyPersistenceDao;

  @Inject
  public HistoryService(
      HistoryDao historyDao,
      HistoryPersistenceDao historyPersistenceDao
  ) {
    this.historyDao = historyDao;
    this.historyPersistenceDao = historyPersistenceDao;
  }

  /**
   * Duplicates are found with the equals and hashCode of HistoryEvent and HistoryMeasure, and
   * distinct keeps the first occurrence in stored order. The lists are collected into a new
   * History object.
   */
  public Single<History> getHistory() {
    return historyPersistenceDao.get()
        .map(h -> {
          History returnedHistory = new History();

          returnedHistory.events = h.events
              .stream()
              .distinct()
              .collect(Collectors.toList());

          returnedHistory.measures = h.measures
              .stream()
              .distinct()
              .collect(Collectors.toList());

          return returnedHistory;
        });
  }

  public Completable clearHistory() {
    return historyPersistenceDao.save(new History());
  }

  //region SAVE
  public Completable saveHistory(List<HistoryMeasure> measures, List<HistoryEvent> events) {
    return Single.just(measures)
        .map(measureList -> {
          // Sorts the caller's measure list in place, ascending by sourceTimestamp, so the passed
          // list is changed. List.sort is stable, so equal timestamps keep their order. For
          // example, timestamps 30, 10, 20 become 10, 20, 30.
          measureList.sort((measure, t1) -> {
            if (measure.sourceTimestamp < t1.sourceTimestamp) {
              return -1;
            }

            if (measure.sourceTimestamp > t1.sourceTimestamp) {
              return 1;
            }

            return 0;
          });

          // Events are sorted in place by sourceEvent.timestamp. An exception here, such as from a
          // null sourceEvent, reaches the subscriber as an error and nothing is saved.
          events.sort((event, t1) -> {
            if (event.sourceEvent.timestamp < t1.sourceEvent.timestamp) {
              return -1;
            }

            if (event.sourceEvent.timestamp > t1.sourceEvent.timestamp) {
              return 1;
            }

            return 0;
          });

          return new History(measureList, events);
        })
        .flatMapCompletable(historyPersistenceDao::save);
  }

  public Single<History> syncData(int poolId, List<ConnectedDevice> devices, DateTime from, DateTime to, boolean ignoreLastTimestamp) {
    return historyDao.getHistory(poolId, devices, from, to)
        .flatMap(h -> {
          // Without ignoreLastTimestamp, the fetched history goes straight to saveHistory and is
          // not merged with stored data.
          if (!ignoreLastTimestamp) {
            return Single.just(h);
          }

          return getHistory()
              .map(existingHistory -> {
                // HashSets give the union of stored and fetched items with duplicates removed, but
                // their iteration order is arbitrary. saveHistory re-sorts both lists afterwards
                // for that reason.
                Set<HistoryEvent> eventSet = new HashSet<>();
                eventSet.addAll(existingHistory.events);
                eventSet.addAll(h.events);

                Set<HistoryMeasure> measureSet = new HashSet<>();
                measureSet.addAll(existingHistory.measures);
                measureSet.addAll(h.measures);

                h.measures = new ArrayList<>(measureSet);
                h.events = new ArrayList<>(eventSet);

                return h;
              });
        })
        .flatMap(h -> saveHistory(h.measures, h.events).toSingleDefault(h));
  }
  //endregion
}
