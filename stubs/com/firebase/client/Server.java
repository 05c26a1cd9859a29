// Part of the stand-in for com.firebase.client: the accounts and data tree, kept in the app's process.
package com.firebase.client;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Writes and sign-ins apply at once; listeners, handlers and completion listeners are told on the
 * main thread one round trip later, as answers from a server would come.
 */
class Server {

    /** Replaced by Firebase.setAndroidContext, so each app start begins empty. */
    static Server current = new Server();

    private Object root;
    private final Map<String, String[]> accounts = new HashMap<>(); // email -> {uid, password}
    private final List<Registration> registrations = new ArrayList<>();
    private final List<Firebase.AuthStateListener> authStateListeners = new ArrayList<>();
    /**
     * Lost with the rest of this Server at each app start, unlike the Firebase client, which keeps
     * a signed-in session across restarts until unauth.
     */
    private AuthData auth;

    private static class Registration {
        final String[] path;
        final ValueEventListener listener;
        final boolean single;

        Registration(String[] path, ValueEventListener listener, boolean single) {
            this.path = path;
            this.listener = listener;
            this.single = single;
        }
    }

    /** How long every answer takes to come back. */
    static final long ROUND_TRIP_MILLIS = 200;

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ROUND_TRIP_MILLIS);
    }

    // Data

    Object read(String[] path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return Data.copy(node);
    }

    /**
     * Every write is applied: no security rules are checked, so no permission error can come back,
     * unlike a Firebase server, which can reject a write under its rules.
     */
    void write(String[] path, Object stored) {
        List<Object> before = new ArrayList<>();
        for (Registration registration : registrations) {
            before.add(read(registration.path));
        }
        root = put(root, path, 0, stored);
        for (int i = 0; i < registrations.size(); i++) {
            Object after = read(registrations.get(i).path);
            Object old = before.get(i);
            if (old == null ? after != null : !old.equals(after)) {
                deliver(registrations.get(i), after);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] path, int index, Object value) {
        if (index == path.length) {
            return value;
        }
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new TreeMap<String, Object>();
        Object child = put(map.get(path[index]), path, index + 1, value);
        if (child == null) {
            map.remove(path[index]);
        } else {
            map.put(path[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    void addListener(String[] path, ValueEventListener listener, boolean single) {
        Registration registration = new Registration(path, listener, single);
        registrations.add(registration);
        deliver(registration, read(path));
    }

    void removeListener(String[] path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration registration = registrations.get(i);
            if (registration.listener == listener && Arrays.equals(registration.path, path)) {
                registrations.remove(i);
            }
        }
    }

    /** Tells the listener value later, if it is still registered then; a single listener only once. */
    private void deliver(final Registration registration, final Object value) {
        post(new Runnable() {
            @Override
            public void run() {
                if (registrations.contains(registration)) {
                    if (registration.single) {
                        registrations.remove(registration);
                    }
                    registration.listener.onDataChange(new DataSnapshot(value));
                }
            }
        });
    }

    // Accounts

    void createUser(String email, String password, final Firebase.ValueResultHandler<Map<String, Object>> handler) {
        FirebaseError error = checkEmail(email);
        if (error == null && accounts.containsKey(key(email))) {
            error = new FirebaseError(FirebaseError.EMAIL_TAKEN, "An account with this email address already exists.");
        }
        final FirebaseError failure = error;
        final Map<String, Object> result = new HashMap<>();
        if (failure == null) {
            String uid = UUID.randomUUID().toString();
            accounts.put(key(email), new String[]{uid, password});
            result.put("uid", uid);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    handler.onError(failure);
                } else {
                    handler.onSuccess(result);
                }
            }
        });
    }

    void authWithPassword(String email, String password, Firebase.AuthResultHandler handler) {
        FirebaseError error = checkEmail(email);
        String[] account = accounts.get(key(email));
        if (error == null && account == null) {
            error = new FirebaseError(FirebaseError.USER_DOES_NOT_EXIST, "The specified user does not exist.");
        } else if (error == null && !account[1].equals(password)) {
            error = new FirebaseError(FirebaseError.INVALID_PASSWORD, "The specified password is incorrect.");
        }
        if (error != null) {
            answer(handler, error);
            return;
        }
        Map<String, Object> providerData = new HashMap<>();
        providerData.put("email", email);
        setAuth(new AuthData(account[0], providerData));
        answer(handler, null);
    }

    /** The provider's account id is derived from the token, so one token always gives one account. */
    void authWithOAuthToken(String provider, String token, Firebase.AuthResultHandler handler) {
        // Any non-empty token is taken without being checked with the provider, unlike Firebase,
        // which validates an OAuth token with the provider before signing in.
        if (token == null || token.isEmpty()) {
            answer(handler, new FirebaseError(FirebaseError.INVALID_CREDENTIALS, "The specified authentication credentials are invalid."));
            return;
        }
        String id = String.valueOf(UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
        Map<String, Object> providerData = new HashMap<>();
        providerData.put("id", id);
        providerData.put("displayName", provider + " user " + id);
        providerData.put("email", id + "@" + provider + ".example");
        setAuth(new AuthData(provider + ":" + id, providerData));
        answer(handler, null);
    }

    /** Posted after the auth-state callbacks of a sign-in, so the listeners hear of it first. */
    private void answer(final Firebase.AuthResultHandler handler, final FirebaseError error) {
        final AuthData signedIn = auth;
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    handler.onAuthenticationError(error);
                } else {
                    handler.onAuthenticated(signedIn);
                }
            }
        });
    }

    AuthData getAuth() {
        return auth;
    }

    void setAuth(AuthData auth) {
        this.auth = auth;
        for (Firebase.AuthStateListener listener : authStateListeners) {
            tellAuthState(listener, auth);
        }
    }

    void addAuthStateListener(Firebase.AuthStateListener listener) {
        authStateListeners.add(listener);
        tellAuthState(listener, auth);
    }

    void removeAuthStateListener(Firebase.AuthStateListener listener) {
        authStateListeners.remove(listener);
    }

    /** A listener removed before the answer comes hears nothing. */
    private void tellAuthState(final Firebase.AuthStateListener listener, final AuthData auth) {
        post(new Runnable() {
            @Override
            public void run() {
                if (authStateListeners.contains(listener)) {
                    listener.onAuthStateChanged(auth);
                }
            }
        });
    }

    private static FirebaseError checkEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return new FirebaseError(FirebaseError.INVALID_EMAIL, "The specified email address is invalid.");
        }
        return null;
    }

    private static String key(String email) {
        return email.toLowerCase(Locale.US);
    }
}
