/*
 * Stand-in for Firebase Auth's FirebaseAuth, written for this app: a client of the local sign-in
 * server (stubs/host) set by useEmulator(host, port). It speaks JSON over HTTP
 * (POST accounts/signUp, accounts/signIn, accounts/sendPasswordReset, accounts/token), keeps the
 * signed-in user (uid, email, ID token) in memory, answers with play-services Tasks completed on a
 * background thread, and turns the server's errors into the Firebase exception types.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseNetworkException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "FirebaseAuth");
        thread.setDaemon(true);
        return thread;
    });
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String baseUrl;
    private volatile String languageCode;
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Points this client at the sign-in server on host:port. */
    public void useEmulator(String host, int port) {
        baseUrl = "http://" + host + ":" + port + "/";
    }

    /** Language of the mails the server sends (password reset), sent as X-Firebase-Locale. */
    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return signIn("accounts/signUp", email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return signIn("accounts/signIn", email, password);
    }

    /** The sign-in server only knows email and password accounts. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Only email and password sign-in is enabled"));
    }

    /** Anonymous accounts are not enabled on the sign-in server. */
    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Anonymous sign-in is not enabled"));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return run(() -> {
            post("accounts/sendPasswordReset", new JSONObject().put("email", email));
            return null;
        });
    }

    public void signOut() {
        setCurrentUser(null);
    }

    /** The listener hears the current state at once, then every sign in and sign out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private Task<AuthResult> signIn(String path, String email, String password) {
        return run(() -> {
            JSONObject body = post(path, new JSONObject().put("email", email).put("password", password));
            FirebaseUser user = new FirebaseUser(this, body.getString("uid"), body.getString("email"), body.getString("idToken"));
            setCurrentUser(user);
            AuthResult result = () -> user;
            return result;
        });
    }

    /**
     * The user's token as the server has it now (the same one, or a refreshed one). A token the
     * server no longer knows signs the user out.
     */
    Task<GetTokenResult> getIdToken(FirebaseUser user) {
        return run(() -> {
            try {
                JSONObject body = post("accounts/token", new JSONObject().put("idToken", user.idToken));
                user.idToken = body.getString("idToken");
                return new GetTokenResult(user.idToken);
            } catch (FirebaseAuthInvalidUserException e) {
                if (currentUser == user) {
                    setCurrentUser(null);
                }
                throw e;
            }
        });
    }

    /** A task that work completes on a background thread. */
    private <T> Task<T> run(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }

    /** POSTs json to the server and returns its 200 answer; other answers become exceptions. */
    private JSONObject post(String path, JSONObject json) throws Exception {
        if (baseUrl == null) {
            throw new FirebaseNetworkException("No sign-in server: useEmulator(host, port) was not called");
        }
        int status;
        String answer;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (languageCode != null) {
                connection.setRequestProperty("X-Firebase-Locale", languageCode);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            status = connection.getResponseCode();
            answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
        } catch (IOException e) {
            throw new FirebaseNetworkException("Sign-in server unreachable: " + e.getMessage());
        }
        if (status == 200) {
            return new JSONObject(answer);
        }
        if (status == 401) {
            throw new FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "The user's token is no longer valid. Sign in again.");
        }
        String error = answer.isEmpty() ? "HTTP_" + status : new JSONObject(answer).optString("error", "HTTP_" + status);
        switch (error) {
            case "EMAIL_EXISTS":
                throw new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            case "INVALID_EMAIL":
                throw new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            case "WEAK_PASSWORD":
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WEAK_PASSWORD", "The password is too weak.");
            case "INVALID_PASSWORD":
                throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            case "EMAIL_NOT_FOUND":
                throw new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user with this email address.");
            default:
                throw new FirebaseAuthException("ERROR_" + error, "The sign-in server answered " + error);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
