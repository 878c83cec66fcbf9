package com.calbera.app.data.service;

import android.app.Application;
import android.provider.Settings;

import com.calbera.app.data.utils.RxBus;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.security.SecureRandom;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Remote support session. start() opens a session for the signed-in user and hands out the code
 * the user reads to the support operator. The operator joins from outside the app; no remote
 * support link is part of this build, so observeOperatorState never reports an operator. Only one
 * session is open at a time.
 */
@Singleton
public class AssistanceService {

    private static final int SESSION_CODE_LENGTH = 8;

    private final Application application;
    private final UserService userService;

    private final RxBus<Boolean> operatorState = new RxBus<>();
    private final RxBus<Boolean> activeSessionState = new RxBus<>();
    private final SecureRandom random = new SecureRandom();

    private String sessionCode;

    @Inject
    public AssistanceService(Application application, UserService userService) {
        this.application = application;
        this.userService = userService;
    }

    /**
     * The operator acts on the screen through an accessibility service of this app, which the
     * user has to enable in the system settings.
     */
    public boolean checkAccessibilityService() {
        String enabledServices = Settings.Secure.getString(application.getContentResolver(),
                                                           Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabledServices != null && enabledServices.contains(application.getPackageName() + "/");
    }

    /**
     * Emits the code of the open session, opening one first when there is none. Fails when no user
     * is cached.
     */
    public Single<String> start() {
        return this.userService.getCurrentUser()
                .map(user -> {
                    synchronized (this) {
                        if (sessionCode == null) {
                            sessionCode = newSessionCode();
                            Timber.i("Assistance session %s opened for %s", sessionCode, user.email);
                            activeSessionState.send(true);
                        }
                        return sessionCode;
                    }
                });
    }

    /**
     * true when the operator joins the session, false when they leave it.
     */
    public Observable<Boolean> observeOperatorState() {
        return operatorState.toObservable();
    }

    /**
     * null when no session is open.
     */
    public String getSessionCode() {
        return sessionCode;
    }

    public Completable stop() {
        return Completable.fromAction(() -> {
            synchronized (this) {
                if (sessionCode != null) {
                    Timber.i("Assistance session %s closed", sessionCode);
                    sessionCode = null;
                    activeSessionState.send(false);
                }
            }
        });
    }

    public boolean isActiveSession() {
        return sessionCode != null;
    }

    /**
     * Emits on every change: true when a session opens, false when it closes.
     */
    public Observable<Boolean> observeActiveSessionState() {
        return activeSessionState.toObservable();
    }

    private String newSessionCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < SESSION_CODE_LENGTH; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }
}
