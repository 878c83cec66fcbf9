/*
 * Callbacks the report presenter uses to drive the screen: progress counts, partial or finished
 * reports, per-source failures and permission to close.
 */
package com.calbera.app.ui.report;

import com.calbera.app.data.model.calbera.CalberaReport;
import com.calbera.app.ui.base.BaseMvpView;

interface ReportView extends BaseMvpView {

  void updateProgress(int idTotal, int idLeft);

  void noDeviceConnected();

  void getDataSuccess(boolean isFinished, CalberaReport report);

  void getDataFailed();

  void getPoolDataFailed();

  void getClientDataFailed();

  void readyToClose();
}
