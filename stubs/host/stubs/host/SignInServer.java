// Sign-in stand-in (replaces the Firebase Auth service) on localhost:18082: keeps accounts
// (email, password, uid) in memory and issues opaque random ID tokens. Protocol: see the team notes
// (accounts/signUp, signIn, sendPasswordReset, token). The REST replacement in the same JVM knows
// the user behind a bearer token through uidFor().
package stubs.host;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Tokens are never expired or removed from byToken while the process runs, unlike Firebase ID
 * tokens, which expire after an hour.
 */
final class SignInServer {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    static final class Account {
        final String uid;
        final String email;
        String password;

        Account(String uid, String email, String password) {
            this.uid = uid;
            this.email = email;
            this.password = password;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byEmail = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();

    /** The uid of the account a token was issued to, or null. */
    synchronized String uidFor(String idToken) {
        Account account = idToken == null ? null : byToken.get(idToken);
        return account == null ? null : account.uid;
    }

    synchronized String emailFor(String uid) {
        for (Account account : byEmail.values()) {
            if (account.uid.equals(uid)) return account.email;
        }
        return null;
    }

    void start(int port) throws Exception {
        new Http("sign-in")
                .on("POST", "accounts/signUp", r -> signUp(r.json()))
                .on("POST", "accounts/signIn", r -> signIn(r.json()))
                .on("POST", "accounts/sendPasswordReset", r -> sendPasswordReset(r.json()))
                .on("POST", "accounts/token", r -> token(r.json()))
                .start(port);
    }

    private synchronized Object signUp(JsonObject body) {
        String email = normalize(text(body, "email"));
        String password = text(body, "password");
        if (email == null || !EMAIL.matcher(email).matches()) throw error(400, "INVALID_EMAIL");
        if (byEmail.containsKey(email)) throw error(400, "EMAIL_EXISTS");
        if (password == null || password.length() < 6) throw error(400, "WEAK_PASSWORD");
        Account account = new Account(UUID.randomUUID().toString().replace("-", "").substring(0, 28), email, password);
        byEmail.put(email, account);
        return session(account);
    }

    private synchronized Object signIn(JsonObject body) {
        Account account = byEmail.get(normalize(text(body, "email")));
        if (account == null) throw error(400, "EMAIL_NOT_FOUND");
        if (!account.password.equals(text(body, "password"))) throw error(400, "INVALID_PASSWORD");
        return session(account);
    }

    private synchronized Object sendPasswordReset(JsonObject body) {
        Account account = byEmail.get(normalize(text(body, "email")));
        if (account == null) throw error(400, "EMAIL_NOT_FOUND");
        // No mail leaves this machine; the reset is only logged.
        System.out.println("sign-in: password reset requested for " + account.email);
        return new JsonObject();
    }

    /**
     * Hands back the same token it was given instead of issuing a fresh one, unlike Firebase's
     * token refresh; it only checks that the token was issued here.
     */
    private synchronized Object token(JsonObject body) {
        String idToken = text(body, "idToken");
        if (idToken == null || !byToken.containsKey(idToken)) throw error(401, "INVALID_ID_TOKEN");
        JsonObject answer = new JsonObject();
        answer.addProperty("idToken", idToken);
        return answer;
    }

    private Object session(Account account) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String idToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        byToken.put(idToken, account);
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", account.uid);
        answer.addProperty("email", account.email);
        answer.addProperty("idToken", idToken);
        return answer;
    }

    private static Http.Fail error(int status, String error) {
        JsonObject body = new JsonObject();
        body.addProperty("error", error);
        return new Http.Fail(status, body);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonPrimitive() ? body.get(key).getAsString() : null;
    }

    private static String normalize(String email) {
        return email == null ? null : email.trim().toLowerCase();
    }
}
