/*
 * Starts a Facebook login as soon as its view is created and hands the resulting access token to
 * Firebase, whose result then runs the base class's sign-up flow. startAuthentication creates the
 * callback manager, a token tracker and the login callbacks, then launches the login. The login
 * result returns through onActivityResult to the callback manager. The token tracker, not
 * onSuccess, is what triggers the Firebase auth. Cancel or error only dismisses the loading dialog
 * and shows a toast.
 */
package app.registration.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.core.ErrorDisplayer;
import app.registration.R;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.firebase.client.Firebase;

import java.util.Collections;

import timber.log.Timber;

public class FacebookAuthFragment extends BaseSignUpFragment {

    private static final String TAG = FacebookAuthFragment.class.getSimpleName();

    /**
     * Assigned in onCreateView; getFirebaseRef returns null until then.
     */
    private Firebase fireBaseRef;
    private CallbackManager facebookCallbackManager;
    private AccessTokenTracker facebookAccessTokenTracker;

    /**
     * One instance per fragment, so the loading dialog shown here is the one later dismissed by
     * the base class or the login callbacks.
     */
    private final ErrorDisplayer errorDisplayer = new ErrorDisplayer();


    /**
     * Inflates no layout and returns whatever the base Fragment returns. The loading dialog and
     * the login start only when an activity is attached.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // get a Firebase reference
        fireBaseRef = new Firebase(getResources().getString(R.string.firebase_app_url));

        if (getActivity() != null) {
            //show loading dialog
            errorDisplayer.loadingDialog(getActivity());
            //init authentication, callbacks
            startAuthentication();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Forwarding the result to the callback manager is what lets the SDK complete the login and
     * call the registered callbacks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops token tracking so token changes no longer reach a destroyed fragment. The null check
     * covers the case where startAuthentication never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (facebookAccessTokenTracker != null) {
            facebookAccessTokenTracker.stopTracking();
        }
    }

    private void startAuthentication() {
        //create facebook callback manager
        facebookCallbackManager = CallbackManager.Factory.create();
        // The tracker begins tracking when it is constructed, which is why onDestroy stops it.
        facebookAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(final AccessToken oldAccessToken, final AccessToken currentAccessToken) {
                Log.d(TAG, "Facebook access token changed");
                onFacebookAccessTokenChange(currentAccessToken);
            }
        };

        //register facebook login callback
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.d("Login success");
            }

            @Override
            public void onCancel() {
                Timber.d("Login cancel");
                errorDisplayer.dismissAllDialogs();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Login with Facebook canceled", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(FacebookException e) {
                Timber.d("Login error " + e.toString());
                errorDisplayer.dismissAllDialogs();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Login with Facebook failed", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //prompt the Facebook login with read permissions
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    /**
     * A non-null token starts a Firebase OAuth sign-in for the "facebook" provider with a fresh
     * handler. A null token, meaning a logout, signs out of Firebase instead.
     */
    private void onFacebookAccessTokenChange(AccessToken token) {
        if (token != null) {
            fireBaseRef.authWithOAuthToken("facebook", token.getToken(), new AuthResultHandler());
        } else {
            // Logged out, unauth with Firebase
            fireBaseRef.unauth();
        }
    }

    @Override
    protected Firebase getFirebaseRef() {
        return fireBaseRef;
    }

    @Override
    protected ErrorDisplayer getErrorDisplayer() {
        return errorDisplayer;
    }

    @Override
    protected String getProviderTag() {
        return TAG;
    }
}
