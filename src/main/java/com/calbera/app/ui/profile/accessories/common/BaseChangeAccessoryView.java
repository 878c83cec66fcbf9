/*
 * Lists the callbacks a change-accessory presenter uses to show loading and to report each outcome
 * to its screen.
 */
package com.calbera.app.ui.profile.accessories.common;

import com.calbera.app.ui.base.BaseMvpView;

public interface BaseChangeAccessoryView extends BaseMvpView {

    void showLoading(boolean loading);

    void accessoryDoesNotExist();

    void accessoryAlreadyUsed();

    void accessoryChangedWithSuccess();

    void accessoryUpdateFailed();
}
