/*
 * The presenter uses this callback to report whether accepting the terms succeeded.
 */
package com.calbera.app.ui.main.infos.cgu;

import com.calbera.app.ui.base.BaseMvpView;

public interface CguView extends BaseMvpView
{
	void onTermsAccepted(boolean accepted);
}
