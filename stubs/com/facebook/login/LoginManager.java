// Stand-in for com.facebook.login.LoginManager: signs in one stand-in Facebook account.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    /** The stand-in account's token; the same at every sign-in, so it is always one account. */
    static final String STAND_IN_TOKEN = "stand-in-facebook-access-token";

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * No Facebook screen opens: later, on the main thread, the stand-in account is signed in, the
     * token trackers are told and the registered callback gets onSuccess.
     */
    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken token = new AccessToken(STAND_IN_TOKEN);
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult());
                }
            }
        });
    }
}
