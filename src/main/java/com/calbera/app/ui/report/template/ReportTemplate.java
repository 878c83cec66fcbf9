/*
 * Base for per-card report builders. It tracks which action identifiers are still unread and
 * defines the mapping step. The pending set is filled from watchIds at construction, shrinks with
 * each receivedId call, and reports completion when it is empty.
 */
package com.calbera.app.ui.report.template;

import android.content.Context;
import android.util.SparseBooleanArray;

import com.calbera.app.data.model.cards.CardState;
import com.calbera.app.data.model.calbera.ConnectedDevice;
import com.calbera.app.data.model.calbera.CalberaReport;

import java.util.List;

import timber.log.Timber;

public abstract class ReportTemplate<T extends CardState> {

    /**
     * Log and history entries stamped before this Unix time are left out of every report.
     */
    protected static final int START_DATE_UNIX = 1545000000;
    /**
     * Keys are the identifiers still pending; the stored values are never read, only their
     * presence counts.
     */
    private final SparseBooleanArray receivedIds;

    ReportTemplate() {
        this.receivedIds = new SparseBooleanArray();
        // watchIds runs here, before subclass field initializers, so implementations must not read
        // subclass instance fields.
        for (Integer id : watchIds()) {
            receivedIds.put(id, false);
        }
    }

    public abstract List<Integer> watchIds();

    public abstract void mapInReport(Context context, ConnectedDevice cd, CalberaReport report, T state);

    public void receivedId(int id) {
        synchronized (receivedIds) {
            // Deleting an identifier that is unwatched or already received changes nothing, so
            // duplicate calls never undercount.
            receivedIds.delete(id);
        }

        Timber.d("received ID :%s", id);
        Timber.d(receivedIds.toString());
    }

    public int idCountLeft() {
        synchronized (receivedIds) {
            return receivedIds.size();
        }
    }

    public boolean isAllIdReceived() {
        // Also true at once if watchIds returned an empty list.
        return idCountLeft() == 0;
    }
}
