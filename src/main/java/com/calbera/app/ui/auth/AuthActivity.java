package com.calbera.app.ui.auth;

import android.content.Intent;

import com.calbera.app.data.model.calbera.User;
import com.calbera.app.data.model.calbera.pools.Pool;
import com.calbera.app.ui.auth.pool.CreateOrJoinPoolActivity;
import com.calbera.app.ui.base.CalberaBaseActivity;
import com.calbera.app.ui.main.MainActivity;

/**
 * Base of the sign-in and signup screens. A user without a pool goes on to create or join one;
 * otherwise the flow ends on the home screen once the devices were asked to connect.
 */
public abstract class AuthActivity extends CalberaBaseActivity implements AuthView {

    @Override
    public void poolIsSetup(User user, Pool pool) {
        if (pool == null) {
            // NEW_TASK with CLEAR_TASK also drops the login-or-signup chooser under this screen
            Intent intent = CreateOrJoinPoolActivity.getStartIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            nextViewTransition();
            finish();
        }
    }

    @Override
    public void connectIsSetup(boolean allBle, boolean oneBle) {
        setResult(RESULT_OK);
        Intent intent = MainActivity.getStartIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        nextViewTransition();
        finish();
    }
}
