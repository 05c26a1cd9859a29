// Stand-in for com.firebase.client.Firebase: a reference to a path in the data tree, and the account calls.
package com.firebase.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Its server can't be had here: the accounts and the data tree live in the app's process (see
 * Server), from empty at each setAndroidContext. Only the path part of the URL is used.
 */
public class Firebase {

    public interface AuthResultHandler {
        void onAuthenticated(AuthData authData);

        void onAuthenticationError(FirebaseError firebaseError);
    }

    public interface ValueResultHandler<T> {
        void onSuccess(T result);

        void onError(FirebaseError firebaseError);
    }

    public interface CompletionListener {
        void onComplete(FirebaseError firebaseError, Firebase firebase);
    }

    public interface AuthStateListener {
        void onAuthStateChanged(AuthData authData);
    }

    private final String[] path;

    public Firebase(String url) {
        int schemeEnd = url.indexOf("://");
        int slash = url.indexOf('/', schemeEnd < 0 ? 0 : schemeEnd + 3);
        this.path = slashPath(new String[0], slash < 0 ? "" : url.substring(slash));
    }

    private Firebase(String[] path) {
        this.path = path;
    }

    /** Called by the Application at each start: a fresh, empty tree and account list. */
    public static void setAndroidContext(Context context) {
        Server.current = new Server();
    }

    /** childPath may hold several names: "users/abc". */
    public Firebase child(String childPath) {
        return new Firebase(slashPath(path, childPath));
    }

    public void setValue(Object value) {
        setValue(value, null);
    }

    /** Stores value here at once; listeners and then the completion listener are told later. */
    public void setValue(Object value, final CompletionListener listener) {
        Server.current.write(path, Data.toStored(value));
        if (listener != null) {
            Server.post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(null, Firebase.this);
                }
            });
        }
    }

    /** Told the value now and again on every change at or below this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Server.current.addListener(path, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Server.current.addListener(path, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        Server.current.removeListener(path, listener);
    }

    /** Everything is local here, so always in sync. */
    public void keepSynced(boolean keepSynced) {
    }

    public void createUser(String email, String password, ValueResultHandler<Map<String, Object>> handler) {
        Server.current.createUser(email, password, handler);
    }

    public void authWithPassword(String email, String password, AuthResultHandler handler) {
        Server.current.authWithPassword(email, password, handler);
    }

    public void authWithOAuthToken(String provider, String token, AuthResultHandler handler) {
        Server.current.authWithOAuthToken(provider, token, handler);
    }

    /** The signed-in account, or null. */
    public AuthData getAuth() {
        return Server.current.getAuth();
    }

    public void unauth() {
        if (Server.current.getAuth() != null) {
            Server.current.setAuth(null);
        }
    }

    /** Told the auth state now and on every change. */
    public AuthStateListener addAuthStateListener(AuthStateListener listener) {
        Server.current.addAuthStateListener(listener);
        return listener;
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        Server.current.removeAuthStateListener(listener);
    }

    private static String[] slashPath(String[] base, String more) {
        List<String> names = new ArrayList<>(Arrays.asList(base));
        for (String name : more.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return names.toArray(new String[0]);
    }
}
