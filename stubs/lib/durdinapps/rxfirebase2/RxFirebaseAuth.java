/*
 * Stand-in for RxFirebase2's RxFirebaseAuth, written for this app from FirebaseAuthDao: wraps the
 * FirebaseAuth stand-in's Tasks into RxJava 2 types. Each call starts its task on subscription and
 * the result arrives on the thread that completes the task.
 */
package durdinapps.rxfirebase2;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RxFirebaseAuth {
    private static final Executor DIRECT = Runnable::run;

    private RxFirebaseAuth() {
    }

    public static Maybe<AuthResult> createUserWithEmailAndPassword(FirebaseAuth auth, String email, String password) {
        return maybe(() -> auth.createUserWithEmailAndPassword(email, password));
    }

    public static Maybe<AuthResult> signInWithEmailAndPassword(FirebaseAuth auth, String email, String password) {
        return maybe(() -> auth.signInWithEmailAndPassword(email, password));
    }

    public static Maybe<AuthResult> signInWithCredential(FirebaseAuth auth, AuthCredential credential) {
        return maybe(() -> auth.signInWithCredential(credential));
    }

    public static Maybe<AuthResult> signInAnonymously(FirebaseAuth auth) {
        return maybe(auth::signInAnonymously);
    }

    public static Completable sendPasswordResetEmail(FirebaseAuth auth, String email) {
        return Completable.create(emitter -> auth.sendPasswordResetEmail(email).addOnCompleteListener(DIRECT, task -> {
            if (task.isSuccessful()) {
                emitter.onComplete();
            } else {
                emitter.onError(task.getException());
            }
        }));
    }

    /** Emits the auth object at once, then on every sign in and sign out, until disposed. */
    public static Observable<FirebaseAuth> observeAuthState(FirebaseAuth auth) {
        return Observable.create(emitter -> {
            FirebaseAuth.AuthStateListener listener = emitter::onNext;
            emitter.setCancellable(() -> auth.removeAuthStateListener(listener));
            auth.addAuthStateListener(listener);
        });
    }

    private static <T> Maybe<T> maybe(Callable<Task<T>> start) {
        return Maybe.create(emitter -> start.call().addOnCompleteListener(DIRECT, task -> {
            if (!task.isSuccessful()) {
                emitter.onError(task.getException());
            } else if (task.getResult() == null) {
                emitter.onComplete();
            } else {
                emitter.onSuccess(task.getResult());
            }
        }));
    }
}
