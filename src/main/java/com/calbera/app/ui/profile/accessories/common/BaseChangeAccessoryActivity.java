/*
 * Gives change-accessory screens a shared way to report outcomes. Each success or rejection
 * callback sets the activity result, and the two rejection cases also show a one-button dialog.
 * Every result Intent carries back the INSTALL_NEW_SENSOR_EXTRA flag the screen was launched with,
 * so the caller can tell which flow ended.
 */
package com.calbera.app.ui.profile.accessories.common;

import android.content.Intent;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calbera.app.R;
import com.calbera.app.ui.base.CalberaBaseActivity;

public abstract class BaseChangeAccessoryActivity extends CalberaBaseActivity implements
        BaseChangeAccessoryView {

    public static final String INSTALL_NEW_SENSOR_EXTRA = "INSTALL_NEW_SENSOR_EXTRA";

    /**
     * Custom result codes used instead of RESULT_OK; the caller tells 352 (unknown accessory)
     * apart from 353 (accessory already used).
     */
    public static final int RESULT_CODE_ACCESSORY_DOEST_NOT_EXISTS = 352;
    public static final int RESULT_CODE_ACCESSORY_ALREADY_USED = 353;

    private Intent getResultData() {
        Intent intent = new Intent();
        // A missing extra defaults to false.
        intent.putExtra(INSTALL_NEW_SENSOR_EXTRA, getIntent().getBooleanExtra(INSTALL_NEW_SENSOR_EXTRA, false));
        return intent;
    }

    @Override
    public void accessoryDoesNotExist() {
        // The result is set but the activity is not finished here. The dialog's only button is
        // labelled cancel.
        setResult(RESULT_CODE_ACCESSORY_DOEST_NOT_EXISTS, getResultData());
        new MaterialDialog.Builder(this)
                .title(R.string.accessory_my_accessories_invalid_sensor_title)
                .positiveText(R.string.cancel)
                .positiveColorRes(R.color.colorPrimary)
                .content(R.string.accessory_my_accessories_invalid_sensor_description)
                .show();
    }

    @Override
    public void accessoryAlreadyUsed() {
        setResult(RESULT_CODE_ACCESSORY_ALREADY_USED, getResultData());
        new MaterialDialog.Builder(this)
                .title(R.string.accessory_my_accessories_already_used_sensor_title)
                .positiveText(R.string.cancel)
                .positiveColorRes(R.color.colorPrimary)
                .content(R.string.accessory_my_accessories_already_used_sensor_description)
                .show();
    }

    @Override
    public void accessoryChangedWithSuccess() {
        setResult(RESULT_OK, getResultData());
    }

    @Override
    public void accessoryUpdateFailed() {
        // Only shows a toast, reusing the invalid-sensor title; no result is set, so any result
        // set earlier stays in place.
        Toast.makeText(this,
                R.string.accessory_my_accessories_invalid_sensor_title,
                Toast.LENGTH_SHORT)
                .show();
    }
}
