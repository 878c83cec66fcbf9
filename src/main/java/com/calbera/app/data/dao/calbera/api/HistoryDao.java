/*
 * Fetches one History for a pool from its id, its connected devices and a since/to DateTime
 * window.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.History;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

/**
 * DAO interface for history management.
 *
 */
public interface HistoryDao {

    Single<History> getHistory(int poolId, List<ConnectedDevice> connectedDeviceList, DateTime since, DateTime to);
}
