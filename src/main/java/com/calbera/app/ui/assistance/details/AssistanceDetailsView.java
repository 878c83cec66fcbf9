/*
 * Callbacks through which the presenter reports a stopped session and operator connection state.
 */
package com.calbera.app.ui.assistance.details;

import com.calbera.app.ui.base.BaseMvpView;

public interface AssistanceDetailsView extends BaseMvpView {
    void sessionStopped();

    void operatorConnected(boolean connected);
}
