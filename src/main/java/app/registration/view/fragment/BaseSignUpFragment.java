/*
 * Finishes a provider sign-up after Firebase auth succeeds. It reads the user's node under
 * "users/<uid>": if a record exists it goes straight to the next screen, otherwise it builds a
 * User from the provider data and writes it before moving on. Subclasses supply the Firebase
 * reference, the error displayer and the log tag, and pass an AuthResultHandler to their auth call
 * as the entry point. Failures at every step are logged and sent to the error displayer only while
 * the fragment is still attached to an activity.
 */
package app.registration.view.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;

import app.core.ErrorDisplayer;
import app.core.model.User;

import com.firebase.client.AuthData;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import java.util.Calendar;
import java.util.Map;

public abstract class BaseSignUpFragment extends Fragment {

    protected abstract Firebase getFirebaseRef();

    protected abstract ErrorDisplayer getErrorDisplayer();

    protected abstract String getProviderTag();

    /**
     * Inner, non-static class, so the callbacks can reach the fragment's abstract getters and
     * getActivity().
     */
    class AuthResultHandler implements Firebase.AuthResultHandler {

        @Override
        public void onAuthenticated(final AuthData authData) {
            // Authenticated successfully with payload authData
            Log.d(getProviderTag(), "Successfully received token");
            checkIfUserExistsOrIsNew(authData);
        }

        @Override
        public void onAuthenticationError(final FirebaseError firebaseError) {
            // Authenticated failed with error firebaseError
            Log.d(getProviderTag(), "There was an error receiving token: " + firebaseError.getMessage());
            // Auth callbacks can arrive after the fragment has been detached, and errorHandler
            // needs a live activity, so errors are only logged in that case.
            if (getActivity() != null) {
                getErrorDisplayer().errorHandler(getActivity(), firebaseError);
            }
        }
    }

    /**
     * Uses a single-value read, so the listener fires once and does not keep watching the node.
     * Any non-null value at users/<uid> counts as an existing account, however incomplete it is.
     */
    private void checkIfUserExistsOrIsNew(final AuthData authData) {
        Firebase userRef = getFirebaseRef().child("users");
        userRef.child(authData.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A null value means no node exists at that uid, i.e. the first sign-in with this
                // provider.
                if (snapshot.getValue() != null) {
                    //already signed user with provider, go to next activity
                    Log.d(getProviderTag(), "This is an existing user account");
                    getErrorDisplayer().dismissAllDialogs();
                    goToNextActivity();
                } else {
                    //we need to update user data in firebase database with data from provider
                    Log.d(getProviderTag(), "This is a new user account");
                    parseUserData(authData.getUid(), authData.getProviderData());
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                // there was an error
                Log.d(getProviderTag(), "Checking is user exists or is new failed: " + firebaseError.getMessage());
                if (getActivity() != null) {
                    getErrorDisplayer().errorHandler(getActivity(), firebaseError);
                }
            }
        });
    }

    /**
     * Each of id, displayName and email falls back to an empty string when absent, and the photo
     * URL is built only when an id is present. For example, {displayName: "Ann"} gives an empty
     * id, photo URL and email and the name "Ann". The casts assume String values; any other type
     * throws ClassCastException.
     */
    private void parseUserData(String userId, Map<String, Object> providerData) {
        String facebookId = "";
        String photoUrl = "";
        if (providerData.get("id") != null) {
            facebookId = (String) providerData.get("id");
            photoUrl = String.format("https://graph.facebook.com/%s/picture?type=large", facebookId);
        }

        String displayName = "";
        if (providerData.get("displayName") != null) {
            displayName = (String) providerData.get("displayName");
        }

        String email = "";
        if (providerData.get("email") != null) {
            email = (String) providerData.get("email");
        }

        // now we update data in firebase
        updateUserData(userId, facebookId, displayName, email, photoUrl);
    }

    /**
     * setValue replaces the whole node at users/<userId>. The remaining User fields get fixed
     * starting values, and the creation time is the current device time.
     */
    private void updateUserData(String userId, String facebookId, String displayName, String email, String photoUrl) {
        Firebase newUserRef = getFirebaseRef().child("users").child(userId);

        // create User model
        User newUser = new User(
                facebookId,
                displayName,
                email,
                photoUrl,
                "STARTER",
                "F",
                1,
                0,
                0,
                Calendar.getInstance().getTime()
        );

        // The app moves on only after the write is confirmed, so the next screen can rely on the
        // user record being present.
        newUserRef.setValue(newUser, new Firebase.CompletionListener() {
            @Override
            public void onComplete(FirebaseError firebaseError, Firebase firebase) {
                if (firebaseError == null) {
                    Log.d(getProviderTag(), "Successfully updated users data with data from provider");
                    //user data updated, we can dismiss dialogs and change activity
                    getErrorDisplayer().dismissAllDialogs();
                    goToNextActivity();
                } else {
                    Log.d(getProviderTag(), "Updating users data with provider data failed: " + firebaseError.getMessage());
                    if (getActivity() != null) {
                        getErrorDisplayer().errorHandler(getActivity(), firebaseError);
                    }
                }
            }
        });
    }

    /**
     * Builds an explicit intent from a hard-coded class name inside the app's own package, so that
     * class must exist under exactly that name. Nothing happens if the fragment is no longer
     * attached.
     */
    private void goToNextActivity() {
        if (getActivity() != null) {
            Log.d(getProviderTag(), "Sign up finished. Going to the next activity");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getActivity().getPackageName(),
                    "com.app.appdominals.view.activity.registration.TrainerActivity"));
            startActivity(intent);
        }
    }
}
