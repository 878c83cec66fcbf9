/*
 * Callbacks ProfilePresenter invokes on the main thread to push pool, user, permission,
 * configuration, save and demo results to the profile screen; updateActivePool, updateUser and
 * updateConfiguration are passed null when a load fails.
 */
package com.calbera.app.ui.profile;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.data.model.calbera.pools.PoolConfiguration;
import com.calbera.app.data.model.calbera.pools.PoolPermission;
import com.calbera.app.ui.address.UpdatableAddressView;

interface ProfileView extends UpdatableAddressView {
    void updateActivePool(Pool pool, User user);
    void updateUser(User user);
    void updatePoolPermission(PoolPermission permission, boolean isPoolOwner);
    void configurationSaved();
    void errorSavingConfiguration();
    void updateConfiguration(PoolConfiguration configuration);
    void demoIsEnabled(boolean enabled);
    void demoLeft(boolean success);
}
