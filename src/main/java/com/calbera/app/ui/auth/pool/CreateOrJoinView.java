/*
 * Callbacks the presenter uses to report a created or joined pool, or a failure, to the screen.
 */
package com.calbera.app.ui.auth.pool;

import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.base.BaseMvpView;

public interface CreateOrJoinView extends BaseMvpView {

    void poolCreated(Pool pool);

    void createPoolFailed();

    void joinPoolFailed();

    void poolJoined(Pool pool);
}
