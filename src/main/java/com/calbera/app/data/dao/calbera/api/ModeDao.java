/*
 * Lists all modes in one Single, and updates one Mode through a Completable that emits no value.
 */
package com.calbera.app.data.dao.calbera.api;

import com.calbera.app.data.model.calbera.Mode;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * DAO interface for mode management.
 *
 */
public interface ModeDao {

    Single<List<Mode>> getAll();

    Completable updateMode(Mode mode);
}
