package com.calbera.app.ui.account;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.ui.base.BaseMvpView;

interface AccountView extends BaseMvpView {

    /**
     * A null user means it could not be loaded.
     */
    void updateUser(User user);

    void userUpdated(boolean success);

    void loggedOut();
}
