/*
 * Adds to the base change-accessory view the one callback the presenter uses to deliver the loaded
 * accessory list.
 */
package com.calbera.app.ui.profile.accessories;

import com.calbera.app.ui.profile.accessories.common.BaseChangeAccessoryView;

import java.util.List;

interface DeviceAccessoriesView extends BaseChangeAccessoryView {
    void updateAccessories(List<UIAccessory> accessories);
}
