/*
 * Callbacks the presenter calls on the assistance screen; AssistanceActivity implements them to
 * update its views.
 */
package com.calbera.app.ui.assistance;

import com.calbera.app.ui.base.BaseMvpView;

public interface AssistanceView extends BaseMvpView {

  void codeGenerated(String code);

  void errorGeneratingCode();

  void showAccessibilityServiceDialog();

  /**
   * A null sessionCode means no session is active.
   */
  void showActiveSessionCode(String sessionCode);

  void operatorConnected(boolean connected);
}
